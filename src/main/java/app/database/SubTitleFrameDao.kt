/*
 * Stores subtitle frames grouped by srtxObjectId, which holds the subtitle uri, and keeps the
 * matching SubTitleFrameIndex record in step. Saving a new subtitle creates its index, deleting
 * frames removes it, and updating a frame can recount its notes through
 * SubTitleFrameIndexDao.refreshNoteNum. Changes are announced through EventBusHelper after the
 * write.
 */
package app.database

import com.jallarix.common.model.EventSubTitleFrameUpdated
import com.jallarix.common.model.EventSubtitleFileModified
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameIndex
import com.jallarix.common.model.SubTitleFrame_

import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

import app.util.EventBusHelper

object SubTitleFrameDao {

    val box = DatabaseManager.subTitleFrameBox

    fun query(id: Long): SubTitleFrame? {
        return box.get(id)
    }

    fun query(subTitleUri: String): List<SubTitleFrame> {
        val query = box.query {
            equal(
                SubTitleFrame_.srtxObjectId,
                subTitleUri,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            // Frames come back in playback order by startTime, and uri matching is case-sensitive.
            order(SubTitleFrame_.startTime)
        }
        return query.find()
    }

    /**
     * 删除字幕帧及其索引
     */
    fun delete(subTitleUri: String) {
        query(subTitleUri)?.let {
            // The index is removed only when frames were found for the uri.
            if (it.isNotEmpty()) {
                box.remove(it)
                SubTitleFrameIndexDao.delete(subTitleUri)
            }
        }
    }

    fun update(frame: SubTitleFrame, updateCatalog: Boolean) {
        val id = box.put(frame)
        // The note recount and the event only follow a put that returned a positive id.
        if (id > 0) {
            if (updateCatalog && frame.id > 0) {
                SubTitleFrameIndexDao.refreshNoteNum(frame.srtxObjectId)
            }
            //通知其他页面，字幕帧已更新
            EventBusHelper.instance.post(EventSubTitleFrameUpdated(frame))
        }
    }

    fun saveFrames(subTitleUri: String, frames: List<SubTitleFrame>) {
        if (frames.isNotEmpty()) {
            // A subtitle that already has stored frames is left as it is, so importing the same
            // uri twice writes nothing and posts no event.
            if (query(subTitleUri).isNullOrEmpty()) {
                frames.forEach {
                    it.srtxObjectId = subTitleUri
                }
                box.put(frames)
                SubTitleFrameIndexDao.insert(SubTitleFrameIndex(subTitleUri))
                EventBusHelper.instance.post(EventSubtitleFileModified(subTitleUri, null))
            }
        }
    }


    fun countNotes(uri: String): Long {
        return box.query {
            equal(
                SubTitleFrame_.srtxObjectId,
                uri,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            notNull(SubTitleFrame_.note)
                .and().notEqual(SubTitleFrame_.note, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .or().equal(SubTitleFrame_.isCollected, true)
        }.count()
    }

}
