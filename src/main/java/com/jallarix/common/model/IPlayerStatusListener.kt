/*
 * Status callbacks a player emits: preparation, start, stop, completion, time ticks, seeks, speed,
 * video size and errors.
 */
package com.jallarix.common.model

interface IPlayerStatusListener {
	fun onDuration(duration: Long)
	fun onStart()
	fun onPrepared()
	fun onStop()
	fun onTimeChange(current: Long, duration: Long)
	fun onError(errorType: String, ex: Exception?)
	fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int)
	fun onPlayComplete()
	fun onSeekStart(curr: Long, dist: Long)
	fun onSeekComplete()
	fun onSpeedChanged(speed: Float)
}
