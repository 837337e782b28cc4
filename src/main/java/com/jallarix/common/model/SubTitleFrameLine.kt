/*
 * Holds one subtitle frame's text, an optional language code and a cached list of matched words.
 * WordFinder fills that list only when the language is English or null, which happens on
 * construction, on addLine and lazily in getWords; for other languages only setWords sets it.
 * parse builds instances from raw lines.
 */
package com.jallarix.common.model

import app.media2.WordFinder
import app.util.StringUtils2
import java.io.Serializable

class SubTitleFrameLine() : Serializable {
    var text = ""
    var language: String? = null

    constructor(text: String, language: String?) : this() {
        // Turning "<br>" into newlines completes parse, which first rewrites "|br|" as "<br>".
        this.text = text.trim().replace("<br>", "\n")
        this.language = language
        refreshWords()
    }

    private var words: List<MatchedWord>? = null

    fun getWords(): List<MatchedWord>? {
        if (words == null) if (language == SubTitleLanguage.LanguageEn || language == null) words =
            WordFinder.findWords(text)
        return words
    }

    fun setWords(words: List<MatchedWord>?) {
        this.words = words
    }

    fun addLine(lineText: String) {
        val txt = lineText.trim()
        // Text that is already present, even as a substring, is skipped, and the words cache is
        // left as it is.
        if (!this.text.contains(txt)) {
            this.text += "\n$txt"
            refreshWords()
        }
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    fun isCanTranslate(): Boolean {
        if (text.isBlank()) return false

        if (language == SubTitleLanguage.LanguageEn) return true

        // For other languages, a non-empty words list and no Chinese characters per StringUtils2
        // mark the line as translatable.
        if ((getWords()?.size ?: 0) > 0 && !StringUtils2.containsChinese(text)) {
            return true
        }
        return false
    }

    fun refreshWords() {
        if (language == SubTitleLanguage.LanguageEn || language == null) if (text.isNotBlank()) words =
            WordFinder.findWords(text)
    }

    override fun toString(): String {
        return "FrameLine(text='$text', language=$language)"
    }

    companion object {
        fun parse(@SubTitleSource source: Int, lineText: String): SubTitleFrameLine {
            var str = lineText
            // Only source 1 gets trimming and language-tag parsing.
            if (source == 1) {
                str = str.trim()
            }

            var language: String? = null
            val n = str.indexOf(":]")

            // A line like "[lang:]text" carries its language in front
            if (source == 1 && str.startsWith("[") && n > 1) {
                str = str.substring(n + 2).also { language = str.substring(1, n) }
            }

            return SubTitleFrameLine(str.replace("|br|", "<br>"), language)
        }
    }
}
