/*
 * Keeps per-account audio records for episodes in ObjectBox and asks EpisodeAudioUploader to
 * upload a record after each successful write. Every lookup is scoped to the signed-in account by
 * comparing accoutId with the account id as a string, and returns null when no account is signed
 * in. insertIfAbsent depends on that lookup, so with no account it never finds an existing record
 * and inserts the new one.
 */
package db

import app.media.EpisodeAudioUploader
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.model.GsEpisodeAudioInfo
import com.zenberia.gsxb.model.GsEpisodeAudioInfo_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

object EpisodeAudioDao {
    private val episodeAudioInfoBox: Box<GsEpisodeAudioInfo> = DatabaseManager.getEpisodeAudioInfoBox()

    fun update(info: GsEpisodeAudioInfo): Boolean {
        // Any positive id means the put succeeded, and the upload is requested by that id.
        val id = episodeAudioInfoBox.put(info)
        if (id > 0L) {
            EpisodeAudioUploader.uploadRecordById(id)
        }
        return id > 0L
    }

    /**
     * Returns the id rather than a flag: the existing record's id when one is found, otherwise the
     * id from put, which is 0 or less if the write failed.
     */
    fun insertIfAbsent(downloadInfo: GsEpisodeAudioInfo): Long {
        val oldRecord = findByEpisodeId(downloadInfo.episodeId)
        val id: Long
        if (oldRecord != null) {
            id = oldRecord.id
        } else {
            id = episodeAudioInfoBox.put(downloadInfo)
            downloadInfo.id = id
            if (id > 0L) {
                EpisodeAudioUploader.uploadRecordById(id)
            }
        }
        return id
    }

    fun findById(dbId: Long): GsEpisodeAudioInfo? {
        val acc = AccountManager.account
        if (acc == null) {
            return null
        }
        val queryBuilder = episodeAudioInfoBox.query()
            .equal(GsEpisodeAudioInfo_.accoutId, "" + acc.getAccoutId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
        // The id condition is joined with and(), so a record with a matching id that belongs to
        // another account is not returned.
        queryBuilder.and().equal(GsEpisodeAudioInfo_.id, dbId)
        val query = queryBuilder.build()
        return query.findFirst()
    }

    fun findByEpisodeId(episodeId: String): GsEpisodeAudioInfo? {
        val acc = AccountManager.account
        if (acc == null) {
            return null
        }
        val queryBuilder = episodeAudioInfoBox.query()
            .equal(GsEpisodeAudioInfo_.accoutId, "" + acc.getAccoutId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
        queryBuilder.and().equal(GsEpisodeAudioInfo_.episodeId, episodeId, QueryBuilder.StringOrder.CASE_SENSITIVE)
        val query = queryBuilder.build()
        return query.findFirst()
    }

    // First record of the current account with status 0 and no audio id yet
    fun findPending(): GsEpisodeAudioInfo? {
        val acc = AccountManager.account
        if (acc == null) {
            return null
        }
        val queryBuilder = episodeAudioInfoBox.query()
            .equal(GsEpisodeAudioInfo_.accoutId, "" + acc.getAccoutId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
        queryBuilder.and().equal(GsEpisodeAudioInfo_.status, 0L)
        queryBuilder.and().equal(GsEpisodeAudioInfo_.audioId, 0L)
        // Returns null when nothing is pending; when several records match, findFirst returns one
        // of them without an explicit order.
        return queryBuilder.build().findFirst()
    }
}
