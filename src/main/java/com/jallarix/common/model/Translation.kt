/*
 * Stores one dictionary or sentence lookup as an ObjectBox entity, built from a parsed Youdao
 * response plus the language pair. The explanation strings are saved as one JSON text and parsed
 * back into a list, a joined line or a validity check when read.
 */
package com.jallarix.common.model

import app.media2.JsonHelper
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
class Translation() {

    constructor(youdaoTranslation: YoudaoTranslation, fromLanguage: String, toLanguage: String) : this() {
        key = youdaoTranslation.query
        this.fromLanguage = fromLanguage
        this.toLanguage = toLanguage
        fromSpeakUrl = youdaoTranslation.speakUrl
        toSpeakUrl = youdaoTranslation.tSpeakUrl
        usPhonetic = youdaoTranslation.basic?.us_phonetic
        usSpeech = youdaoTranslation.basic?.us_speech
        ukPhonetic = youdaoTranslation.basic?.uk_phonetic
        ukSpeech = youdaoTranslation.basic?.uk_speech
        // Word and phrase lookups with a non-empty basic explains list use it; otherwise the
        // sentence translation list is used, and a missing list falls back to empty.
        val tempExplains =
            if (youdaoTranslation.basic?.explains?.isNullOrEmpty() == false) {
                //区分词语和短语
                youdaoTranslation.basic?.explains
            } else {
                //一句话
                youdaoTranslation.translation
            } ?: emptyList()
        explains = JsonHelper.toJson(tempExplains)

        moreUrl = youdaoTranslation.webdict?.url
    }

    @Id
    var id: Long = 0

    /**
     * Holds the queried text and is indexed for lookups by it.
     */
    @Index
    var key: String = ""

    //from_language
    var fromLanguage: String = ""

    var fromSpeakUrl: String? = ""

    //to_language
    var toLanguage: String = ""

    var toSpeakUrl: String? = ""

    //美式读音
    var usPhonetic: String? = ""

    //美式语音
    var usSpeech: String? = ""

    //英式读音
    var ukPhonetic: String? = ""

    //英式语音
    var ukSpeech: String? = ""

    //翻译
    var explains: String? = ""

    //更多翻译
    var moreUrl: String? = ""

    /**
     * A null parse result becomes an empty list.
     */
    fun getExplainList(): List<String> = JsonHelper.parseList(explains, String::class.java) ?: emptyList()

    fun getJoinExplains(separator: String): String {
        val explainList = getExplainList()
        return StringBuffer()
            .append(explainList.joinToString(separator = separator))
            .toString()
    }

    fun getPhoneticInfo(): String {
        return when {
            // With both set you get e.g. "US：[a]  UK：[b]"; blank or null phonetics are skipped,
            // and none gives "".
            !usPhonetic.isNullOrBlank() && !ukPhonetic.isNullOrBlank() -> "US：[${usPhonetic}]  UK：[${ukPhonetic}]"
            !usPhonetic.isNullOrBlank() -> "US：[${usPhonetic}]"
            !ukPhonetic.isNullOrBlank() -> "UK：[${ukPhonetic}]"
            else -> ""
        }
    }

    /**
     * Text of two characters or fewer, such as an empty JSON array, is invalid; null counts as 0.
     */
    fun isValid() = (explains?.length ?: 0) > 2
}
