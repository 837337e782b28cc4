/*
 * Brief media summary with an id, Chinese and English titles, a cover URL and an integer media
 * type.
 */
package com.zenberia.gsxb.model

class MediaInfoSimpleDto {
    var id: String? = null
    var titleZh: String? = null
    var titleEn: String? = null
    var coverFileUrl: String? = null
    var mediaType: Int = 0
}
