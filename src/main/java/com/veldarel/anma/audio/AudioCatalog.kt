/*
 * Maps a pronounceable unit to the path of its bundled MP3, choosing the folder by the unit's kind
 * and the file name from its key.
 */
package com.veldarel.anma.audio

import com.veldarel.anma.domain.PronounceableUnit
import com.veldarel.anma.domain.PronunciationKind

object AudioCatalog {
    fun clipFor(unit: PronounceableUnit): AudioClip {
        val folder = when (unit.kind) {
            PronunciationKind.LETTER_NAME -> "letters"
            PronunciationKind.SYLLABLE -> "syllables"
            PronunciationKind.WORD -> "words"
        }

        return AudioClip(
            unit = unit,
            assetPath = "audio/$folder/${fileStem(unit.key)}.mp3",
        )
    }

    // Keeps lowercase ASCII letters and digits; every other character becomes "_u" plus its hex code.
    internal fun fileStem(text: String): String =
        buildString {
            text.lowercase().forEach { char ->
                when (char) {
                    in 'a'..'z', in '0'..'9' -> append(char)
                    else -> {
                        append("_u")
                        // For example, '!' (code 33) becomes "_u0021", and each UTF-16 unit is
                        // encoded separately.
                        append(char.code.toString(16).padStart(4, '0'))
                    }
                }
            }
        }
}
