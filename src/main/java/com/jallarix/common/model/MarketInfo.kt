/*
 * Mutable bean whose fields are all nullable; the empty constructor leaves every field null.
 */
package com.jallarix.common.model

class MarketInfo() {
    var title: String? = null
    var description: String? = null
    var icon: String? = null
    var url: String? = null
    var on: Boolean? = null


    /**
     * Parameter order puts url before icon, unlike the property order.
     */
    constructor(title: String?, description: String?, url: String?, icon: String?, on: Boolean?) : this() {
        this.title = title
        this.description = description
        this.icon = icon
        this.url = url
        this.on = on
    }
}
