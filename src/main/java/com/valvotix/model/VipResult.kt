/*
 * Order number, order string and pay channel returned for a membership payment.
 */
package com.valvotix.model

open class VipResult {
    var orderNo: String? = null
    var orderStr: String? = null
    var payChannel: Int = 0
}
