package com.jallarix.kankan.model

/**
 * 视频转码开始
 */
class EventVideoTranscodeStart(val videoPath: String)
