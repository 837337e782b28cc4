/*
 * Reads and writes offline English dictionary entries, matching word text case-insensitively. The
 * box is captured when the object is first used, so the database must be open by then.
 */
package app.database

import com.jallarix.common.model.OfflineEngWord
import com.jallarix.common.model.OfflineEngWord_

import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

import app.media2.SubtitleIndexer

object OfflineEngWordDao {

    val box = DatabaseManager.offlineEngWordBox

    fun query(word: String?): OfflineEngWord? {
        if (word.isNullOrBlank()) return null
        val query = box.query {
            equal(OfflineEngWord_.word, word, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }
        // If several entries share the text, only the first match is returned.
        return query.findFirst()
    }

    fun saveAll(records: List<OfflineEngWord>?) {
        records?.let { list ->
            if (list.isNotEmpty()) {
                try {
                    box.put(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun listAll(): List<OfflineEngWord> {
        val query = box.query {
            order(OfflineEngWord_.id)
        }
        return query.find()
    }

    /**
     * 词形变体查询
     *
     * @param word 用户输入的单词
     * @return 本地词典里按变体顺序找到的第一个条目
     */
    fun findByVariants(word: String?): OfflineEngWord? {
        if (word.isNullOrBlank()) return null

        val queryWords = SubtitleIndexer.expandWord(word).toTypedArray()

        val queryX = box.query {
            `in`(OfflineEngWord_.word, queryWords, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }
        // One IN query fetches all candidate forms. The loop then follows the order of queryWords,
        // so with candidates a then b both stored, the entry for a is returned whatever order find
        // yields.
        val result = queryX.find()
        if (result.isNotEmpty()) {
            queryWords.forEach { queryWord ->
                result.forEach { entry ->
                    if (entry.word.equals(queryWord, true)) {
                        return entry
                    }
                }
            }
        }
        return null
    }

    fun deleteAll() {
        try {
            box.removeAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
