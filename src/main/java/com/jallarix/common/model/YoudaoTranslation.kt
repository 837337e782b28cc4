/*
 * Holds a parsed Youdao response and turns it into a stored Translation.
 */
package com.jallarix.common.model

class YoudaoTranslation {
    var basic: YoudaoBasic? = null
    var translation: List<String>? = null
    var webdict: YoudaoUrl? = null
    var errorCode = ""
    var query = ""
    var speakUrl: String? = ""
    var tSpeakUrl: String? = ""

    fun getTranslation(fromLanguage: String, toLanguage: String): Translation? {
        // Needs errorCode "0" and either a basic block or a non-empty translation list; the built
        // Translation is still dropped when isValid fails.
        if (
            errorCode == "0" &&
            (
                    basic != null ||
                            (translation?.isNotEmpty() == true)
                    )
        ) {
            val translation = Translation(this, fromLanguage, toLanguage)
            return if (translation.isValid()) {
                translation
            } else {
                null
            }
        }

        return null
    }
}
