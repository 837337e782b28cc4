package com.jallarix.common.model

/**
 * 内部事件，单词被加入生词本
 */
data class EventNewWordAdded(val data: NewWord)
