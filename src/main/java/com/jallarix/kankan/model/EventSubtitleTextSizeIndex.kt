package com.jallarix.kankan.model

/**
 * 字体大小改变
 */
class EventSubtitleTextSizeIndex
