/*
 * Membership period as timestamps plus an end time string that VipUser can parse.
 */
package com.valvotix.model

open class VipState {
    var vipEndTime: String? = null    // 会员结束时间
    var vipEndTimestamp: Long = 0
    var vipStartTimestamp: Long = 0
}
