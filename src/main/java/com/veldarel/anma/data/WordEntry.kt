/*
 * A word-bank record holding the text, its syllables, a level and a kind.
 */
package com.veldarel.anma.data

data class WordEntry(
    val text: String,
    val syllables: List<String>,
    val level: Int,
    val kind: WordKind = WordKind.COMMON,
)
