/*
 * Builds the Serializable object that the player page plays. Three factories fill it for Kankan
 * episodes, local files and network URLs. Each factory sets mediaType before subtitleUris, because
 * the subtitleUris setter reads mediaType. Callers then use getVideoUriFirstDownloaded, which
 * swaps in a finished download's file for Kankan items, and getAllLanguageSubtitles, which hands
 * the subtitle map to PlayerUtils. The setter turns on isSubtitleEditable when a local subtitle
 * file exists, and the Kankan and network factories force it to true.
 */
package com.zenberia.gsxb.model

import app.media.DownloadManager
import app.player.PlayerUtils
import app.util.UriUtils2
import java.io.File
import java.io.Serializable
import java.net.URLDecoder

/**
 * 用于在播放器页面播放的视频对象
 */
class MediaPlayInfo : Serializable {
    //视频地址
    var videoUri: String = ""

    //视频请求的http头，如cookie等
    var videoRequestHeaders: Map<String, String>? = null

    //视频的唯一id
    var videoThirdId: String? = null

    //视频类别：Kankan视频、手机本地视频、网络视频
    @MediaType
    var mediaType: Int = MediaType.Kankan

    //视频名称
    var name: String? = null

    //视频图标
    var iconUrl: String? = null

    //外挂字幕
    var subtitleUris: HashMap<String, String>? = null
        set(value) {
            // The setter only ever turns isSubtitleEditable on, so assigning null or an empty map
            // later keeps an earlier true.
            field = value
            //本地视频可编辑字幕
            if (!value.isNullOrEmpty() && mediaType == MediaType.LocalFile) {
                // Only the first value is checked, and with several entries a HashMap does not fix
                // which one comes first.
                val localPath = value.values.first()
                if (File(localPath).exists()) {
                    isSubtitleEditable = true
                }
            }
        }

    //是否允许编辑字幕
    var isSubtitleEditable = false

    //获取所有语言的字幕
    fun getAllLanguageSubtitles(translateLanguage: String): LinkedHashMap<String, String> {
        return PlayerUtils.filterSubtitleUris(subtitleUris, translateLanguage)
    }

    /**
     * 获取视频播放地址。优先返回已下载视频地址，不存在则返回原始视频地址。
     */
    fun getVideoUriFirstDownloaded(): String {
        // Only Kankan items are looked up; local and network items return videoUri unchanged.
        if (mediaType == MediaType.Kankan) {
            // A null videoThirdId is looked up as an empty id.
            val downloadInfo = DownloadManager.getDownloadInfo(videoThirdId ?: "")
            if (downloadInfo != null && downloadInfo.status == DownloadStatus.StatusSuccess) {
                val filePath = downloadInfo.mediaFilePath
                // A download that is marked successful but whose file is gone still falls back to
                // videoUri.
                if (File(filePath).exists()) {
                    return filePath
                }
            }
        }
        return videoUri
    }

    companion object {

        /**
         * Kankan视频播放对象
         * @param episode 剧集
         * @param title 视频名称
         * @param media 视频资源详情
         */
        fun newKankanPlayInfo(
            episode: GSEpisode,
            title: String,
            media: GSResourceDetail?,
        ): MediaPlayInfo {
            val mediaPlayInfo = MediaPlayInfo()
            mediaPlayInfo.videoUri = episode.getMediaUrl(media?.mediaType, 0) ?: ""
            mediaPlayInfo.videoThirdId = episode.id
            mediaPlayInfo.mediaType = MediaType.Kankan
            mediaPlayInfo.name = title
            // mediaType is already Kankan here, so the setter leaves editability alone, and the
            // next step forces it true whether or not there are any subtitles.
            mediaPlayInfo.subtitleUris = episode.getSubtitleMap()
            mediaPlayInfo.isSubtitleEditable = true
            if (media != null) {
                mediaPlayInfo.iconUrl = media.coverFileUrl
            }
            return mediaPlayInfo
        }

        /**
         * 手机视频播放对象
         * @param videoFilePath 手机视频播放文件地址
         * @param subtitleFilePath 手机视频播放的字幕文件地址
         */
        fun newLocalFilePlayInfo(videoFilePath: String, subtitleFilePath: String?): MediaPlayInfo {
            val mediaPlayInfo =
                MediaPlayInfo()
            mediaPlayInfo.videoUri = videoFilePath
            // The file path itself serves as videoThirdId.
            mediaPlayInfo.videoThirdId = mediaPlayInfo.videoUri
            mediaPlayInfo.mediaType = MediaType.LocalFile
            // The name is the last segment of the decoded path; for example, a decoded path ending
            // in "/Movies/a.mp4" gives "a.mp4".
            mediaPlayInfo.name = File(UriUtils2.decodeKeepingPlus(mediaPlayInfo.videoUri)).name
            // A null or blank subtitle path leaves subtitleUris null and editing off.
            if (!subtitleFilePath.isNullOrBlank()) {
                // This is a single entry under an empty key, and because mediaType is already
                // LocalFile, the setter enables editing when this file exists.
                val subtitleUriMap = hashMapOf(Pair("", subtitleFilePath))
                mediaPlayInfo.subtitleUris = subtitleUriMap
            }
            return mediaPlayInfo
        }

        /**
         * 网内视频播放对象
         * @param videoUrlInfo 网络视频实例
         */
        fun newNetUrlPlayInfo(videoUrlInfo: VideoUrlInfo): MediaPlayInfo {
            val mediaPlayInfo = MediaPlayInfo()
            mediaPlayInfo.videoUri = videoUrlInfo.videoUrl ?: ""

            mediaPlayInfo.videoThirdId = videoUrlInfo.thirdId
            mediaPlayInfo.videoRequestHeaders = videoUrlInfo.videoRequestHeaders
            mediaPlayInfo.mediaType = MediaType.NetUrl
            mediaPlayInfo.name =
                videoUrlInfo.title ?: File(URLDecoder.decode(mediaPlayInfo.videoUri)).name
            mediaPlayInfo.iconUrl = videoUrlInfo.coverUrl
            //设置外挂字幕
            if (videoUrlInfo.subtitleUris.isNullOrEmpty()) {
                val subtitleZh = ""
                if (subtitleZh.isNotBlank()) {
                    val subtitleUriMap = hashMapOf(Pair("", subtitleZh))
                    mediaPlayInfo.subtitleUris = subtitleUriMap
                }
            } else {
                mediaPlayInfo.subtitleUris = videoUrlInfo.subtitleUris
            }
            // This is set here because the setter never enables editing for NetUrl items.
            mediaPlayInfo.isSubtitleEditable = true

            return mediaPlayInfo
        }
    }

}
