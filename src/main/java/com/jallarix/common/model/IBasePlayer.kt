/*
 * Player contract covering media source and request headers, position and duration (the current
 * time is in milliseconds), lifecycle forwarding, seeking, start and stop, speed, and turning
 * volume on or off; listeners added here receive status callbacks.
 */
package com.jallarix.common.model

import android.net.Uri

interface IBasePlayer {
	fun setMediaUri(uri: Uri)

	fun setMediaRequestHeaders(headers: Map<String, String>?)

	// 多种设置播放源
	fun setMediaPath(path: String)
	fun getMediaUri(): Uri?
	fun getMediaDuration(): Long
	fun getMediaCurrentTime(): Long // ms

	fun addPlayerStatusListener(listener: IPlayerStatusListener)
	fun removePlayerStatusListener(listener: IPlayerStatusListener)

	fun onLifecycleStart()
	fun onLifecycleResume()
	fun onLifecyclePause()
	fun onLifecycleStop()
	fun onLifecycleDestroy()

	// 播放跳转 ms
	fun seekTo(ms: Long)

	val isSeekable: Boolean

	val isSeeking: Boolean

	fun startPlay()

	fun stopPlay()

	val isStarted: Boolean

	val isPlaying: Boolean

	// 视频倍速
	fun setSpeed(speed: Float): Boolean

	fun getSpeed(): Float

	fun enableVolume()

	fun disableVolume()
}
