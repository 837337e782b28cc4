/*
 * Builds an IAudioRangeLoopPlayer for a Uri with optional, nullable request headers.
 */
package com.jallarix.common.model

import android.net.Uri

interface AudioRangeLoopPlayerFactory {
    fun createPlayer(videoUri: Uri, requestHeaders: Map<String, String>?): IAudioRangeLoopPlayer
}
