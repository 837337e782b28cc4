/*
 * Response whose data carries the VipResult of a payment request.
 */
package com.valvotix.model

open class VipPayResponse : BaseResponseInfo() {
    var data: VipResult? = null
}
