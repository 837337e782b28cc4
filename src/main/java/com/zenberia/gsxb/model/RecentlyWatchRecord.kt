/*
 * ObjectBox entity for one recently watched item, which is a local file (type 0), a GS resource
 * episode (type 1) or a network video (type 2). Each typed constructor fills mediaId, the title,
 * the cover and type, and stores the type-specific payload in typeInfo as a path or as JSON. The
 * read-only properties turn typeInfo back into objects, and each one returns null when type does
 * not match. Progress, duration and watchTime are left at 0 by the constructors and must be set by
 * the caller.
 */
package com.zenberia.gsxb.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import java.io.File
import app.util.UriUtils2
import app.media2.JsonHelper

@Entity
class RecentlyWatchRecord {

    /**
     * Object box
     */
    @Id
    var id: Long = 0L

    /**
     * 媒体ID，对于本地文件存储路径，对于网络播放存储媒体地址
     */
    @Unique
    var mediaId = ""

    /**
     * 媒体标题
     */
    var mediaTitle = ""

    /**
     * 媒体封面
     */
    var videoCover: String? = null

    /**
     * 视频时长
     */
    var videoDuration = 0L

    /**
     * 视频播放进度
     */
    var videoPlayTime = 0L

    /**
     * 看片时间（最近观看时间）
     */
    var watchTime = 0L

    /**
     * 类型：0 本地视频，1 GS资源，2 网络视频
     */
    @MediaType
    var type = 0

    /**
     * 播放扩展信息：本地视频为文件路径，其他为json格式的 GSResourceAndEpisode 或 VideoUrlInfo 对象
     */
    var typeInfo: String? = null

    /**
     * 播放位置
     */
    var episodePosition = 0

    /**
     * ObjectBox needs a constructor it can call when loading rows, so this empty one must stay.
     */
    constructor()

    /**
     * 构造并返回一个播放本地视频的对象
     * @param localVideoPath 本地视频文件路径
     */
    constructor(localVideoPath: String) {
        this.mediaId = localVideoPath
        // Only the title uses the decoded path, taking its last segment; mediaId and typeInfo keep
        // the path exactly as passed in.
        mediaTitle = File(UriUtils2.decodeKeepingPlus(localVideoPath)).name
        this.type = 0
        this.typeInfo = localVideoPath
    }

    /**
     * @param videoUrlInfo 网络视频的播放信息，包含媒体URL、请求头等
     */
    constructor(
        videoUrlInfo: VideoUrlInfo
    ) {
        this.mediaId = videoUrlInfo.videoUrl ?: ""
        this.mediaTitle = videoUrlInfo.title ?: File(this.mediaId).name
        this.videoCover = videoUrlInfo.coverUrl
        this.type = 2
        this.typeInfo = JsonHelper.toJson(videoUrlInfo)
    }

    /**
     * 构造一个GS资源播放的历史记录
     * @param mediaInfo 媒体详情信息
     * @param mediaEpisode 剧集详情信息
     * @param currentPlayPosition 播放到第几集
     */
    constructor(
        mediaInfo: GSResourceDetail,
        mediaEpisode: GSEpisode,
        currentPlayPosition: Int = 0
    ) {
        this.mediaId = mediaInfo.id
        this.mediaTitle = mediaEpisode.showTitle
        this.videoCover = mediaInfo.coverFileUrl
        this.type = 1
        // Resource and episode are serialized together so that mediaResourceInfo can restore both
        // from this one string.
        this.typeInfo = JsonHelper.toJson(GSResourceAndEpisode(mediaInfo, mediaEpisode))
        this.episodePosition = currentPlayPosition
    }

    /**
     * 获取视频详情和播放记录
     */
    val mediaResourceInfo: GSResourceAndEpisode?
        get() = if (this.type == 1 && !this.typeInfo.isNullOrBlank()) {
            try {
                JsonHelper.parseObject(this.typeInfo!!, GSResourceAndEpisode::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

    /**
     * 获取视频详情，当视频不为GS资源时，返回 null
     */
    val gSResourceDetail: GSResourceDetail?
        get() = mediaResourceInfo?.resource

    /**
     * 获取剧集介绍，当视频不为GS资源时，返回 null
     */
    val gSEpisodeDetail: GSEpisode?
        get() = mediaResourceInfo?.episode

    /**
     * 获取视频的播放信息URL
     */
    val videoUrlInfo: VideoUrlInfo?
        get() = if (this.type == 2 && !this.typeInfo.isNullOrBlank()) {
            // Same pattern as mediaResourceInfo but for type 2, where typeInfo holds the JSON
            // written by the VideoUrlInfo constructor.
            try {
                JsonHelper.parseObject(this.typeInfo!!, VideoUrlInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
}
