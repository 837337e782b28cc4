/*
 * Global language codes: changeable source and target, plus the fixed accepted set.
 */
package app.settings

object LanguageConfig {

    var sourceLanguage= "en"

    var targetLanguage = "zh"

    val supportedLanguages = hashSetOf("en", "zh", "ko", "ar", "nl", "vi", "th", "it", "ru", "pt", "tr", "fre", "es", "fa", "de", "ja")

}
