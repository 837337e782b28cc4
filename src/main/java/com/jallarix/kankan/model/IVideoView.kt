/*
 * Extends IBasePlayer with calls that read and set the player status, capture the current frame,
 * and list, read and switch audio tracks. Frame capture and the selected track may return null,
 * and changeAudioTrack also takes null.
 */
package com.jallarix.kankan.model

import android.graphics.Bitmap
import com.jallarix.common.model.IBasePlayer

interface IVideoView : IBasePlayer {
    /**
     * 获取播放器初始化相关的值
     */
    fun getVideoPlayerStatus(): VideoPlayerStatus;
    /**
     * 设置播放器初始化相关的值
     */
    fun initVideoPlayerStatus(status: VideoPlayerStatus?);

    /**
     * 获取截取当前播放画面
     */
    fun getCurrentFrame(): Bitmap?

    /**
     * 获取当前所有声音轨道信息
     */
    fun getAllAudioTrackInfos():List<TrackInfo>

    /**
     * 获取当前选中的声音轨道信息
     */
    fun getSelectedAudioTrackInfo():TrackInfo?

    /**
     * 修改当前的声音轨道
     */
    fun changeAudioTrack(trackInfo: TrackInfo?)
}
