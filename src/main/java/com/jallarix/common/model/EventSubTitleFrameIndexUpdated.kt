package com.jallarix.common.model

/**
 * 字幕索引被更新事件通知
 *
 * @property index 字幕帧索引
 */
data class EventSubTitleFrameIndexUpdated(
    val index: SubTitleFrameIndex
)
