package app.translate

import app.database.NewWordDao
import app.util.EventBusHelper
import com.jallarix.common.model.EventNewWordAdded
import com.jallarix.common.model.EventNewWordDeleted
import com.jallarix.common.model.EventNewWordTranslationUpdated
import com.jallarix.common.model.NewWord

/**
 * 生词本：保存在 NewWordDao 中，增删时发出 EventNewWordAdded / EventNewWordDeleted。
 * 删除默认只做标记（isDeleted），云同步据此把删除带到云端。
 */
object NewWordManager {

    @JvmStatic
    val instance: NewWordManager
        get() = this

    fun getWords(containDeleted: Boolean): List<NewWord> = NewWordDao.listWords(containDeleted)

    fun getWordCount(): Int = NewWordDao.listWords(false).size

    /** Not deleted word, matched case-insensitively, or null. */
    fun findWord(word: String): NewWord? = NewWordDao.query(word, false)

    fun containsWord(word: String): Boolean = findWord(word) != null

    fun addWord(language: String, word: String) {
        addNewWord(NewWord(language, word))
    }

    /**
     * A word without an id is inserted (replacing a deleted row of the same word); one with an id is
     * updated, e.g. after its translation was fetched.
     */
    fun addNewWord(word: NewWord, notify: Boolean = true) {
        val isNew = word.id == 0L
        if (NewWordDao.save(word) > 0 && notify) {
            EventBusHelper.post(if (isNew) EventNewWordAdded(word) else EventNewWordTranslationUpdated(word))
        }
    }

    fun updateWord(word: NewWord, notify: Boolean) {
        if (NewWordDao.update(word) > 0 && notify) {
            EventBusHelper.post(EventNewWordTranslationUpdated(word))
        }
    }

    fun removeWord(word: String, realDelete: Boolean) {
        NewWordDao.query(word, realDelete)?.let { removeWord(it, realDelete, true) }
    }

    fun removeWord(word: NewWord, realDelete: Boolean, notify: Boolean) {
        if (NewWordDao.delete(word, realDelete) && notify) {
            EventBusHelper.post(EventNewWordDeleted(word))
        }
    }

    /**
     * After the words were uploaded: deleted rows are no longer needed and the rest are backed up.
     */
    fun clearWords() {
        for (w in NewWordDao.listWords(true)) {
            if (w.isDeleted) {
                NewWordDao.delete(w, true)
            }
        }
        NewWordDao.markAllBackedUp()
    }
}
