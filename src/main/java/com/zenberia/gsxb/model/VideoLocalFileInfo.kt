/*
 * Holds the local playback path of a video and an optional subtitle file path.
 */
package com.zenberia.gsxb.model

data class VideoLocalFileInfo(
    val videoFilePath: String = "",                // 扩展属性，当前视频的本地播放路径
    val subtitleFilePath: String? = null           // 扩展属性，当前视频的本地字幕文件路径
)
