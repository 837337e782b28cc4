/*
 * Drives episode downloads whose status lives in DownloadInfoDao: the public entry points create,
 * resume, pause or delete a row and start or cancel its task, while syncDownloads() and
 * restoreDownloads() reapply the Wi-Fi-only rule to every row marked downloading. Each task
 * reports to a TaskListener, which writes status and total length back to the database and
 * publishes progress, with speed, through EventBusHelper and an in-memory map. On error it can
 * schedule up to two automatic resumes per episode. Cellular progress feeds a byte counter that
 * raises a warning dialog, and a partial wake lock is held while any row is downloading.
 */
package app.media

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import android.widget.Toast
import app.dialog2.DialogHelper
import app.media2.WakeLockHolder
import app.util.NullSafe
import app.notification.AppSettings
import app.notification.NotificationHelper
import app.player.PlayerUtils
import app.util.ActivityStack
import app.util.AppLogger
import app.util.AppNavigator
import app.util.ContextHolder
import app.util.EventBusHelper
import app.util.TaskScheduler
import com.solratra.common.util.NetworkUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvotix.logic.AccountManager
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.model.DownloadStatus
import com.zenberia.gsxb.model.EventGsDownloadInfoProgress
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.GsDownloadInfo
import com.zenberia.gsxb.ui.activity.DownloadManagerActivity
import db.DownloadInfoDao
import java.io.File
import org.apache.commons.io.FileUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

// 下载状态：0 下载中，1 已暂停，2 已完成，3 出错
object DownloadManager {
    /**
     * Automatic retries per episode id, kept for the whole process.
     */
    private val autoRetryCounts = HashMap<String, Int>()
    /**默认500MB*/
    private const val TRAFFIC_THRESHOLD = 500 shl 20
    /**
     * Bytes counted over cellular since the object was created; never reset, so the dialog shows
     * the running total.
     */
    private var downloadedBytes = 0L
    /**
     * Value of downloadedBytes when the last warning check fired; the next check needs another
     * TRAFFIC_THRESHOLD beyond it.
     */
    private var bytesAtLastCheck = 0L
    /**
     * Wall-clock milliseconds of the last accepted warning; the initial 0 lets the first one
     * through.
     */
    private var lastTrafficAlertTime = 0L
    /**
     * Latest progress array per episode id, either [total, offset] or [total, offset, bytes per
     * second].
     */
    private val downloadProgressMap = HashMap<String, Array<Long>>()
    /**
     * Set while this object holds the wake lock; cleared on release so a later acquire creates a
     * new holder.
     */
    private var wakeLock: WakeLockHolder? = null

    /**
     * Called after each automatic resume; canAutoRetry() stops further retries once the count
     * reaches 2.
     */
    fun incrementAutoRetry(episodeId: String) {
        autoRetryCounts[episodeId] = NullSafe.orZero(autoRetryCounts[episodeId]) + 1
    }

    fun restoreDownloads() {
        // Runs first so rows paused by the Wi-Fi-only rule no longer count as downloading when the
        // wake-lock check that follows queries them.
        syncDownloads()
        refreshDownloadingState()
    }


    fun refreshDownloadingState() {
        // The database query, and the wake lock taken or released from its result, run off the
        // calling thread.
        doAsync {
            if (!DownloadInfoDao.findByStatus(DownloadStatus.StatusStart).isNullOrEmpty()) {
                acquireWakeLock(true)
            } else {
                acquireWakeLock(false)
            }
        }
    }

    /**
     * The flag picks the action: true acquires at most one lock, false releases it and clears the
     * field.
     */
    private fun acquireWakeLock(acquireOrRelease: Boolean) {
        AppLogger.error("DownloadManager  acquireWakeLock  $acquireOrRelease")
        if (acquireOrRelease) {
            if (wakeLock == null) {
                wakeLock = WakeLockHolder(ContextHolder.getContext(), PowerManager.PARTIAL_WAKE_LOCK).apply {
                    acquire()
                }
            }
        } else {
            wakeLock?.release()
            wakeLock = null
        }
    }

    fun syncDownloads() {
        if (isDownloadAllowed()) {
            // Rows still marked downloading are restarted when policy allows; otherwise each goes
            // through pauseDownload, which writes paused status and cancels its task.
            DownloadInfoDao.findByStatus(DownloadStatus.StatusStart).forEach {
                startDownload(it)
            }
        } else {
            DownloadInfoDao.findByStatus(DownloadStatus.StatusStart).forEach {
                pauseDownload(it)
            }
        }
    }

    /**
     * True on Wi-Fi, or on any network when the Wi-Fi-only setting is off.
     */
    fun isDownloadAllowed() = NetworkUtil.isWifi() || !AppSettings.isDownloadOnlyWifi()

    /**
     * 暂停下载
     */
    fun pauseDownload(downInfo: GsDownloadInfo) {
        // Only a downloading row is paused, and its task is cancelled only after the status write
        // succeeds, so the database and the task stay in step.
        if (downInfo.status == DownloadStatus.StatusStart) {
            downInfo.status = DownloadStatus.StatusPause
            val result = DownloadInfoDao.updateStatus(downInfo.episodeId, downInfo.status)
            if (result) {
                downInfo.cancelDownload(false)
            }
        }
    }

    /**
     * 恢复下载
     */
    fun resumeDownload(downInfo: GsDownloadInfo) {
        // Does nothing when policy forbids downloading or the row is neither paused nor failed.
        if (isDownloadAllowed()) {
            if (downInfo.status == DownloadStatus.StatusPause || downInfo.status == DownloadStatus.StatusFail) {
                downInfo.status = DownloadStatus.StatusStart
                val result = DownloadInfoDao.updateStatus(downInfo.episodeId, downInfo.status)
                if (result) {
                    startDownload(downInfo)
                }
            }
        }
    }


    private fun startDownload(info: GsDownloadInfo) {
        info.startDownload()

        // Seeds the progress map and listeners with saved progress so the UI shows it before the
        // first progress callback; skipped when the first element is not positive.
        info.downloadProgress.let {
            if (it[0] > 0) {
                downloadProgressMap[info.episodeId] = it
                EventBusHelper.post2(EventGsDownloadInfoProgress(info.episodeId, it))
            }
        }
    }

    /**
     * 删除下载
     * @param downInfo
     */
    fun delete(downInfo: GsDownloadInfo) {
        // The task is cancelled only if the row was actually deleted.
        val result = DownloadInfoDao.delete(downInfo)
        if (result) {
            downInfo.cancelDownload(true)
        }
    }

    fun showCompletedNotification(downInfo: GsDownloadInfo) {
        val channelId = "ChannalDownloadInfo"
        val channelName = "下载完成"
        val s = downInfo.title
        val notifyTitle = "“$s” $channelName"
        val notifyContent = "“$s”"
        val tickerText = channelName
        val smallIconId = 1
        val flag = PendingIntent.FLAG_IMMUTABLE

        val intent = Intent(ContextHolder.getContext(), DownloadManagerActivity::class.java)

        // Immutable PendingIntent that opens the download manager screen when the notification is
        // tapped.
        val contentIntent =
            PendingIntent.getActivity(ContextHolder.getContext(), 0, intent, flag)

        val notification = NotificationHelper.createNotificationBuilder(
                channelId, tickerText, notifyTitle, notifyContent, contentIntent,
                true, System.currentTimeMillis(), smallIconId, 1
            ).setOngoing(false).setSilent(false)
            .build()
        NotificationHelper.showNotification(2, notification)

        val topActivity = ActivityStack.topActivity
        // A toast repeats the notification title on the top activity when one exists.
        if (topActivity != null) {
            Toast.makeText(topActivity, notifyTitle, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * One listener per task, bound to an episode id and its GsDownloadInfo; the speed and traffic
     * fields below belong to the listener, so they start from zero with each new one.
     */
    class TaskListener(val episodeId: String, private val downloadInfo: GsDownloadInfo) : DownloadListener3() {

        private fun Log(message: String) {
            AppLogger.error(message)
        }

        override fun canceled(task: DownloadTask) {
            Log("OkDown  canceled  ${task.url}")
            DownloadInfoDao.updateStatus(episodeId, DownloadStatus.StatusPause)
        }

        override fun completed(task: DownloadTask) {
            Log("OkDown  completed  ${task.url}")
            val outputFile = task.file
            // When the finished file's name differs from mediaFileName, it is moved to
            // mediaFilePath before the row is marked done.
            if (outputFile != null && outputFile.exists()) {
                if (outputFile.name != downloadInfo.mediaFileName) {
                    outputFile.renameTo(File(downloadInfo.mediaFilePath))
                }
            }
            DownloadInfoDao.updateStatus(episodeId, DownloadStatus.StatusSuccess)
            showCompletedNotification(downloadInfo)
        }

        override fun connectTrialEnd(
            task: DownloadTask,
            responseCode: Int,
            responseHeaderFields: Map<String, List<String>>
        ) {
            super.connectTrialEnd(task, responseCode, responseHeaderFields)
            Log("OkDown  connectTrialEnd  responseCode=$responseCode  responseHeader=$responseHeaderFields  ${task.url}")
        }

        override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) {
            super.connectTrialStart(task, requestHeaderFields)
            Log("OkDown  connectTrialStart  requestHeader=$requestHeaderFields  ${task.url}")
        }

        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            Log("OkDown  connected  blockCount=$blockCount  currentOffset=$currentOffset  totalLength=$totalLength  ${task.url}")

            // Stored here, on the callback thread as the status is: its update event, posted from a
            // background thread, could come after `completed` and set the row back to downloading.
            DownloadInfoDao.updateTotalLength(episodeId, totalLength)
        }

        override fun error(task: DownloadTask, e: Exception) {
            Log("OkDown  error  e=$e  ${task.url}")
            DownloadInfoDao.updateStatus(episodeId, DownloadStatus.StatusFail)

            // The row is reloaded on a background thread and resumed on the UI thread only if it
            // is still failed, so a pause or delete made in between prevents the retry. The count
            // grows even when resumeDownload declines because downloads are not allowed.
            if (canAutoRetry(episodeId)) {
                doAsync {
                    getDownloadInfo(episodeId)?.let { info ->
                        val episodeId = this@TaskListener.episodeId
                        if (info.status == DownloadStatus.StatusFail) {
                            uiThread {
                                resumeDownload(info)
                                incrementAutoRetry(episodeId)
                            }
                        }
                    }
                }
            }
        }

        private var lastOffset = 0.toLong()
        private var speedOffset = 0L
        private var speedTime = 0L
        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            AppLogger.debug("OkDown  progress  currentOffset=$currentOffset  totalLength=$totalLength  ${task.url}")
            // From the second callback on, a third element carries the speed (bytes/s) that the
            // manager screen shows.
            val now = SystemClock.uptimeMillis()
            // `speedTime in 1 until now` rules out the first callback (speedTime 0) and a second
            // one in the same millisecond, which would divide by zero. Example: 1,000,000 bytes at
            // 1,000 ms, then 1,500,000 at 1,500 ms, gives 500,000 × 1000 / 500 = 1,000,000
            // bytes/s.
            val progress = if (speedTime in 1 until now) {
                arrayOf(totalLength, currentOffset, (currentOffset - speedOffset) * 1000 / (now - speedTime))
            } else {
                arrayOf(totalLength, currentOffset)
            }
            speedOffset = currentOffset
            speedTime = now
            downloadProgressMap[episodeId] = progress
            EventBusHelper.post2(EventGsDownloadInfoProgress(episodeId, progress))

            // Traffic is counted in steps of at least 32 bytes, and smaller steps add up until
            // they reach it. The first step from lastOffset 0 only sets the baseline, so a resume
            // that starts at a saved offset is not counted as new traffic.
            val offset = currentOffset - lastOffset
            if (offset >= 32) {
                if (lastOffset > 0) {
                    accumulateTraffic(offset)
                }
                lastOffset = currentOffset
            }
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            Log("OkDown  retry  cause=$cause  ${task.url}")
        }

        override fun started(task: DownloadTask) {
            Log("OkDown  started  ${task.url}")
        }

        override fun warn(task: DownloadTask) {
            Log("OkDown  warn  ${task.url}")
        }
    }

    /**
     * Wi-Fi bytes are skipped. With TRAFFIC_THRESHOLD = 500 shl 20 = 524,288,000, a check fires
     * each time the cellular total grows that much past bytesAtLastCheck, and the baseline moves
     * even when the dialog is suppressed. Exceptions are printed and swallowed.
     */
    private fun accumulateTraffic(offset: Long) {
        try {
            if (NetworkUtil.isWifi()) {
                return
            }
            downloadedBytes += offset
            if (downloadedBytes - bytesAtLastCheck >= TRAFFIC_THRESHOLD) {
                showTrafficWarningIfNeeded()
                bytesAtLastCheck = downloadedBytes
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 流量下载警告
     */
    private fun showTrafficWarningIfNeeded() {
        val currentTime = System.currentTimeMillis()
        // 5 * 60 * 1000 = 300,000 ms. The time is recorded before the delayed dialog, so a dialog
        // that never shows (no activity, or it is finishing) still uses up the window.
        if (currentTime - lastTrafficAlertTime < 5 * 60 * 1000) {
            return // 每5分钟最多提醒一次
        }
        lastTrafficAlertTime = currentTime
        // After 1,500 ms the top activity is read again and the dialog is posted to its UI thread.
        TaskScheduler.schedule({
        val topActivity = ActivityStack.topActivity
        if (topActivity != null && !topActivity.isFinishing) {
            topActivity.runOnUiThread {
                showTrafficWarning(topActivity)
            }
        }
        }, 1500)
    }

    fun showTrafficWarning(activity: Activity) {
        try {
            // commons-io rounds down to whole units, so 524,288,000 bytes shows as 500 MB.
            val size = FileUtils.byteCountToDisplaySize(downloadedBytes)
            val builder = MaterialAlertDialogBuilder(activity)
                .setTitle("流量下载提醒")
                .setMessage("您有下载任务正在使用流量下载\n累计下载已超过${size}")
                .setPositiveButton("去管理") { di, _ ->
                    AppNavigator.startActivity(activity, DownloadManagerActivity::class.java)
                    di.dismiss()
                }
                .setNegativeButton("知道了") { di, _ ->
                    di.dismiss()
                }
            // The dialog is passed to PlayerUtils.showAutoDismissDialog with 3,000 ms; any
            // exception while building or showing it is swallowed.
            PlayerUtils.showAutoDismissDialog(builder, 3 * 1000L)
        } catch (_: Exception) {
        }
    }

    fun getDownloadInfo(episodeId: String): GsDownloadInfo? {
        return DownloadInfoDao.findByEpisodeId(episodeId)
    }

    /**
     * Null until a progress callback or startDownload() has stored an array for the episode.
     */
    fun getDownloadProgress(episodeId: String): Array<Long>? {
        return downloadProgressMap[episodeId]
    }

    fun canAutoRetry(episodeId: String): Boolean {
        val count = NullSafe.orZero(autoRetryCounts[episodeId])
        // True while fewer than two automatic retries have been made for this id in this process.
        return count < 2
    }

    fun createDownload(resourceDetail: GSResourceDetail, episode: GSEpisode, definition: Int): Boolean {
        val info = GsDownloadInfo(resourceDetail, episode, definition)
        val existInfo: GsDownloadInfo? = DownloadInfoDao.findByEpisodeId(info.episodeId)
        // An existing row is resumed if possible and true is returned whatever resumeDownload did.
        // A new row is stored as downloading or paused by network policy, and its task is started
        // only if insertIfAbsent reports an insert.
        return if (existInfo != null) {
            resumeDownload(existInfo)
            true
        } else {
            info.status = if (isDownloadAllowed()) DownloadStatus.StatusStart else DownloadStatus.StatusPause
            val result = DownloadInfoDao.insertIfAbsent(info)
            if (result) {
                info.startDownload()
            }
            result
        }
    }

    fun tryStartDownload(resourceDetail: GSResourceDetail, episode: GSEpisode, definition: Int, downingLaunchActivity: Boolean = false): Boolean {
        val token = AccountManager.account?.token
        // Without a login token, the login check is triggered, nothing is queued and false is
        // returned.
        if (token.isNullOrBlank()) {
            PlayerUtils.checkLoginOrRedirect()
            return false
        } else {
            val topActivity = ActivityStack.topActivity
            val downloadInfo = getDownloadInfo(episode.id)

            // An existing row needs no VIP check: paused or failed is resumed, any other status
            // can open the manager screen, and true is returned.
            if (downloadInfo != null) {
                if (downloadInfo.status == DownloadStatus.StatusPause || downloadInfo.status == DownloadStatus.StatusFail) {
                    resumeDownload(downloadInfo)
                } else if (downingLaunchActivity) {
                    AppNavigator.startActivity(ContextHolder.getContext(), DownloadManagerActivity::class.java)
                }
            } else {
                // A new download needs VipFuncManager.isVip(9). When that fails, the VIP dialog is
                // shown on the top activity if there is one, and false is returned.
                if (VipFuncManager.isVip(9)) {
                    return createDownload(resourceDetail, episode, definition)
                } else if (topActivity != null) {
                    DialogHelper.showVipDialog(topActivity, 9)
                }
                return false
            }
            return true
        }
    }
}
