/*
 * Account payload holding a test flag and membership state, both nullable.
 */
package com.valvotix.model

open class AccountData {
    var testFlag: Boolean? = null
    var vipState: VipState? = null    // 返回的会员状态的数据
}
