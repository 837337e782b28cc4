/*
 * Profile fields that Account parses from its JSON; isDeleted treats a null deleted flag as false.
 */
package com.valvotix.model

class UserProfile {
    var Nickname: String? = null
    var Birthday: String? = null
    @UserGender
    var Gender: String? = null
    var Avatar: String? = null
    var ModifyDate: String? = null
    var deleted: Boolean? = null
    fun isDeleted(): Boolean {
        return deleted == true
    }
}
