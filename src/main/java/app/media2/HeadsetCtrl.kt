package app.media2

/**
 * Long-pressed volume keys in the player: each repeat tick seeks by the given seconds, as a single
 * press does in MediaSessionController.
 */
object HeadsetCtrl {
    fun repeatVolumeUp(seconds: Int) = PlaybackSeeker.seekForward(seconds)

    fun repeatVolumeDown(seconds: Int) = PlaybackSeeker.seekBackward(seconds)
}
