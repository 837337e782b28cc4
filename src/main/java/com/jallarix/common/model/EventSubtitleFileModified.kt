package com.jallarix.common.model

/**
 * 字幕文件被更改事件通知
 *
 * @property uris 字幕文件地址
 */
class EventSubtitleFileModified(val uris: String, val tingleeSrtxObjectId: String?)
