/*
 * Holds one ObjectBox store for the app and hands out a typed box for each of the four record
 * types. init must run before any getter, because each getter goes through getBoxStore, which
 * throws while the store is still null.
 */
package db

import app.util.ContextHolder
import com.zenberia.gsxb.model.GsDownloadInfo
import com.zenberia.gsxb.model.GsEpisodeAudioInfo
import com.zenberia.gsxb.model.MyObjectBox
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.model.VideoPlayRecord
import io.objectbox.BoxStore
import java.io.File

object DatabaseManager {

    private var boxStore: BoxStore? = null

    fun init(dbPath: String, dbName: String) {
        boxStore = MyObjectBox.builder()
            .androidContext(ContextHolder.getContext())
            .baseDirectory(File(dbPath))
            .name(dbName)
            .build()
    }

    /**
     * Each call asks the store for the box again, and the DAOs keep the box they get in their own
     * field.
     */
    fun getDownloadInfoBox() = getBoxStore().boxFor(GsDownloadInfo::class.java)

    fun getEpisodeAudioInfoBox() = getBoxStore().boxFor(GsEpisodeAudioInfo::class.java)

    fun getRecentlyWatchRecordBox() = getBoxStore().boxFor(RecentlyWatchRecord::class.java)

    fun getVideoPlayRecordBox() = getBoxStore().boxFor(VideoPlayRecord::class.java)

    // Requires init() to have been called first
    fun getBoxStore() = boxStore!!
}
