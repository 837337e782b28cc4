/*
 * Keeps the recently watched list in ObjectBox, one record per media id, and posts event bus
 * messages when records are updated, deleted or cleared. saveProgress stamps playback progress on
 * the given record, then either merges it into an existing record with the same media id or
 * inserts it as a new record.
 */
package db

import app.util.StringUtils
import app.util.EventBusHelper
import com.zenberia.gsxb.model.EventRecentlyWatchRecordCleared
import com.zenberia.gsxb.model.EventRecentlyWatchRecordDeleted
import com.zenberia.gsxb.model.EventRecentlyWatchRecordUpdated
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.model.RecentlyWatchRecord_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

object RecentlyWatchDao {

    private val recentlyWatchRecordBox: Box<RecentlyWatchRecord> = DatabaseManager.getRecentlyWatchRecordBox()

    fun update(info: RecentlyWatchRecord): Boolean {
        val id = recentlyWatchRecordBox.put(info)
        if (id > 0L) {
            EventBusHelper.post2(EventRecentlyWatchRecordUpdated(info))
        }
        return id > 0L
    }

    /**
     * The passed record is changed in place even when an older record is updated instead; the
     * method returns whichever object was stored, or null when the write failed.
     */
    fun saveProgress(record: RecentlyWatchRecord, videoPlayTime: Long, videoDuration: Long,
                     episodePosition: Int): RecentlyWatchRecord? {
        record.watchTime = System.currentTimeMillis()
        record.videoPlayTime = videoPlayTime
        record.videoDuration = videoDuration
        record.episodePosition = episodePosition
        val oldRecord = findByMediaId(record.mediaId)
        if (oldRecord != null) {
            oldRecord.mediaTitle = record.mediaTitle
            // A cover that is already stored is kept; the new cover is used only when the old one
            // is null or blank.
            if (oldRecord.videoCover == null || StringUtils.isBlank(oldRecord.videoCover)) {
                oldRecord.videoCover = record.videoCover
            }
            oldRecord.typeInfo = record.typeInfo
            // The clock is read again here, so the stored time can differ slightly from the value
            // set on the passed record.
            oldRecord.watchTime = System.currentTimeMillis()
            oldRecord.videoPlayTime = videoPlayTime
            oldRecord.videoDuration = videoDuration
            oldRecord.episodePosition = episodePosition
            // This path goes through update and therefore posts the updated event.
            if (update(oldRecord)) {
                return oldRecord
            }
            return null
        } else {
            // A new record is put directly, so no event is posted for it.
            val id = recentlyWatchRecordBox.put(record)
            record.id = id
            if (id > 0L) {
                return record
            }
        }
        return null
    }

    fun clearAll() {
        // The cleared event is posted even when the box was already empty.
        recentlyWatchRecordBox.removeAll()
        EventBusHelper.post2(EventRecentlyWatchRecordCleared())
    }

    fun deleteById(id: Long): Boolean {
        val deleted = recentlyWatchRecordBox.remove(id)
        if (deleted) {
            EventBusHelper.post2(EventRecentlyWatchRecordDeleted(id))
            return true
        }
        return false
    }

    /**
     * Newest first by watch time; find(0, limit) skips nothing and returns at most limit records,
     * 64 by default.
     */
    fun findRecent(limit: Long = 64): List<RecentlyWatchRecord> {
        val query = recentlyWatchRecordBox.query()
            .orderDesc(RecentlyWatchRecord_.watchTime)
            .build()
        return query.find(0, limit)
    }

    /**
     * Matches the argument exactly and case-sensitively against mediaId, and returns null when no
     * record matches.
     */
    fun findByMediaId(videoUrl: String): RecentlyWatchRecord? {
        val query = recentlyWatchRecordBox.query()
            .equal(RecentlyWatchRecord_.mediaId, videoUrl, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
        return query.findFirst()
    }


}
