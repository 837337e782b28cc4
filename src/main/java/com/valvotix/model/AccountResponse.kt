/*
 * Response whose data carries AccountData alongside the shared res, code and msg.
 */
package com.valvotix.model

open class AccountResponse : BaseResponseInfo(){
    var data: AccountData? = null
}
