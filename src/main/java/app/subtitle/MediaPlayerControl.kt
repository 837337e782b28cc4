package app.subtitle

/**
 * Basic player operations only, without the subtitle features of PlayerController.
 */
interface MediaPlayerControl {
    // 基础播放状态
    val currentPosition: Int
    val duration: Int

    // 播放控制
    fun play()
    fun pause()
    fun seekTo(pos: Int)

    // 获取/设置播放速度
    var playbackSpeed: Float

    // 停止播放
    fun stop()

    // 释放播放器资源
    fun release()

    // 单击
    fun onTap()
}
