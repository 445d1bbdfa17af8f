package com.veldarel.anma.data

/**
 * Distinguishes ordinary dictionary words from proper names stored in the word bank.
 */
enum class WordKind {
    COMMON,
    /**
     * WordBuilderEngine treats these exactly like COMMON words when building and pronouncing.
     */
    PERSON_NAME,
}
