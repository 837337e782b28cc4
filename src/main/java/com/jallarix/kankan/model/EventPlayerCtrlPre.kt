package com.jallarix.kankan.model

/**
 * 播放器上一集
 */
class EventPlayerCtrlPre {
}
