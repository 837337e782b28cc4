/*
 * Response whose data carries a VipState for the user's membership.
 */
package com.valvotix.model

open class VipUserResponse : BaseResponseInfo() {
    var data: VipState? = null
}
