/*
 * The result of pronunciationFor: a kind, the matched text and a label.
 */
package com.veldarel.anma.domain

data class PronounceableUnit(
    val kind: PronunciationKind,
    val key: String,
    val label: String,
)
