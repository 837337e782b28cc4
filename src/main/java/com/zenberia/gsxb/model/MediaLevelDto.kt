package com.zenberia.gsxb.model

class MediaLevelDto {
    /**
     * Defaults to 1 rather than 0 when no value is set.
     */
    var id: Int = 1
    var description: String? = null
}
