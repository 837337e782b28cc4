/*
 * Stores one subtitle source as an ObjectBox entity whose uri is unique, along with its title,
 * icon URL, note count, time offset and auto-translated flag. The name, firstChar and
 * nameWithoutSuffix getters are recomputed from title and uri on every read, so they hold no state
 * of their own.
 */
package com.jallarix.common.model

import app.util.FileUtils2
import com.github.promeg.pinyinhelper.Pinyin
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import java.io.File
import java.io.Serializable
import java.util.Locale

@Entity
class SubTitleFrameIndex() : Serializable {
    @Id
    var id: Long = 0
    var isAutoTranslated: Boolean = false
    var noteNum: Int = 0
    var timeOffsetMs: Int = 0

    @Unique
    var uri: String = ""
    var title: String = ""
    var iconUrl: String = ""

    constructor(uri: String) : this() {
        this.uri = uri
    }

    val firstChar: String
        get() {
            val name
                    = getPinyin(this.name)
            if (name.isBlank()) return ""
            return name.first().toString()
        }

    val name: String
        get() {
            if (title.isNotBlank()) return title
            // A uri may hold several parts joined by ";;" and only the first is used, so
            // "/v/a.srt;;/v/b.srt" gives "a.srt".
            return File(this.uri.split(";;").get(0)).name
        }

    val nameWithoutSuffix: String
        get() {
            return FileUtils2.removeExtension(name)
        }

    fun getPinyin(text: String?): String {
        if (text.isNullOrBlank()) return ""
        return Pinyin.toPinyin(text, "").uppercase(Locale.getDefault())
    }

    override fun toString(): String {
        return "SubTitleFrameIndex(id=$id, uri='$uri', title='$title', iconUrl='$iconUrl', noteNum=$noteNum, timeOffsetMs=$timeOffsetMs, isAutoTranslated=$isAutoTranslated)"
    }
}
