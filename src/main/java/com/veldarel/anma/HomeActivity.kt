/*
 * Enumerates two choices, ALPHABET and WORDS, which carry no behaviour of their own.
 */
package com.veldarel.anma

enum class HomeActivity {
    ALPHABET,
    WORDS
}
