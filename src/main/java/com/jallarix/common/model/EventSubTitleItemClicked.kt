package com.jallarix.common.model

/**
 * 字幕列表中被点击的事件通知
 *
 * @property subtitleUri 字幕文件地址
 * @property frame 字幕帧对象
 */
data class EventSubTitleItemClicked(
    val subtitleUri: String,
    val frame: SubTitleFrame
)
