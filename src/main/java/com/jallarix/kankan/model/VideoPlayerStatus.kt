/*
 * Mutable snapshot of playback state: speed, start flag, position, duration, URI and audio track.
 */
package com.jallarix.kankan.model

import android.net.Uri

class VideoPlayerStatus {
    var speed :Float = 1.0f
    var isStarted = false
    var currentTime :Long = 0L
    var duration :Long = 0L
    var videoUri: Uri? = null
    var audioTrackInfo: TrackInfo? = null
}
