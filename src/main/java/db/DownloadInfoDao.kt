/*
 * Stores download records in ObjectBox and posts an event bus message after each successful
 * create, update or delete, so other parts can react. Records are matched by episode id.
 * insertIfAbsent and the status and length setters look the record up first, then write it. The
 * box is fetched once, when the object is first used, so DatabaseManager.init must already have
 * run by then.
 */
package db

import app.media.DownloadManager
import app.util.EventBusHelper
import com.zenberia.gsxb.model.DownloadStatus
import com.zenberia.gsxb.model.EventGsDownloadInfoCreated
import com.zenberia.gsxb.model.EventGsDownloadInfoDeleted
import com.zenberia.gsxb.model.EventGsDownloadInfoUpdated
import com.zenberia.gsxb.model.GsDownloadInfo
import com.zenberia.gsxb.model.GsDownloadInfo_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

object DownloadInfoDao {

    private val downloadInfoBox: Box<GsDownloadInfo> = DatabaseManager.getDownloadInfoBox()

    fun delete(downloadInfo: GsDownloadInfo): Boolean {
        // remove returns false when no stored record has this id, and then no event is posted.
        val result = downloadInfoBox.remove(downloadInfo)
        if (result) {
            EventBusHelper.post2(EventGsDownloadInfoDeleted(downloadInfo.episodeId))
        }
        return result
    }

    fun update(info: GsDownloadInfo): Boolean {
        // put inserts when the id is 0 and returns the new id, and otherwise overwrites the
        // record; any positive id counts as success.
        val id = downloadInfoBox.put(info)
        if (id > 0L) {
            EventBusHelper.post2(EventGsDownloadInfoUpdated(info))
        }
        return id > 0L
    }

    fun insertIfAbsent(downloadInfo: GsDownloadInfo): Boolean {
        // An existing record with the same episode id wins: its id is used, the passed object is
        // not stored, and no created event is posted.
        val oldRecord = findByEpisodeId(downloadInfo.episodeId)
        val id: Long
        if (oldRecord != null) {
            id = oldRecord.id
        } else {
            id = downloadInfoBox.put(downloadInfo)
            // Writes the new id back so the caller's object can be passed to later updates.
            downloadInfo.id = id
            if (id > 0L) {
                EventBusHelper.post2(EventGsDownloadInfoCreated(downloadInfo))
            }
        }
        return id > 0L
    }

    fun getAll(): List<GsDownloadInfo> {
        val query = downloadInfoBox.query()
            .orderDesc(GsDownloadInfo_.id)
            .build()
        return query.find()
    }

    /**
     * Counts all records; the descending order has no effect on the count.
     */
    fun count2(): Long{
        val query = downloadInfoBox.query()
            .orderDesc(GsDownloadInfo_.id)
            .build()
        return query.count()
    }

    fun findByEpisodeId(episodeId: String): GsDownloadInfo? {
        val query = downloadInfoBox.query()
            .equal(GsDownloadInfo_.episodeId, episodeId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
        return query.findFirst()
    }

    fun findByStatus(@DownloadStatus status: Int): List<GsDownloadInfo> {
        // The status property is stored as a long, hence the conversion.
        val result = downloadInfoBox.query(GsDownloadInfo_.status.equal(status.toLong())).build().find()
        return result
    }

    fun updateStatus(episodeId: String, @DownloadStatus status: Int): Boolean {
        val oldRecord = findByEpisodeId(episodeId)
        if (oldRecord != null) {
            oldRecord.status = status
            // Going through update posts the updated event, and DownloadManager refreshes its
            // downloading state only when the write succeeded.
            val result = update(oldRecord)
            if(result) {
                DownloadManager.refreshDownloadingState()
            }
            return result
        }
        return false
    }
    fun updateTotalLength(episodeId: String, totalLength: Long): Boolean {
        val oldRecord = findByEpisodeId(episodeId)
        if (oldRecord != null) {
            oldRecord.totalLength = totalLength
            // Unlike updateStatus, a length change is not followed by a DownloadManager refresh.
            val result = update(oldRecord)
            return result
        }
        return false
    }


}
