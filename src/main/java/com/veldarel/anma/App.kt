/*
 * Runs the whole app screen as one composable: a saved screen value picks HOME tiles, the
 * alphabet, or the word builder, and Back on the other two sets it to HOME again. One audio player
 * is created here and wrapped in a pronounce callback that both screens share. The alphabet screen
 * keeps only the last tapped letter. The word builder keeps only the typed text and asks
 * WordBuilderEngine, on every recomposition, for the whole word, the spoken unit and the letters
 * allowed next. Tile, Letters and BigText are the only building blocks; a Tile is clickable only
 * when it gets a click handler.
 */
package com.veldarel.anma

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldarel.anma.audio.AudioCatalog
import com.veldarel.anma.audio.rememberAssetAudioPlayer
import com.veldarel.anma.data.LetterCatalog
import com.veldarel.anma.data.WordCatalog
import com.veldarel.anma.domain.PronounceableUnit
import com.veldarel.anma.domain.PronunciationKind
import com.veldarel.anma.domain.WordBuilderEngine

/**
 * The app's content: HOME first, then the alphabet or the word builder; Back returns to HOME.
 */
@Composable
fun App() {
    // rememberSaveable keeps the current screen across activity recreation, so a rotation does not
    // send the user back to HOME.
    var screen by rememberSaveable { mutableStateOf(AppScreen.HOME) }
    // The player is created once for App and released when App leaves composition, so both screens
    // play through this one instance.
    val player = rememberAssetAudioPlayer()
    // The label shows either way; the clip plays only where its asset exists.
    val pronounce: (PronounceableUnit) -> Unit = { unit ->
        val clip = AudioCatalog.clipFor(unit)
        if (player.canPlay(clip)) player.play(clip)
    }

    // On HOME the handler is disabled, so Back reaches the activity's default handling and closes
    // it; AppTest checks this through isFinishing.
    BackHandler(enabled = screen != AppScreen.HOME) { screen = AppScreen.HOME }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
            .systemBarsPadding()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each branch puts its children straight into the Column, so every tile, text and row on a
        // screen gets the 16 dp spacing.
        when (screen) {
            // The order of HomeActivity.entries sets the order of the home tiles.
            AppScreen.HOME -> HomeActivity.entries.forEach { option ->
                val (label, target) = when (option) {
                    HomeActivity.ALPHABET -> "Alfabeto" to AppScreen.ALPHABET
                    HomeActivity.WORDS -> "Palavras" to AppScreen.WORD_BUILDER
                }
                Tile(label, colorResource(R.color.anma_blue)) { screen = target }
            }
            AppScreen.ALPHABET -> AlphabetScreen(pronounce)
            AppScreen.WORD_BUILDER -> WordBuilderScreen(pronounce)
        }
    }
}

@Composable
private fun AlphabetScreen(pronounce: (PronounceableUnit) -> Unit) {
    // The letter stays null until the first tap, so the letter and name row is hidden at first.
    var letter by rememberSaveable { mutableStateOf<String?>(null) }

    letter?.let {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            BigText(it)
            // A letter with no catalog name shows an empty text.
            BigText(LetterCatalog.nameOf(it) ?: "")
        }
    }
    Letters(LetterCatalog.alphabet, colorResource(R.color.anma_blue)) {
        letter = it
        // The unit's label is the letter's name, or an empty string when the catalog has none, as
        // in the row above.
        pronounce(PronounceableUnit(PronunciationKind.LETTER_NAME, it, LetterCatalog.nameOf(it) ?: ""))
    }
}

@Composable
private fun WordBuilderScreen(pronounce: (PronounceableUnit) -> Unit) {
    // Only the text is saved; the engine is rebuilt from the catalog after recreation, and
    // everything on this screen is derived from text again.
    val engine = remember { WordBuilderEngine(WordCatalog.words) }
    var text by rememberSaveable { mutableStateOf("") }
    // This is null unless text is a complete catalog word, so the syllable tile appears only for
    // whole words such as BALA.
    val word = engine.word(text)

    BigText(text)
    // The spoken label, "ba" for "BA", appears only while text has a unit; for "BAL" nothing is
    // shown.
    engine.pronunciationFor(text)?.let { BigText(it.label) }
    // A complete word shows its syllables, "BA-LA", on the light green.
    if (word != null) {
        Tile(word.syllables.joinToString("-"), colorResource(R.color.anma_green_light), colorResource(R.color.black))
    }
    // Only letters that continue some catalog word are offered, so after a complete word with no
    // longer continuation, such as BALA, no letter tiles remain.
    Letters(engine.allowedNextCharacters(text).toList(), colorResource(R.color.anma_green)) { letter ->
        text += letter
        engine.pronunciationFor(text)?.let(pronounce)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // dropLast on an empty text returns an empty text, so Apagar can be tapped at any time.
        Tile("Apagar", colorResource(R.color.anma_blue)) { text = text.dropLast(1) }
        Tile("Limpar", colorResource(R.color.anma_blue)) { text = "" }
    }
}

/**
 * Letters as tiles, six to a row, in the order given.
 */
@Composable
private fun Letters(letters: List<String>, color: Color, onTap: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // chunked(6) splits the list into full rows and a shorter last row: eight letters give a
        // row of 6 and a row of 2.
        letters.chunked(6).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                row.forEach { letter -> Tile(letter, color) { onTap(letter) } }
            }
        }
    }
}

@Composable
private fun BigText(text: String) {
    // BigText has no click action, so tests that filter on clickable nodes never match it.
    BasicText(text, style = TextStyle(color = colorResource(R.color.black), fontSize = 32.sp))
}

/**
 * A coloured box around one text; clickable only when onClick is given.
 */
@Composable
private fun Tile(
    text: String,
    color: Color,
    textColor: Color = colorResource(R.color.white),
    onClick: (() -> Unit)? = null,
) {
    // sizeIn sets a 44 dp minimum box, and background and clickable come before padding, so the
    // colour and the tap area both cover the padding. A Tile without onClick has no click action,
    // which is why the syllable tile is not among the tapped or offered nodes in AppTest.
    Box(
        modifier = Modifier
            .sizeIn(minWidth = 44.dp, minHeight = 44.dp)
            .background(color)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(text, style = TextStyle(color = textColor, fontSize = 22.sp))
    }
}
