/*
 * Indexes a fixed word list to guide character-by-character building. It answers which characters
 * can extend a prefix, whether text is a whole word, and how to pronounce that text.
 */
package com.veldarel.anma.domain

import com.veldarel.anma.data.LetterCatalog
import com.veldarel.anma.data.WordEntry

class WordBuilderEngine(entries: List<WordEntry>) {
    private val entries = entries.toList()
    /**
     * When two entries share the same text, the last one wins.
     */
    private val completeWords = this.entries.associateBy { it.text }
    private val syllables = this.entries.flatMap { it.syllables }.toSet()

    /**
     * Scans all entries on each call. For example, the prefix "CA" over CASA and CAMA gives {S,
     * M}, in list order.
     */
    fun allowedNextCharacters(prefix: String): Set<String> =
        entries.asSequence()
            .map(WordEntry::text)
            .filter { it.startsWith(prefix) && it.length > prefix.length }
            .map { it[prefix.length].toString() }
            .toCollection(LinkedHashSet())

    fun isCompleteWord(text: String): Boolean = completeWords.containsKey(text)

    fun word(text: String): WordEntry? = completeWords[text]

    fun pronunciationFor(text: String): PronounceableUnit? = when {
        text.isEmpty() -> null
        isCompleteWord(text) -> PronounceableUnit(PronunciationKind.WORD, text, text.lowercase())
        // A single letter that is also a whole word is pronounced as that word.
        text.length == 1 && LetterCatalog.nameOf(text) != null ->
            PronounceableUnit(PronunciationKind.LETTER_NAME, text, LetterCatalog.nameOf(text) ?: "")
        text in syllables -> PronounceableUnit(PronunciationKind.SYLLABLE, text, text.lowercase())
        else -> null
    }
}
