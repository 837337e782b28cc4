package com.jallarix.common.model

// 字幕行显示模式变化
class EventSubtitleLineVisibleChanged
