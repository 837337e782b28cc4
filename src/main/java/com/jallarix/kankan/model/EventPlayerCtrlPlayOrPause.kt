package com.jallarix.kankan.model

/**
 * 播放器播放或暂停按钮
 */
class EventPlayerCtrlPlayOrPause {
}
