package com.jallarix.common.model

/**
 * 打开应用内文件夹事件通知
 *
 * @property folderPath 文件夹地址
 * @property newFiles 新文件列表
 */
data class EventGotoAppFolder(
    val folderPath: String,
    val newFiles: List<String>
)
