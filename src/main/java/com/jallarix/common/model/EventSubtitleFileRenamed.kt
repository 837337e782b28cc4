/*
 * Event carrying a subtitle file's URI before and after a rename.
 */
package com.jallarix.common.model

class EventSubtitleFileRenamed(val oldUri: String, val newUri: String)
