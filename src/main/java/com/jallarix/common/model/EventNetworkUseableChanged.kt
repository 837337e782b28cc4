package com.jallarix.common.model

/**
 * Title: EventNetworkUseableChanged
 *
 * Description: 网络状态发生变化事件通知
 */
data class EventNetworkUseableChanged(
    val lastNetworkUseable: Boolean,
    val currentNetworkUseable: Boolean
)
