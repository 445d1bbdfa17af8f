/*
 * Checks the asset audio against the catalogs: every letter, syllable and word has a playable
 * clip, an unknown word has none, and a clip that fails to prepare leaves its player released. It
 * also checks that file names lowercase the text and spell out every other character as a code.
 */
package com.veldarel.anma.audio

import android.media.MediaPlayer
import androidx.test.core.app.ApplicationProvider
import com.veldarel.anma.data.LetterCatalog
import com.veldarel.anma.data.WordCatalog
import com.veldarel.anma.domain.PronounceableUnit
import com.veldarel.anma.domain.PronunciationKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AudioTest {
    @Test
    fun everyCatalogUnitHasAPlayableClipAndAMissingOneDoesNot() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val audio = AssetAudioPlayer(ApplicationProvider.getApplicationContext())
        // The labels are left empty because only kind and text are needed here.
        val units = LetterCatalog.alphabet.map { PronounceableUnit(PronunciationKind.LETTER_NAME, it, "") } +
            WordCatalog.syllables.map { PronounceableUnit(PronunciationKind.SYLLABLE, it, "") } +
            WordCatalog.texts.map { PronounceableUnit(PronunciationKind.WORD, it, "") }

        // Comparing with an empty list makes a failure print the exact units that lack a clip.
        assertEquals(emptyList<PronounceableUnit>(), units.filterNot { audio.canPlay(AudioCatalog.clipFor(it)) })
        assertTrue(audio.play(AudioCatalog.clipFor(units.last())))
        assertTrue(players.single().isPlaying)

        val missing = AudioCatalog.clipFor(PronounceableUnit(PronunciationKind.WORD, "QX", "qx"))
        assertFalse(audio.canPlay(missing))
        assertFalse(audio.play(missing))
        // The count is still 1, so a missing clip never creates a player.
        assertEquals(1, players.size)

        // A null MediaInfo makes preparation fail for every clip from now on.
        ShadowMediaPlayer.setMediaInfoProvider { null }
        assertFalse(audio.play(AudioCatalog.clipFor(units.first())))
        // END is the state after release, so the player that failed is not left open.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.last()).state)
    }

    @Test
    fun fileStemLowercasesAndSpellsOutOtherCharacters() {
        // Ó is U+00F3; it becomes _u00f3 while the ASCII letters are only lowercased.
        assertEquals("av_u00f3", AudioCatalog.fileStem("AVÓ"))
        assertEquals(
            "audio/words/cora_u00e7_u00e3o.mp3",
            AudioCatalog.clipFor(PronounceableUnit(PronunciationKind.WORD, "CORAÇÃO", "coração")).assetPath,
        )
    }
}
