/*
 * Purchase request that defaults to an empty media id and pay channel 0.
 */
package com.zenberia.gsxb.model

class PurchaseMediaRequest(
    var mediaId: String = "",
    var payChannel: Int = 0
)
