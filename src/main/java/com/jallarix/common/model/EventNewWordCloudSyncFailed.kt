package com.jallarix.common.model

/**
 * 内部事件，单词云同步失败
 */
class EventNewWordCloudSyncFailed
