package com.jallarix.common.model

/**
 * 内部事件，单词被从生词本删除
 */
data class EventNewWordDeleted(val data: NewWord)
