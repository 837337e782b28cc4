/*
 * Gson maps the hyphenated JSON keys onto these underscore fields through SerializedName.
 */
package com.jallarix.common.model

import com.google.gson.annotations.SerializedName

class YoudaoBasic {
    var explains: List<String>? = null
    @SerializedName("us-phonetic")
    var us_phonetic = ""
    @SerializedName("us-speech")
    var us_speech = ""
    @SerializedName("uk-phonetic")
    var uk_phonetic = ""
    @SerializedName("uk-speech")
    var uk_speech = ""
}
