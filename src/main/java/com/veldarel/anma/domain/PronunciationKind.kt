/*
 * Names the match that pronunciationFor found; WORD is checked before the others.
 */
package com.veldarel.anma.domain

enum class PronunciationKind { LETTER_NAME, SYLLABLE, WORD }
