/*
 * Stores a vocabulary word with its add time as text in TimeFormat and an Int level, and converts
 * between that text and a Long timestamp through DateUtils.
 */
package com.jallarix.common.model

import app.util.DateUtils

/**
 * 同步到云端的生词
 */
class CloudNewWord(
    val word: String,//单词名称
    val addTime: String,//添加时间，格式为TimeFormat
) {

    companion object {
        /**
         * 时间格式
         */
        const val TimeFormat = "yyyy-MM-dd'T'HH:mm:ssZ"
    }

    var level: Int = 0//掌握等级

    /**
     * Gives an empty word, an empty time and level 0.
     */
    constructor() : this("", "")

    constructor(
        word: String,
        addTimeLong: Long,
        level: Int
    ) : this(word, DateUtils.formatTime(addTimeLong, TimeFormat, "")) {
        this.level = level
    }

    constructor(
        word: String,
        addTime: String,
        level: Int
    ) : this(word, addTime) {
        this.level = level
    }

    /**
     * 把addTime按TimeFormat解析为时间戳
     */
    fun getAddTimeLong(): Long {
        // Only text written in TimeFormat round-trips through here; what an empty or unparseable
        // addTime yields is decided by DateUtils.parseDate.
        return DateUtils.parseDate(addTime, TimeFormat)
    }

    override fun toString(): String {
        return "CloudNewWord(word='$word', addTime='$addTime', level=$level)"
    }
}
