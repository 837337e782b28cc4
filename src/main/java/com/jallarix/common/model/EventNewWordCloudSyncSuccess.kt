package com.jallarix.common.model

/**
 * 内部事件，单词云同步成功
 */
class EventNewWordCloudSyncSuccess
