/*
 * Holds one favourited media item: its favourite time, a validity flag that defaults to true, and
 * the media details.
 */
package com.zenberia.gsxb.model

open class MediaFavoriteDto {
    var favoriteTime: String? = null
    var isValid: Boolean = true
    var mediaInfo: GSResourceDetail? = null
}
