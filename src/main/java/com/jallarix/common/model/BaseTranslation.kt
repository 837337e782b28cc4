/*
 * Holds one dictionary lookup result in a common shape, filled either from an OfflineEngWord or
 * from a Translation. It then formats the explanations and phonetics into display strings.
 */
package com.jallarix.common.model

class BaseTranslation {

    /**
     * 被翻译的字符串
     */
    var word: String = ""

    /**
     * 美式发音
     */
    var us_phonetic: String? = ""

    /**
     * 英式发音
     */
    var uk_phonetic: String? = ""

    /**
     * 考试类型
     */
    var exam_type: List<String>? = null

    /**
     * 翻译释义
     */
    var explains: List<String>? = null

    /**
     * 更多的在线翻译页
     */
    var moreUrl: String? = ""

    constructor()

    constructor(offlineEngWord: OfflineEngWord) : this() {
        word = offlineEngWord.word
        us_phonetic = offlineEngWord.us_phonetic
        uk_phonetic = offlineEngWord.uk_phonetic
        exam_type = offlineEngWord.examTypeList
        explains = offlineEngWord.explainList
        // The offline entry has no link, so a lookup page link is always built from the word.
        moreUrl = "https://m.youdao.com/dict?q=${word}"
    }

    constructor(trans: Translation) : this() {
        word = trans.key
        us_phonetic = trans.usPhonetic
        uk_phonetic = trans.ukPhonetic
        // Translation carries no exam types, so this stays null for that source.
        exam_type = null
        explains = trans.getExplainList()
        // The source link is used only when it has non-blank text; otherwise the result falls back
        // to the same word-query link that the offline constructor builds.
        moreUrl = if (trans.moreUrl.isNullOrBlank()) {
            "https://m.youdao.com/dict?q=${word}"
        } else {
            trans.moreUrl
        }
    }

    fun getJoinExplains(separator: String): String {
        // A null explains list gives an empty string; for example ["a","b"] with separator "; "
        // gives "a; b".
        return StringBuffer().run {
            append(explains?.joinToString(separator) ?: "")
        }.toString()
    }

    /**
     * Null and blank values both count as missing. For example, us "a" with a null uk gives
     * "US：[a]", and when both are missing the result is an empty string.
     */
    fun getPhoneticInfo(): String {
        if (!us_phonetic.isNullOrBlank() && !uk_phonetic.isNullOrBlank()) {
            return "US：[${us_phonetic}]  UK：[${uk_phonetic}]"
        }
        if (!us_phonetic.isNullOrBlank()) {
            return "US：[${us_phonetic}]"
        }
        if (!uk_phonetic.isNullOrBlank()) {
            return "UK：[${uk_phonetic}]"
        }
        return ""
    }


}
