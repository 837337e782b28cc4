package com.jallarix.kankan.model

/**
 * 剧集位置改变
 */
class EventEpisodePositionChanged(val kannMediaInfoId: String, val episodeId: String)
