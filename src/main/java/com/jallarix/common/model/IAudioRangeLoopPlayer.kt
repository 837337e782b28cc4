/*
 * Contract for a player that plays a start-to-end time range, looping by default, and reports
 * progress within that range.
 */
package com.jallarix.common.model

interface IAudioRangeLoopPlayer {
	fun getRangePlayProgress(): Float

	fun getDuration(): Int

	fun setPlayerListener(listener: AudioRangeLooperPlayerListener?)

	fun seekTo(position: Int)

	fun playRangeTime(startTime: Int, endTime: Int, isLoop: Boolean = true)

	fun stop()

	fun realease()
}
