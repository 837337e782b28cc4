/*
 * Data class pairing a media id string with a mutable favorite flag.
 */
package com.zenberia.gsxb.model

data class FavoriteRequest(var mediaId: String, var favorite: Boolean)
