/*
 * Tests WordBuilderEngine on the real word catalog: which unit a text is spoken as, in what order
 * of preference, and which letters may follow a prefix, in the catalog's entry order.
 */
package com.veldarel.anma.domain

import com.veldarel.anma.data.WordCatalog
import com.veldarel.anma.data.WordEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WordBuilderEngineTest {
    private val engine = WordBuilderEngine(WordCatalog.words)

    @Test
    fun pronunciationPrefersWordThenLetterNameThenSyllable() {
        // A one-entry catalog in which "E" is a whole word shows that a whole word wins over a
        // letter name.
        val oneLetterWord = WordBuilderEngine(listOf(WordEntry("E", listOf("E"), 1)))
        assertEquals(PronounceableUnit(PronunciationKind.WORD, "E", "e"), oneLetterWord.pronunciationFor("E"))
        // "E" is also a syllable of EMA, but a single letter is spoken by its name.
        assertEquals(PronounceableUnit(PronunciationKind.LETTER_NAME, "E", "é"), engine.pronunciationFor("E"))
        assertEquals(PronounceableUnit(PronunciationKind.SYLLABLE, "BA", "ba"), engine.pronunciationFor("BA"))
        // Neither a word, a letter nor a syllable, so no unit; the empty text also has none.
        assertNull(engine.pronunciationFor("BAL"))
        assertNull(engine.pronunciationFor(""))
    }

    @Test
    fun nextCharactersFollowEntryOrderAndStopAtDeadEnds() {
        // For the empty prefix the first letters of the words come in entry order.
        assertEquals(listOf("B", "O", "D"), engine.allowedNextCharacters("").take(3))
        assertEquals(setOf("A"), engine.allowedNextCharacters("BAL"))
        // Both a finished word with no longer continuation and an unknown prefix offer nothing.
        assertTrue(engine.allowedNextCharacters("BALA").isEmpty())
        assertTrue(engine.allowedNextCharacters("QX").isEmpty())
    }
}
