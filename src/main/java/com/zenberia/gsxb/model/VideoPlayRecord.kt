/*
 * ObjectBox entity storing playback progress and video dimensions for each episode, with episodeId
 * kept unique. The empty constructor lets ObjectBox create instances when reading. The full
 * constructor sets every field except id, which stays 0 so that ObjectBox assigns a new id when
 * the record is first put. currentTime and duration use whatever time unit the caller supplies.
 */
package com.zenberia.gsxb.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

@Entity
class VideoPlayRecord {
    /**
     * Object box
     */
    @Id
    var id: Long = 0L

    /**
     * 视频ID（剧集ID）
     */
    @Unique
    var episodeId = ""

    /**
     * 当前观看时间
     */
    var currentTime = 0L

    /**
     * 视频总时长
     */
    var duration = 0L

    /**
     * 视频宽度
     */
    var videoWidth = 0

    /**
     * 视频高度
     */
    var videoHeight = 0

    constructor()

    constructor(
        episodeId: String,
        currentTime: Long,
        duration: Long,
        videoWidth: Int,
        videoHeight: Int
    ) {
        this.episodeId = episodeId
        this.currentTime = currentTime
        this.duration = duration
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }
}
