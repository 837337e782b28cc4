/*
 * Stores and looks up saved words, using a soft-delete flag unless a hard removal is asked for.
 * The box is captured once, when the object is first touched, so DatabaseManager.open must already
 * have run. Save, delete-by-text and the deleted check all go through query.
 */
package app.database

import com.jallarix.common.model.NewWord
import com.jallarix.common.model.NewWord_

import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

import app.util.AppLogger

object NewWordDao {

    private val box = DatabaseManager.newWordBox

    /**
     * Null input or a failing write gives false. A hard delete returns what remove reports. A soft
     * delete sets isDeleted and returns true after the put.
     */
    fun delete(nw: NewWord?, realDelete: Boolean): Boolean {
        nw?.let {
            try {
                if (realDelete) {
                    return box.remove(it.id)
                } else {
                    it.isDeleted = true
                    box.put(it)
                    return true
                }
            } catch (e: Exception) {
                AppLogger.error("NewWord $nw 删除失败  ${e.message}")
            }
        }
        return false
    }

    fun delete(target: String?, realDelete: Boolean): Boolean {
        target?.let {
            try {
                // Deleted entries are included, so an already soft-deleted word can still be
                // hard-removed.
                val word = query(it, true)

                word?.let {
                    if (realDelete) {
                        return box.remove(it.id)
                    } else {
                        it.isDeleted = true
                        box.put(it)
                        return true
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("NewWord $target 删除失败  ${e.message}")
            }
        }
        return false
    }

    /**
     * A null or blank word gives null. "Apple" finds a stored "apple", and a soft-deleted match is
     * hidden unless includeDeleted is set.
     */
    fun query(word: String?, includeDeleted: Boolean): NewWord? {
        if (word.isNullOrBlank()) {
            return null
        }

        val query = box.query {
            equal(NewWord_.word, word, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }

        val note = query.findUnique()

        return if (note != null && (includeDeleted || !note.isDeleted)) {
            note
        } else {
            null
        }
    }

    /**
     * 新建或更新
     */
    fun save(nw: NewWord?): Long {
        nw?.let {
            // An id of 0 marks a new object, so any stored word with the same text, even a
            // soft-deleted one, is removed and replaced rather than duplicated.
            if (it.id == 0L) {
                query(it.word, true)?.let { nw2 ->
                    box.remove(nw2)
                }
            }

            return try {
                return box.put(it)
            } catch (e: Exception) {
                AppLogger.error("NewWord $nw 已经存在了  ${e.message}")
                0
            }
        }
        return 0
    }

    fun listWords(containDeleted: Boolean): List<NewWord> {
        val query = box.query {
            if (!containDeleted) {
                notEqual(NewWord_.isDeleted, true)
            }
            // Newest first by time. Soft-deleted words are left out unless containDeleted is true.
            orderDesc(NewWord_.time)
        }
        return query.find()
    }

    fun update(word: NewWord): Long {
        return if (word.id > 0) {
            try {
                box.put(word)
            } catch (e: Exception) {
                AppLogger.error("NewWord $word 更新失败  ${e.message}")
                0
            }
        } else {
            0
        }
    }

    fun updateTranslation(newId: Long, translation: String) {
        box.get(newId)?.let {
            it.translation = translation
            box.put(it)
        }
    }

    fun markAllBackedUp() {
        val query = box.query {
            equal(NewWord_.backUp, false)
        }
        // Every word not yet backed up is flipped in memory and written back in one batch put.
        val list = query.find()
        list.forEach {
            it.backUp = true
        }
        box.put(list)
    }

}
