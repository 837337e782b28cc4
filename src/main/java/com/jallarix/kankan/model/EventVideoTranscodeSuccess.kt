package com.jallarix.kankan.model

/**
 * 视频转码成功
 */
class EventVideoTranscodeSuccess(val videoPath: String, val mp4Path: String) {
}
