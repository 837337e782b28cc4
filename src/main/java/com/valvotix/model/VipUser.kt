/*
 * Copies a VipState and a token, and decides membership validity by comparing the current time in
 * milliseconds with an end time.
 */
package com.valvotix.model

import app.util.DateUtils

open class VipUser(vipState: VipState, token: String) {
    var vipEndTime: String? = vipState.vipEndTime
    var vipEndTimestamp: Long = vipState.vipEndTimestamp
    var vipStartTimestamp: Long = vipState.vipStartTimestamp
    var token: String? = token

    /**
     * 会员过期没
     */
    private fun isVipExpired(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp > getEndTime()) {
            return true
        }
        return false
    }

    /**
     * Prefers vipEndTimestamp when it is positive, otherwise parses vipEndTime. With both missing
     * it returns 0, so any current time counts as expired and isVipValid is false.
     */
    fun getEndTime(): Long {
        var endTimestamp = vipEndTimestamp
        if (endTimestamp <= 0) {
            endTimestamp = if (!vipEndTime.isNullOrBlank()) DateUtils.parseDate(vipEndTime, "yyyy-MM-dd HH:mm:ss") else 0L
        }
        return endTimestamp
    }

    /**
     * 会员有效期判断
     */
    fun isVipValid(): Boolean {
        return !isVipExpired()
    }
}
