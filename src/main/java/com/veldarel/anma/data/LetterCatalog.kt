/*
 * Maps each uppercase letter A to Z to its Brazilian Portuguese name, so that single-letter text
 * can be pronounced by its letter name.
 */
package com.veldarel.anma.data

/**
 * Brazilian Portuguese letter names, used for letter-name pronunciation.
 */
object LetterCatalog {
    /**
     * Uppercase one-character strings A through Z in order; the keys of names use the same form.
     */
    val alphabet: List<String> = ('A'..'Z').map { it.toString() }

    // map preserves insertion order for the fixed A->Z sequence
    val names: Map<String, String> = linkedMapOf(
        "A" to "a",
        "B" to "bê",
        "C" to "cê",
        "D" to "dê",
        "E" to "é",
        "F" to "efe",
        "G" to "gê",
        "H" to "agá",
        "I" to "i",
        "J" to "jota",
        "K" to "cá",
        "L" to "ele",
        "M" to "eme",
        "N" to "ene",
        "O" to "ó",
        "P" to "pê",
        "Q" to "quê",
        "R" to "erre",
        "S" to "esse",
        "T" to "tê",
        "U" to "u",
        "V" to "vê",
        "W" to "dábliu",
        "X" to "xis",
        "Y" to "ípsilon",
        "Z" to "zê",
    )

    /**
     * Returns null for lowercase or multi-character input: for example, nameOf("b") is null.
     */
    fun nameOf(letter: String): String? = names[letter]
}
