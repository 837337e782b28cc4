/*
 * Serializable subtitle entry with a language, the text, the translated text, and start and end
 * times as strings.
 */
package com.zenberia.gsxb.model

import java.io.Serializable

class MediaEpisodeSubCompose : Serializable {
    var subLng: String? = null
    var subText: String? = null
    var subTranText: String? = null
    var subStartTime: String? = null
    var subEndTime: String? = null
}
