/*
 * Stores one download record per episode in ObjectBox, keeping the episode and its resource as
 * JSON strings and deriving everything else from them on demand. The gsEpisode and gsResource
 * getters reparse that JSON on every read. The media URL, file name, title and download task are
 * all built on those getters, so new strings from setResourceInfo change every derived value.
 * Downloads go through OkDownload: startDownload enqueues the rebuilt task with a DownloadManager
 * listener. downloadProgress uses DownloadManager's live numbers first, then OkDownload's
 * breakpoint info or the finished file, and cancelDownload can also wipe the breakpoint and files.
 */
package com.zenberia.gsxb.model

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import app.util.ExpireTimeUtil
import app.media.DownloadManager
import app.media.buildDownloadTask
import app.media2.JsonHelper
import app.settings.StoragePaths
import app.util.StringUtils
import app.util.ColorResolver
import app.util.ContextHolder
import app.util.FileUtils2
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.zenberia.gsxb.tv.R
import db.DownloadInfoDao
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique
import java.io.File

@Entity
class GsDownloadInfo {
    @Id
    var id: Long = 0

    /**
     * The unique index allows at most one stored record per episode id.
     */
    @Index
    @Unique
    var episodeId: String = ""

    /**
     * JSON of the GSEpisode written by setResourceInfo; when blank, gsEpisode returns null.
     */
    var episodeStr: String = ""

    var resourceId: String = ""
    var resourceStr: String = ""

    // 下载目录
    var folderPath: String = StoragePaths.downloadDir

    //下载的视频清晰度
    var videoDefinition: Int = 0

    //下载状态： 0 未开始，1 下载中 2下载完成
    @DownloadStatus
    var status: Int = 0

    /**
     * Byte length of the finished file, filled lazily by downloadProgress; a value below 1 means
     * it has not been measured yet.
     */
    var totalLength: Long = 0

    constructor()

    constructor(
        resource: GSResourceDetail,
        episode: GSEpisode,
        videoDefinition: Int
    ) : this() {
        this.setResourceInfo(resource, episode, videoDefinition)
    }

    /**
     * Rebuilt on every read from the current URL, folder and file name; null when no media URL can
     * be derived, and a null file name becomes an empty string.
     */
    val downloadTask: DownloadTask?
        get() {
            val url = this.mediaDownloadUrl
            if (url != null) {
                val fileName = mediaFileName
                return buildDownloadTask(
                    url,
                    this.folderPath,
                    fileName ?: "", null
                )
            }
            return null
        }

    /**
     * Only success and start have their own icons; any other status falls back to the plain
     * download icon, which updateDownloadStatusImageView treats as idle.
     */
    val downloadStatusImageResourcesId: Int
        get() {
            var downloadStatusImageResourcesId = R.mipmap.ic_download
            if (status == DownloadStatus.StatusSuccess) {
                downloadStatusImageResourcesId = R.mipmap.ic_download_success
            } else if (status == DownloadStatus.StatusStart) {
                downloadStatusImageResourcesId = R.mipmap.ic_downloading2
            }

            return downloadStatusImageResourcesId;
        }

    /**
     * Takes over only status and totalLength from another instance of the same episode; returns
     * false for the same object or a different episode.
     */
    fun copyCanChangeInfo(downInfo: GsDownloadInfo): Boolean {
        if (this !== downInfo && this.episodeId == downInfo.episodeId) {
            status = downInfo.status
            totalLength = downInfo.totalLength
            return true;
        }

        return false
    }

    val title: String
        get() {
            val resource = this.gsResource
            val episode = this.gsEpisode

            // Joins the resource title and the episode show title with " - ", e.g. "Intro" and
            // "Ep1" give "Intro - Ep1"; with no show title, a URL ending in "/b.mp4" gives "Intro
            // - b.mp4".
            val resourceTitle = if (resource?.title != null &&
                !StringUtils.isBlank(resource.title)
            ) {
                resource.title + " - "
            } else {
                ""
            }

            return (resourceTitle + if (episode?.showTitle != null &&
                !StringUtils.isBlank(episode.showTitle)
            ) {
                episode.showTitle
            } else {
                this.mediaDownloadUrl?.let { File(it).name } ?: ""
            })

        }

    val mediaDownloadUrl: String?
        get() {
            val resource = this.gsResource
            val episode = this.gsEpisode
            // Null when the episode JSON is blank or unparsable; a missing resource passes a null
            // media type.
            return episode?.getMediaUrl(resource?.mediaType, this.videoDefinition)
        }

    val mediaFileName: String?
        get() {
            val resource = this.gsResource
            val episode = this.gsEpisode
            // Media type 1 picks the audio file name; any other type, or no resource, uses the
            // video file name whatever the definition.
            if (resource != null && resource.mediaType == 1) {
                return episode?.audioFileName
            } else {
                if (this.videoDefinition == 1) {
                    return episode?.videoFileName
                } else if (this.videoDefinition == 2) {
                    return episode?.videoFileName
                } else {
                    return episode?.videoFileName
                }
            }
        }
    val mediaFilePath: String
        get() = this.folderPath + "/" + this.mediaFileName

    val gsEpisode: GSEpisode?
        get() {
            // A parse failure prints the stack trace and falls through to null.
            if (!StringUtils.isBlank(this.episodeStr)) {
                try {
                    return JsonHelper.parseObject(this.episodeStr, GSEpisode::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return null
        }

    val gsResource: GSResourceDetail?
        get() {
            if (!StringUtils.isBlank(this.resourceStr)) {
                try {
                    return JsonHelper.parseObject(this.resourceStr, GSResourceDetail::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return null
        }

    fun setResourceInfo(
        resource: GSResourceDetail,
        episode: GSEpisode,
        videoDefinition: Int
    ): GsDownloadInfo {
        this.episodeId = episode.id
        // A null serialization is stored as an empty string, which gsEpisode reads back as null.
        this.episodeStr = JsonHelper.toJson(episode) ?: ""

        this.videoDefinition = videoDefinition

        this.resourceId = resource.id
        this.resourceStr = JsonHelper.toJson(resource) ?: ""

        return this
    }

    fun startDownload() {
        // Does nothing unless the status is already StatusStart, so callers set the status first;
        // the listener is keyed by episodeId and holds this record.
        if (this.status == DownloadStatus.StatusStart && DownloadManager.isDownloadAllowed()) {
            val task = this.downloadTask
            task?.enqueue(DownloadManager.TaskListener(episodeId, this))
        }
    }

    fun updateDownloadStatusImageView(imageView: ImageView, hideWhenIdle: Boolean) {
        val context = ContextHolder.getContext()

        val imgId = this.downloadStatusImageResourcesId
        // Reset to visible first, so a view hidden by an earlier call with hideWhenIdle shows
        // again.
        imageView.visibility = View.VISIBLE
        var stateList: ColorStateList?
        when (imgId) {
            R.mipmap.ic_download_success -> {
                imageView.setImageResource(imgId)
                stateList = ColorResolver.getColorStateList2(context, R.color.app_green)
            }

            R.mipmap.ic_downloading2 -> {
                imageView.setImageResource(imgId)
                stateList = ColorResolver.getColorStateList2(context, R.color.app_yellow)
            }

            // Idle icon: the view is hidden when hideWhenIdle is set, otherwise the icon is shown
            // with a black tint.
            R.mipmap.ic_download -> {
                stateList = ColorResolver.getColorStateList2(context, R.color.black)
                if (hideWhenIdle) {
                    imageView.visibility = View.GONE
                } else {
                    imageView.setImageResource(imgId)
                }
            }

            else -> {
                imageView.setImageResource(imgId)
                stateList = ColorResolver.getColorStateList2(context, R.color.black)
            }
        }
        imageView.imageTintList = stateList
    }

    /**
     * Returns [total, progress] in bytes, or [0, 0] when no task can be built.
     */
    val downloadProgress: Array<Long>
        get() {
            val p = DownloadManager.getDownloadProgress(episodeId)
            if (p != null) {
                return p
            }

            var total = 0L
            var progress = 0L
            val task = this.downloadTask
            if (task != null) {
                // Unfinished downloads read OkDownload's stored breakpoint info; without it both
                // values stay 0.
                if (this.status != DownloadStatus.StatusSuccess && !StatusUtil.isCompleted(task)) {
                    val info = StatusUtil.getCurrentInfo(task)
                    if (info != null) {
                        total = info.totalLength
                        progress = info.totalOffset
                    }
                } else {
                    // Finished downloads report the file length as both values; it is measured and
                    // persisted only once.
                    if (this.totalLength < 1) {
                        this.totalLength = ExpireTimeUtil.normalizeLength(File(this.mediaFilePath).length())
                        DownloadInfoDao.updateTotalLength(this.episodeId, this.totalLength)
                    }
                    progress = this.totalLength
                    total = this.totalLength
                }
            }

            return arrayOf(total, progress)
        }

    fun cancelDownload(clearCache: Boolean) {
        val task = this.downloadTask
        if (task != null) {
            task.cancel()

            // Removing the breakpoint record means a later start begins from zero; both the task's
            // file and the computed media path are deleted.
            if (clearCache) {
                OkDownload.with().breakpointStore().remove(task.id)
                FileUtils2.deleteRecursively(task.file)
                FileUtils2.deleteRecursively(File(this.mediaFilePath))
            }
        }
    }
}
