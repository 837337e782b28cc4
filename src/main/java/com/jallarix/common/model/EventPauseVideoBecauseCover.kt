package com.jallarix.common.model

/**
 * Title: EventPauseVideoBecauseCover
 *
 * Description: 视频被盖住状态暂停
 *
 */
class EventPauseVideoBecauseCover
