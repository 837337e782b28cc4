/*
 * Holds the icon, text, text colour and URL for an icon ad, all nullable and settable after
 * construction.
 */
package com.jallarix.common.model

class PlayerIconAd() {

  var icon: String? = null
  var text: String? = null
  var textColor: String? = null
  var url: String? = null

  constructor(
    icon: String?,
    text: String?,
    textColor: String?,
    url: String?
  ) : this() {
    this.icon = icon
    this.text = text
    this.textColor = textColor
    this.url = url
  }


}
