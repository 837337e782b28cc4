/*
 * Keeps one index record per subtitle uri, holding its title, icon, note count and auto-translate
 * flag. Writes go through update or insert, which post an updated or created event only when put
 * returns a positive id, and deletions post a deleted event. Lookups by uri are case-sensitive and
 * use findUnique.
 */
package app.database

import com.jallarix.common.model.EventSubTitleFrameIndexCreated
import com.jallarix.common.model.EventSubTitleFrameIndexDeleted
import com.jallarix.common.model.EventSubTitleFrameIndexUpdated
import com.jallarix.common.model.SubTitleFrameIndex
import com.jallarix.common.model.SubTitleFrameIndex_

import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

import app.util.EventBusHelper

object SubTitleFrameIndexDao {

    private val box = DatabaseManager.subTitleFrameIndexBox

    /**
     * A stored index (id above 0) is removed by id, while an unsaved one is found again by its
     * uri.
     */
    fun delete(index: SubTitleFrameIndex) {
        if (index.id > 0) {
            box.remove(index.id)
            EventBusHelper.instance.post(EventSubTitleFrameIndexDeleted(index.uri))
        } else {
            delete(index.uri)
        }
    }

    fun query(id: Long): SubTitleFrameIndex? {
        return box.get(id)
    }

    fun delete(subTitleUri: String) {
        query(subTitleUri)?.let {
            box.remove(it)
            EventBusHelper.instance.post(EventSubTitleFrameIndexDeleted(subTitleUri))
        }
    }

    fun query(subTitleUri: String): SubTitleFrameIndex? {
        val query = box.query {
            equal(
                SubTitleFrameIndex_.uri,
                subTitleUri,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
        }
        return query.findUnique()
    }

    fun update(frame: SubTitleFrameIndex): Boolean {
        return if (box.put(frame) > 0) {
            EventBusHelper.instance.post(EventSubTitleFrameIndexUpdated(frame))
            true
        } else {
            false
        }
    }

    /**
     * 返回主键id
     */
    fun insert(index: SubTitleFrameIndex): Long {
        return box.put(index).apply {
            if (this > 0) {
                EventBusHelper.instance.post(EventSubTitleFrameIndexCreated(index.uri))
            }
        }
    }

    /**
     * Only subtitles whose stored noteNum is above 0.
     */
    fun listWithNotes(): List<SubTitleFrameIndex> {
        return box.query {
            greater(SubTitleFrameIndex_.noteNum, 0)
        }.find()
    }

    fun setAutoTranslated(subTitleUri: String, isAutoTranslated: Boolean): Boolean {
        // Returns false when no index exists for the uri, otherwise the result of update.
        query(subTitleUri)?.let { index ->
            index.isAutoTranslated = isAutoTranslated
            return update(index)
        }
        return false
    }

    fun refreshNoteNum(subTitleUri: String) {
        // Recomputes noteNum from SubTitleFrameDao.countNotes. If the uri has no index yet, one is
        // inserted with the fresh count instead.
        query(subTitleUri)?.let { index ->
            index.noteNum = SubTitleFrameDao.countNotes(subTitleUri).toInt()
            update(index)
        } ?: run {
            insert(SubTitleFrameIndex(subTitleUri).apply {
                noteNum = SubTitleFrameDao.countNotes(subTitleUri).toInt()
            })
        }
    }

    fun updateTitle(subTitleUri: String, title: String, iconUrl: String?): Boolean {
        query(subTitleUri)?.let { subtitle ->
            subtitle.title = title
            // A null iconUrl is stored as an empty string.
            subtitle.iconUrl = iconUrl ?: ""
            return update(subtitle)
        }
        return false
    }

}
