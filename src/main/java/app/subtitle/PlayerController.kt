/*
 * Declares the operations a subtitle player exposes: playback and speed, subtitle visibility and
 * search keyword, stepping between subtitle frames, looping over a time range, and loading episode
 * data.
 */
package app.subtitle

import com.zenberia.gsxb.model.GSEpisode
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.TimeRange

interface PlayerController {
    // 播放器基础操作
    fun play()
    fun pause()
    fun resume()
    fun release()
    fun stopPlayback()
    fun seekTo(timeMs: Int)

    var speed: Float

    // 字幕显示管理
    fun showSubtitles()
    fun hideSubtitles()
    fun setSearchKeyword(keyword: String?)

    // 视频片段导航
    fun nextFrame()
    fun previousFrame()
    fun seekToFrame(frame: SubTitleFrame)

    // 循环播放管理
    fun enableLoop()
    fun disableLoop()
    fun setLoopRange(timeRange: TimeRange?)

    // 数据管理
    fun loadEpisode(episode: GSEpisode)
    fun clearSubtitles()
    fun refreshSubtitles()
    /**
     * Both the list and its elements are nullable, so callers must check each.
     */
    val subtitleFrames: List<SubTitleFrame?>?
}
