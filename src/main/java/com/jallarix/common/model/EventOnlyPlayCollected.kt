package com.jallarix.common.model

/**
 * 切换“仅播放已收藏”事件通知
 *
 * @property isOnlyPlayCollected “仅播放已收藏”的开关状态true表示开关被选中
 *
 */
data class EventOnlyPlayCollected(
    val isOnlyPlayCollected: Boolean
)
