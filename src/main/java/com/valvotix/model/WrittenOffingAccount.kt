/*
 * Records an account being deregistered by email or phone, stamped with its creation time in
 * milliseconds.
 */
package com.valvotix.model

/**
 * 注销账户
 */
class WrittenOffingAccount {
    var email: String? = null
    var phone: String? = null
    var time: Long = System.currentTimeMillis()

    companion object {
        // Each factory sets one identifier and leaves the other null; time is fixed when the
        // object is created.
        fun newEmailAccount(email: String): WrittenOffingAccount {
            val account = WrittenOffingAccount()
            account.email = email
            return account
        }

        fun newPhoneAccount(phone: String): WrittenOffingAccount {
            val account = WrittenOffingAccount()
            account.phone = phone
            return account
        }
    }

    override fun toString(): String {
        return "WrittenOffingAccount(email=$email, phone=$phone, time=$time)"
    }


}
