/*
 * Persists a looked-up word as an ObjectBox entity, unique on its word text, and can fill in a
 * missing translation on demand. Ordering runs newest-first by time, while equality and hashing
 * use only the word text, so entries for one word in different languages count as equal.
 * updateTranslation runs only for stored entries (id above zero) with no translation, and at most
 * once per five seconds per instance. On success it writes the joined explanations back and hands
 * the object to NewWordManager.addNewWord.
 */
package com.jallarix.common.model

import app.media2.TranslationApi
import app.translate.NewWordManager
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.annotation.Unique

@Entity
class NewWord() : Comparable<NewWord> {

    @Id
    var id: Long = 0
    var language: String = "en"
    @Index
    @Unique
    var word: String = ""
    var translation: String? = ""

    var time = System.currentTimeMillis()
    /**
     * Setting the flag stamps deleteTime with the current time, and clearing it resets deleteTime
     * to 0, so assigning isDeleted keeps the two in step.
     */
    var isDeleted: Boolean = false
        set(value) {
            field = value
            deleteTime = if (field) System.currentTimeMillis() else 0
        }
    var deleteTime: Long = 0
    /**
     * Transient, so ObjectBox does not store it; it starts at 0 on every instance, which lets the
     * first updateTranslation call pass the five-second check.
     */
    @Transient
    private var lastUpdateTime = 0L

    var backUp: Boolean = false

    constructor(language: String = "en", word: String) : this() {
        this.language = language
        this.word = word
    }

    constructor(language: String = "en", word: String, translation: String) : this() {
        this.language = language
        this.word = word
        this.translation = translation
    }

    /**
     * Language is fixed to "en" here, and time comes from the cloud record instead of the current
     * clock.
     */
    constructor(cloud: CloudNewWord) : this("en", cloud.word) {
        this.time = cloud.getAddTimeLong()
    }

    /**
     * Reversed on time, so a larger time sorts first: times 200 and 100 give -1 for the 200 entry.
     */
    override fun compareTo(other: NewWord): Int {
        return when {
            this.time > other.time -> -1
            this.time < other.time -> 1
            else -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is NewWord) {
            false
        } else {
            word == other.word
        }
    }

    override fun hashCode(): Int {
        return word.hashCode()
    }

    override fun toString(): String {
        return "NewWord(id=$id, language='$language', word='$word', translation=$translation, time=$time, isDeleted=$isDeleted, deleteTime=$deleteTime, backeUp=$backUp, lastUpdateTime=$lastUpdateTime)"
    }

    fun updateTranslation() {
        val currentTime = System.currentTimeMillis()
        // The gap must exceed 5000 ms: after a call at 6000, a call at 10000 is skipped, while one
        // at 11001 goes ahead.
        if (id > 0 && (translation == null || translation!!.isEmpty()) && currentTime - lastUpdateTime > 5000) {
            lastUpdateTime = currentTime
            TranslationApi.translate(word, callback = object : HttpResult<BaseTranslation> {
                override fun onSuccess(result: BaseTranslation) {
                    translation = result.getJoinExplains("；")
                    NewWordManager.addNewWord(this@NewWord)
                }

                override fun onFail(s: String?, e: Exception?) {

                }
            })
        }
    }

}
