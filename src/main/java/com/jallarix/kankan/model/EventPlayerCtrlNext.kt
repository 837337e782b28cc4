package com.jallarix.kankan.model

/**
 * 播放器下一集
 */
class EventPlayerCtrlNext {
}
