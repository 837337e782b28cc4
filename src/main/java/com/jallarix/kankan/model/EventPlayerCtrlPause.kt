package com.jallarix.kankan.model

/**
 * 播放器暂停
 */
class EventPlayerCtrlPause {
}
