package com.jallarix.kankan.model

/**
 * 开始或停止
 */
class EventStartOrStopPlayer
