/*
 * Immutable event holding one optional uri string; instances compare by value.
 */
package com.jallarix.common.model

/**
 * The uri may be null, so receivers must check it before use.
 */
data class EventSubTitleFrameIndexDeleted(
    val uri: String?
)
