/*
 * Describes a playable third-party video: its URL, headers, metadata and subtitles. It checks
 * whether the link is still usable and builds safe file names for downloading the video and its
 * subtitles. Expiry is kept in epoch seconds and compared against the clock in milliseconds.
 * RecentlyWatchRecord stores instances of this class as JSON and reads them back, so field names
 * matter for that round trip.
 */
package com.zenberia.gsxb.model

import app.media4.ExpiredUrlChecker
import app.util.FileUtils2
import app.util.StringUtils2

/**
 * 第三方视频文件及流信息
 *
 * @param videoUrl 视频链接
 * @param videoRequestHeaders 视频链接请求时需要的Header
 * @param subtitleUris 字幕名称和字幕URL，字幕名称一般为语言名称
 * @param extension 视频扩展名（无“.”），例如：mp4
 * @param expiration 过期时间，秒
 */
class VideoUrlInfo {
    /**
     * 视频链接
     */
    var videoUrl: String? = null

    /**
     * 视频链接请求时需要的请求头
     */
    var videoRequestHeaders: Map<String, String>? = null

    /**
     * 视频标题
     */
    var title: String? = null

    /**
     * 视频描述
     */
    var description: String? = null

    /**
     * 视频封面
     */
    var coverUrl: String? = null

    /**
     * 视频原始链接
     */
    var source: String? = null

    /**
     * 第三方ID
     */
    var thirdId: String? = null

    /**
     * 字幕名称和字幕URL，字幕名称一般为语言名称
     */
    var subtitleUris: HashMap<String, String>? = null

    /**
     * 视频扩展名（无“.”），例如：mp4
     */
    var extension: String? = null

    /**
     * 视频过期时间，秒
     */
    var expiration: Long? = null

    /**
     * 当前文件的文件夹路径
     */
    var fileFolderPath: String? = null

    /**
     * 视频文件大小
     */
    var fileSize: Long? = null

    constructor(videoUrl: String) {
        this.videoUrl = videoUrl
        this.title = java.io.File(videoUrl).name
    }

    constructor(
        videoUrl: String,
        videoRequestHeaders: Map<String, String>?,
        thirdId: String?,
        title: String?,
        coverUrl: String?,
        subtitleUris: HashMap<String, String>?,
        description: String?,
        extension: String?,
        source: String?,
        expiration: Long?,
        fileFolderPath: String?
    ) {
        // Copies every argument as given; fileSize is not among them and stays null.
        this.source = source
        this.videoUrl = videoUrl
        this.videoRequestHeaders = videoRequestHeaders
        this.thirdId = thirdId
        this.title = title
        this.coverUrl = coverUrl
        this.extension = extension
        this.subtitleUris = subtitleUris
        this.description = description
        this.expiration = expiration
        this.fileFolderPath = fileFolderPath
    }

    /**
     * 视频链接是否有效：有过期时间时需距过期超过5分钟，否则检查链接本身是否已过期
     */
    val isValid: Boolean
        get() =
            if ((this.expiration ?: 0L) > 0) {
                // Needs more than 300000 ms of remaining life, so a link expiring in 4 minutes
                // already counts as invalid.
                this.expiration!! * 1000 - System.currentTimeMillis() > (5 * 60 * 1000)
            } else {
                // Without a positive expiration, the decision is left to ExpiredUrlChecker, based
                // on the URL text.
                !ExpiredUrlChecker.isUrlExpired(this.videoUrl.orEmpty())
            }

    /**
     * 获取字幕文件名
     */
    fun getSrtFileName(languages: Collection<String>?): String {
        // Languages are joined with "_" and prefixed with "_", so ["en","zh"] adds "_en_zh"; null
        // or empty adds nothing before ".srt".
        var subtitleName = if (languages?.isNotEmpty() == true) {
            StringUtils2.joinList(languages, "_")
        } else {
            ""
        }
        if (subtitleName.isNotBlank()) {
            subtitleName = "_$subtitleName"
        }
        return FileUtils2.toSafeFileName(FileUtils2.removeExtension(this.title.orEmpty())) + subtitleName + ".srt"
    }

    /**
     * 获取视频文件名，尝试获取视频Title字段并转为安全文件名，如果无法获取视频扩展名时默认为.mp4
     */
    fun getVideoFileNameByTitle(): String {
        // The extension comes first from the field, then from the URL, and finally defaults to
        // ".mp4"; a missing dot is added, so "mkv" becomes ".mkv".
        var extension = this.extension
        if (extension.isNullOrBlank()) {
            extension = FileUtils2.getMediaExtension(this.videoUrl.orEmpty())
        }
        if (extension.isNullOrBlank()) {
            extension = ".mp4"
        }
        if (!extension.startsWith(".")) {
            extension = ".$extension"
        }
        // Avoids a doubled suffix: the title "clip.mp4" stays "clip.mp4", while "clip" becomes
        // "clip.mp4"; the check runs on the raw title before it is made safe.
        return if (this.title.orEmpty().endsWith(extension)) {
            FileUtils2.toSafeFileName(this.title.orEmpty())
        } else {
            FileUtils2.toSafeFileName(this.title.orEmpty()) + extension
        }
    }

    /**
     * 当前链接是否为Ted
     */
    val isTed: Boolean
        get() = this.source?.contains("www.ted.com")  ?: false

    /**
     * Like the checks next to it, this is a plain substring test on source, and a null source
     * gives false.
     */
    val isYoutube: Boolean
        get() = this.source?.contains(".youtube.com") ?: false

    /**
     * 当前链接是否为百度网盘
     */
    val isBaiduNetdisk: Boolean
        get() = this.source?.contains("pcs.baidu.com/file/") ?: false
}
