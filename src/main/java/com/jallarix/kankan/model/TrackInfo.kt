/*
 * Identifies a media track by type, language and index or id; equality and hashing both use all
 * three fields.
 */
package com.jallarix.kankan.model

data class TrackInfo(val trackType: Int, val language: String?, val trackIndexOrId: String) {
    override fun equals(other: Any?): Boolean {
        if(other !is TrackInfo) {
            return false;
        }
        return this.trackType == other.trackType && this.language == other.language && this.trackIndexOrId == other.trackIndexOrId
    }

    override fun hashCode(): Int {
        // A null language joins the key as the text null.
        return (trackType.toString() + "#" + language + "+" + trackIndexOrId).hashCode()
    }
}
