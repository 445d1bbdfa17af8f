/*
 * Pairs a pronounceable unit with the asset path of its audio file.
 */
package com.veldarel.anma.audio

import com.veldarel.anma.domain.PronounceableUnit

data class AudioClip(
    val unit: PronounceableUnit,
    val assetPath: String,
)
