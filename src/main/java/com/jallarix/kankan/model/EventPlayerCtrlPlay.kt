package com.jallarix.kankan.model

/**
 * 播放器播放
 */
class EventPlayerCtrlPlay {
}
