package com.jallarix.kankan.model

/**
 * 序列改变
 */
class EventShowSubtitleIndex
