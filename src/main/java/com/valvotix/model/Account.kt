/*
 * Holds a signed-in user's identity, verification flags, session token and creation time. The
 * profile is kept as raw JSON, parsed into a UserProfile on each read of profile and serialized
 * back on assignment. Instances are built empty, from explicit values, or from an LCUser through
 * fromAVUser. update refreshes them from an LCUser only when the objectIds match. isValid gates
 * getAccoutId, which prefers the email over the phone number.
 */
package com.valvotix.model

import cn.leancloud.LCUser
import app.media2.JsonHelper

class Account {
    var objectId: String? = null
    var userName: String? = null
    var email: String? = null
    var emailVerified: Boolean = false
    var mobilePhoneNumber: String? = null
    var mobilePhoneNumberVerified: Boolean = false
    private var profileRaw: String? = null
    /**
     * Not cached: each read parses profileRaw again, so edits to a returned UserProfile are kept
     * only when it is assigned back here. Null or blank JSON reads as null.
     */
    var profile: UserProfile?
        get() {
            if (profileRaw.isNullOrBlank()) {
                return null
            }
            return JsonHelper.parseObject(profileRaw, UserProfile::class.java)
        }
        set(value) {
            profileRaw = if (value == null) null else JsonHelper.toJson(value)
        }

    var token: String? = null
    /**
     * Milliseconds, taken from the LCUser creation Date.
     */
    var createdAtTime: Long? = null

    constructor()

    constructor(objectId: String?, userName: String?, email: String?, emailVerified: Boolean, mobilePhoneNumber: String?,
                mobilePhoneNumberVerified: Boolean, profile: String?,
                token: String?, createdAtTime: Long?) : this() {
        this.objectId = objectId
        this.userName = userName
        this.email = email
        this.emailVerified = emailVerified
        this.mobilePhoneNumber = mobilePhoneNumber
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified
        this.profileRaw = profile
        this.token = token
        this.createdAtTime = createdAtTime
    }

    // Raw JSON of the user profile
    fun getProfileJson(): String? {
        return profileRaw
    }

    /**
     * Stores the string unparsed; it is parsed only when profile is next read.
     */
    fun setProfile(profile: String?) {
        this.profileRaw = profile
    }

    // 用户ID
    fun getAccoutId(): String? {
        // Example: a valid account with a blank email and a phone number set returns the phone
        // number. An account that fails isValid returns null even when it has an email.
        return if (isValid() && !email.isNullOrBlank()) {
            email
        } else if (isValid() && !mobilePhoneNumber.isNullOrBlank()) {
            mobilePhoneNumber
        } else {
            null
        }
    }

    // 当前的性别
    fun getCurrentGender(): String? {
        val profile = this.profile
        // A blank Gender is returned as null rather than as an empty string.
        val currentGender = if (!profile?.Gender.isNullOrBlank()) {
            profile?.Gender
        } else {
            null
        }
        return currentGender
    }

    // 用户是否被删除
    fun isDeleted(): Boolean {
        return profile?.isDeleted() ?: false
    }

    // 判断用户的有效性
    fun isValid(): Boolean {
        return !objectId.isNullOrBlank()
                && (!email.isNullOrBlank() || !mobilePhoneNumber.isNullOrBlank())
                && !token.isNullOrBlank()
    }

    /**
     * Copies every field only when the objectIds match, including the profile JSON stored under
     * the UserProfile key. Otherwise nothing changes and false is returned.
     */
    fun update(avUser: LCUser): Boolean {
        if (avUser.objectId.equals(objectId)) {
            userName = avUser.username
            email = avUser.email
            emailVerified = avUser.getBoolean("emailVerified")
            mobilePhoneNumber = avUser.mobilePhoneNumber
            mobilePhoneNumberVerified = avUser.isMobilePhoneVerified
            profileRaw = avUser.getString("UserProfile")
            token = avUser.sessionToken
            createdAtTime = avUser.createdAt.time
            return true
        }
        return false
    }

    companion object {
        fun fromAVUser(avUser: LCUser): Account {
            return Account(avUser.objectId, avUser.username, avUser.email, avUser.getBoolean("emailVerified"),
                    avUser.mobilePhoneNumber, avUser.isMobilePhoneVerified, avUser.getString("UserProfile"),
                    avUser.sessionToken, avUser.createdAt.time)
        }
    }
}
