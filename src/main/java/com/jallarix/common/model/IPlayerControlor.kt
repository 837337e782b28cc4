/*
 * Callback contract through which a playback controller reports progress, the current subtitle
 * line and subtitle lists, and changes to speed looping, A-B repeat, recycle, collected-only,
 * skip-empty and line-visibility modes, plus single-loop position and repeat count.
 */
package com.jallarix.common.model

interface IPlayerControlor {
	// 播放结束
	fun onHandlePlayNextEpisode(): Boolean

	// 当前播放进度 单位ms
	fun onPlayProgress(current: Long, duration: Long)

	// 当前播放行字幕
	fun onCurrentSubTitleChanged(subTitleFrame: SubTitleFrame?)

	fun onOriginSubTitlesChanges(subTitleFrames: List<SubTitleFrame>)

	fun onPlaySubTitlesChanges(subTitleFrames: List<SubTitleFrame>)

	// 视频速度循环
	fun onSpeedLoopModeChanged(enabled: Boolean)

	// 各子项进度
	fun onItemProgress(index: Int, subTitle: SubTitleFrame, progress: Float)

	// A-B复读
	fun onAbRepeatModeChanged(value: TimeRange?)

	/**
	 * The mode arrives as an Int constrained by the PlayRecycleMode annotation, as the
	 * line-visibility mode below is constrained by LineVisible.
	 */
	fun onPlayRecycleModeChanged(@PlayRecycleMode value: Int)

	fun onOnlyPlayCollectedChanged(value: Boolean)

	// 此视频中没有收藏的内容可以播放
	fun onNoCollectedData()

	// 跳过空行开关
	fun onSkipSpaceChanged(skip: Boolean)

	// 当前播放行显示模式
	fun onLineVisibleChanged(@LineVisible mode: Int)

	// 当前播放第几条字幕
	fun onSingleLoopFollowProgress(show: Int)

	// 第几遍播放
	fun onSingleLoopRepeatNum(num: Int)
}
