package com.jallarix.common.model

/**
 * 修改单句循环播放次数
 *
 */
class EventSingleLoopRepeatNum
