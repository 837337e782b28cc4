package com.jallarix.common.model

/**
 * 字幕帧被更新事件通知
 *
 * @property frame 字幕对象，SubTitleFrame
 */
data class EventSubTitleFrameUpdated(
    val frame: SubTitleFrame
)
