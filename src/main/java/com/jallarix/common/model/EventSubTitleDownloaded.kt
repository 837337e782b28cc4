package com.jallarix.common.model

/**
 * 字幕下载事件通知
 *
 * @property folderPath 字幕文件的父文件夹地址
 * @property newFiles 字幕文件地址列表
 */
data class EventSubTitleDownloaded(
    val folderPath: String,
    val newFiles: List<String>
)
