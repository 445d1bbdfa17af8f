/*
 * Drives the real MainActivity under Robolectric through visible texts: home navigation and Back,
 * the alphabet's letter name and playback, and the word builder's offered letters, word
 * completion, delete and clear. Every MediaPlayer created is recorded, so the tests can check that
 * a tap started playback.
 */
package com.veldarel.anma

import android.media.MediaPlayer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun registerMediaInfo() {
        // The device's part: the stand-in MediaPlayer prepares any clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // The list lets the tests count the players that were created and ask the latest one
        // whether it is playing.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    /**
     * Requiring a click action skips the BigText copies of a letter and matches only its tile.
     */
    private fun tap(text: String) = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()

    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Going through the dispatcher exercises App's BackHandler exactly as a device Back press
     * would.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun homeOpensEachScreenAndBackReturns() {
        tap("Alfabeto")
        // "Z" exists only as an alphabet tile, and the absent "Palavras" shows that the home tiles
        // are gone.
        assertTrue(shows("Z") && !shows("Palavras"))
        back()
        tap("Palavras")
        assertTrue(shows("Apagar"))
        back()
        assertTrue(shows("Alfabeto") && !rule.activity.isFinishing)
        back()
        // On HOME the BackHandler is disabled, so this Back finishes the activity.
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun alphabetTileShowsLetterNameAndPlaysIt() {
        tap("Alfabeto")
        tap("B")
        assertTrue(shows("bê"))
        // single() also checks that one tap created exactly one player.
        assertTrue(players.single().isPlaying)
    }

    @Test
    fun wordBuilderOffersOnlyContinuationsAndCompletesWord() {
        tap("Palavras")
        tap("B")
        tap("A")
        assertTrue(shows("BA") && shows("ba"))
        tap("L")
        // "BAL" has no spoken unit, so the "ba" label disappears.
        assertTrue(shows("BAL") && !shows("ba"))
        val offered = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .map { node -> node.config[SemanticsProperties.Text].joinToString() }
        // Only the one continuing letter and the two buttons are clickable; the texts and the
        // syllable tile are not.
        assertEquals(listOf("A", "Apagar", "Limpar"), offered)
        tap("A")
        assertTrue(shows("bala") && shows("BA-LA"))
        // The last player is the one created for the completed word.
        assertTrue(players.last().isPlaying)
        tap("Apagar")
        assertTrue(shows("BAL") && !shows("BA-LA"))
        tap("Limpar")
        // After Limpar the screen is still the word builder, but with an empty text.
        assertTrue(!shows("BAL") && shows("Apagar"))
    }
}
