package com.jallarix.kankan.model

/**
 * 视频转码失败
 */
class EventVideoTranscodeFailed (val videoPath: String, val error:String)
