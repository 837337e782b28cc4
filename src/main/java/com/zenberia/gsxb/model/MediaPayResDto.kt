/*
 * Payment result carrying a channel code, an order number and an order string.
 */
package com.zenberia.gsxb.model

class MediaPayResDto {
    var payChannel: Int = 0
    var orderNo: String? = null
    var orderStr: String? = null
}
