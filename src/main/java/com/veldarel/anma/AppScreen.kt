/*
 * Lists the three screens the app can show: home, alphabet and word builder.
 */
package com.veldarel.anma

enum class AppScreen {
    HOME,
    ALPHABET,
    WORD_BUILDER
}
