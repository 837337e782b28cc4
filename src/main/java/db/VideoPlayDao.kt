/*
 * Stores one playback record per episode id in ObjectBox and posts no events. save overwrites an
 * existing record for the same episode by reusing its id, and otherwise inserts a new one.
 */
package db

import com.zenberia.gsxb.model.VideoPlayRecord
import com.zenberia.gsxb.model.VideoPlayRecord_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

object VideoPlayDao {

    private val videoPlayRecordBox: Box<VideoPlayRecord> = DatabaseManager.getVideoPlayRecordBox()

    /**
     * The argument is looked up as an episode id, and nothing happens when no record matches.
     */
    fun delete(videoUrl: String) {
        val oldRecord = findByEpisodeId(videoUrl)
        if (oldRecord != null) {
            videoPlayRecordBox.remove(oldRecord)
        }
    }

    fun save(record: VideoPlayRecord): Boolean {
        val oldRecord = findByEpisodeId(record.episodeId)
        if (oldRecord != null) {
            // Copying the old id makes put replace that record instead of adding a second one for
            // the same episode.
            record.id = oldRecord.id
        }
        val id = videoPlayRecordBox.put(record)
        return id > 0L
    }

    fun findByEpisodeId(episodeId: String): VideoPlayRecord? {
        val query = videoPlayRecordBox.query()
            .equal(VideoPlayRecord_.episodeId, episodeId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
        return query.findFirst()
    }

}
