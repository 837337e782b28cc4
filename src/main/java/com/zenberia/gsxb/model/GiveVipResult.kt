/*
 * Holds a VIP grant outcome: success flag, days and VipState.
 */
package com.zenberia.gsxb.model

import com.valvotix.model.VipState

class GiveVipResult {
    var success = false
    var days = 0
    var vipState: VipState? = null
}
