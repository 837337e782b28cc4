package com.jallarix.common.model

/**
 * 字幕帧索引被创建事件通知
 *
 * @property uri 字幕文件地址
 */
data class EventSubTitleFrameIndexCreated(
    val uri: String
)
