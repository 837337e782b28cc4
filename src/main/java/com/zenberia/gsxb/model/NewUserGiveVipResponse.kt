/*
 * Response wrapper whose data field carries the result of the new-user VIP grant.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.BaseResponseInfo

open class NewUserGiveVipResponse: BaseResponseInfo() {
    var data: GiveVipResult? = null
}
