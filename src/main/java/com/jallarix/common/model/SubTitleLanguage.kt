/*
 * Collects the language codes that subtitle lines use as string constants, and registers them with
 * androidx StringDef so lint can flag String values under this annotation that are not one of
 * them. Most codes are two letters, but French is spelled "fre".
 */
package com.jallarix.common.model

import androidx.annotation.StringDef

@StringDef(
    SubTitleLanguage.LanguageUnknown,
    SubTitleLanguage.LanguageEn,
    SubTitleLanguage.LanguageZh,
    SubTitleLanguage.LanguageIt,
    SubTitleLanguage.LanguageFre,
    SubTitleLanguage.LanguageDe,
    SubTitleLanguage.LanguageEs,
    SubTitleLanguage.LanguageKo,
    SubTitleLanguage.LanguageJa,
    SubTitleLanguage.LanguageRu,
    SubTitleLanguage.LanguageVi,
    SubTitleLanguage.LanguagePt,
    SubTitleLanguage.LanguageTr,
    SubTitleLanguage.LanguageTh,
    SubTitleLanguage.LanguageAr,
    SubTitleLanguage.LanguageFa,
    SubTitleLanguage.LanguageNl)
annotation class SubTitleLanguage {
    companion object {
        const val LanguageEn: String = "en"
        const val LanguageZh: String = "zh"
        /**
         * Unknown is the empty string, which SubTitleFrameLine treats differently from null,
         * because only null or "en" triggers word finding.
         */
        const val LanguageUnknown: String = ""
        const val LanguageIt: String = "it"
        const val LanguageFre: String = "fre"
        const val LanguageDe: String = "de"
        const val LanguageEs: String = "es"
        const val LanguageKo: String = "ko"
        const val LanguageJa: String = "ja"
        const val LanguageRu: String = "ru"
        const val LanguageVi: String = "vi"
        const val LanguagePt: String = "pt"
        const val LanguageTr: String = "tr"
        const val LanguageTh: String = "th"
        const val LanguageAr: String = "ar"
        const val LanguageFa: String = "fa"
        const val LanguageNl = "nl"
    }
}
