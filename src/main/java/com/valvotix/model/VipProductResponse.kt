/*
 * Response whose data carries a nullable list of VipProduct entries.
 */
package com.valvotix.model

open class VipProductResponse : BaseResponseInfo() {
    var data: List<VipProduct>? = null
}
