package com.jallarix.common.model

/**
 * 内部事件，单词翻译被更新了
 */
data class EventNewWordTranslationUpdated(val data: NewWord)
