/*
 * Plays one video with subtitles. The intent holds either a ready MediaPlayInfo, plus URL info as
 * JSON, or a resource with an optional episode whose episode list is queried first. startPlay
 * points the video view at the media, restores a saved position, and hands the view, the play info
 * and the presenter's SubTitleController to a bound PlayerService. Subtitles then load on a
 * background thread. The service can connect before or after startPlay, so both paths call play on
 * the binder once the view and play info exist. Control-view buttons, volume keys, EventBus events
 * and the video listener all route into the controller or the view. Progress is written to
 * VideoPlayDao and RecentlyWatchDao on pause, on destroy, on an episode switch and after every 10
 * s of position change.
 */
package com.zenberia.gsxb.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import app.binding.PlayerBinding
import app.database.SubTitleFrameIndexDao
import app.media2.JsonHelper
import app.media2.SubtitleFileUtils
import app.media4.FileSaver
import app.media4.MediaSessionController
import app.player.PlayTimeTracker
import app.notification.AppSettings
import app.settings.LanguageConfig
import app.settings.StoragePaths
import app.translate.SubTitleController
import app.subtitle.PlayerController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jallarix.common.model.IPlayerControlor
import com.jallarix.common.model.LineVisibleNone
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.TimeRange
import com.jallarix.common.ui.activity.subtitle.SubtitleEditListActivity
import com.jallarix.kankan.model.EventChangePlayerSubtitleListCollect
import com.jallarix.kankan.model.EventPlayerCtrlNext
import com.jallarix.kankan.model.EventPlayerCtrlPause
import com.jallarix.kankan.model.EventPlayerCtrlPlay
import com.jallarix.kankan.model.EventPlayerCtrlPlayOrPause
import com.jallarix.kankan.model.EventPlayerCtrlPre
import com.jallarix.kankan.model.EventPlayerNextFrame
import com.jallarix.kankan.model.EventPlayerPreFrame
import com.jallarix.kankan.model.EventStartOrStopPlayer
import com.jallarix.kankan.model.IVideoView
import com.jallarix.kankan.model.VideoPlayerListener
import com.solratra.common.ui.activity.base.BaseMvpActivity
import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.model.EventExportEpisodeAudio
import com.zenberia.gsxb.model.EventExportEpisodeSubtitle
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.MediaPlayInfo
import com.zenberia.gsxb.model.MediaType
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.model.VideoPlayRecord
import com.zenberia.gsxb.model.VideoUrlInfo
import com.zenberia.gsxb.service.PlayerService
import com.zenberia.gsxb.tv.R
import db.RecentlyWatchDao
import db.VideoPlayDao
import mvp.MvpPresenter
import mvp.MvpView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import playback.doAsyncSingleThread
import toast.ToastUtil
import kotlin.math.abs

/**
 * Phone player: plays an episode of a resource, a local file or a URL with subtitles. Started by
 * PlayerUtils.playEpisode / playLocalVideo / playNetVideo.
 */
class PlayerActivity : BaseMvpActivity<MvpView, PlayerActivity.PlayerPresenter>(), MvpView, PlayerController {

    /** The screen's presenter: the subtitle controller and the shown single-loop count. */
    class PlayerPresenter(listener: IPlayerControlor) : MvpPresenter<MvpView>() {
        /**
         * Built with the listener from createPresenter; the activity reaches it through its
         * private controller getter.
         */
        val controller = SubTitleController(listener)
        /**
         * Read back through getCurrentIndex.
         */
        var repeatNum = 0

        fun setSubtitles(frames: List<SubTitleFrame>) = controller.setSubtitles(frames)

        fun getCurrentIndex(): Int = repeatNum
    }

    lateinit var binding: PlayerBinding
    var videoView: IVideoView? = null
    var mediaPlayInfo: MediaPlayInfo? = null
    var episode: GSEpisode? = null
    var resourceDetail: GSResourceDetail? = null
    private var urlInfo: VideoUrlInfo? = null
    private var subtitleUris: String? = null
    private var subtitleKeys: String? = null

    @MediaType
    var mediaType: Int = MediaType.Kankan

    /**
     * -1 until a line is picked; editSubtitles turns -1 into 0 with maxOf.
     */
    private var selectedIndex = -1
    val lastSelectedIndex: Int get() = selectedIndex
    /**
     * Holds a time in milliseconds that is set and read through setCurrentLineIndex and
     * getCurrentLineIndex.
     */
    private var lineTimeMs = 0
    /**
     * Position at the last periodic save. startPlay resets it to 0, so the 10 s check starts over
     * for new media.
     */
    private var lastSavedTime = 0L
    /**
     * Filled by onVideoSizeChanged and stored in VideoPlayRecord. startPlay can then size the
     * control view before the player reports the size.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    private var playerBinder: PlayerService.PlayerBinder? = null
    /**
     * Started on the first key-down of a volume key and stopped on key-up and in onDestroy.
     */
    private val volumeUpTimer = VolumeUpTimer()
    private val volumeDownTimer = VolumeDownTimer()

    val playPresenter: PlayerPresenter get() = presenter
    private val controller: SubTitleController get() = presenter.controller

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The safe cast leaves playerBinder null for a binder of another type, and then play
            // is never handed over.
            playerBinder = service as? PlayerService.PlayerBinder
            val view = videoView
            val info = mediaPlayInfo
            if (view != null && info != null) {
                // Covers a connection that arrives after startPlay, whose own playerBinder?.play
                // call found no binder yet.
                playerBinder?.play(controller, view, info)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            playerBinder = null
        }
    }

    /**
     * The listener keeps this activity, so controller callbacks can reach the helper methods
     * below.
     */
    override fun createPresenter(): PlayerPresenter = PlayerPresenter(PlayerControlListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = PlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val view = LayoutInflater.from(this).inflate(R.layout.exo_video_view, null) as com.jallarix.kankan.ui.view.exo.ExoVideoView
        view.id = R.id.video_view
        view.addPlayerStatusListener(playerListener)
        videoView = view
        // The controller gets the player before any subtitles are set.
        controller.setPlayer(view)
        controller.ensureLineVisible(VipFuncManager.isVip(2))
        binding.videoCtrlView.setCtrlCallback(this)
        // Sets the starting orientation; onConfigurationChanged updates it later.
        binding.videoCtrlView.setScreenOrientation(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // BIND_AUTO_CREATE creates the service if needed. The connection arrives later through
        // serviceConnection.
        bindService(PlayerService.createIntent(this), serviceConnection, Context.BIND_AUTO_CREATE)

        // A play info means a local file or URL. Without one, the screen needs a resource and its
        // episode list.
        val playInfo = intent.getSerializableExtra(EXTRA_PLAY_INFO) as MediaPlayInfo?
        if (playInfo != null) {
            // This URL info later feeds the control view and the recently-watched record for
            // non-Kankan media.
            urlInfo = JsonHelper.parseObject(intent.getStringExtra(EXTRA_URL_INFO), VideoUrlInfo::class.java)
            startPlay(playInfo)
            return
        }
        val resource = intent.getSerializableExtra(EXTRA_MEDIA_INFO) as GSResourceDetail?
        if (resource == null) {
            // With neither extra there is nothing to play, so the screen closes.
            finish()
            return
        }
        resourceDetail = resource
        // Without an episode, EpisodeLoadCallback starts the first one.
        episode = intent.getSerializableExtra(EXTRA_MEDIA_EPISODE) as GSEpisode?
        showLoading("")
        // showLoading runs first so the screen shows loading while the episodes are queried.
        resource.queryEpisodes(true, EpisodeLoadCallback(true, this, episode))
    }

    override fun onResume() {
        super.onResume()
        videoView?.onLifecycleResume()
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause keeps the position even if onDestroy never runs.
        saveProgress()
        videoView?.onLifecyclePause()
    }

    override fun onDestroy() {
        // Runs before onLifecycleDestroy because saveProgress reads the position and duration from
        // the view.
        saveProgress()
        volumeUpTimer.stopTimer()
        volumeDownTimer.stopTimer()
        videoView?.onLifecycleDestroy()
        PlayTimeTracker.onEvent("onDestroy", mediaType)
        try {
            // unbindService throws if the service is not bound. Any exception is printed so the
            // rest of onDestroy still runs.
            unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (landscape) {
            // Landscape hides the status bar, and portrait shows it again.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        binding.videoCtrlView.setScreenOrientation(landscape)
    }

    /** Long-pressed volume keys repeat through the timers; a release is a headset key click. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only when this setting is on are volume keys used for subtitle control. Returning true
        // consumes them, so the system volume does not change.
        if (AppSettings.isSoundKeyDoubleClickNextSub()) {
            val timer = when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> volumeUpTimer
                KeyEvent.KEYCODE_VOLUME_DOWN -> volumeDownTimer
                else -> null
            }
            if (timer != null) {
                // Held keys send repeats with repeatCount above 0. Only the first press starts the
                // timer, and the repeats are consumed.
                if (event?.repeatCount == 0) timer.startTimer()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Timers stop on every release, even when the setting is off.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) volumeUpTimer.stopTimer()
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) volumeDownTimer.stopTimer()
        // The release then goes to MediaSessionController, tagged "activity". If it handles the
        // event, the event is consumed.
        if (MediaSessionController.handleKeyEvent(this, event, "activity")) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    // ----- used by PlayerControlListener, EpisodeLoadCallback and the subtitle actions -----

    fun getActivityOf(): Activity = this

    fun setLastSelectedIndex(index: Int) {
        // The subtitle editor opens at this line.
        selectedIndex = index
    }

    fun getCurrentLineIndex(): Int = lineTimeMs

    fun setCurrentLineIndex(timeMs: Int) {
        lineTimeMs = timeMs
    }

    /** Refreshes the playback notification with the current line. */
    fun detachFromServiceOf() {
        // Does nothing until the view and play info exist. playerBinder?. also skips it while the
        // service is unbound.
        val view = videoView ?: return
        val info = mediaPlayInfo ?: return
        playerBinder?.updateNotification(controller, view, info)
    }

    fun setLineVisibleOf(type: Int) {
        binding.videoCtrlView.setLineVisible(type)
    }

    fun setRecycleModeOf(mode: Int) {
        binding.videoCtrlView.setPlayRecycleMode(mode)
    }

    /** Play info for an episode of the current resource, then playback. */
    fun setupPlayInfoOf(ep: GSEpisode) {
        episode = ep
        binding.videoCtrlView.setMediaInfo(resourceDetail, ep)
        // The title is empty when there is no resource.
        startPlay(MediaPlayInfo.newKankanPlayInfo(ep, resourceDetail?.title.orEmpty(), resourceDetail))
    }

    fun playEpisodeOf(ep: GSEpisode) {
        // Saves the current episode first, because saveProgress reads episode and mediaPlayInfo,
        // which setupPlayInfoOf replaces.
        saveProgress()
        setupPlayInfoOf(ep)
    }

    private fun startPlay(info: MediaPlayInfo) {
        val view = videoView ?: return
        mediaPlayInfo = info
        mediaType = info.mediaType
        // Makes the first onTimeChange of the new media count from 0 for the 10 s save check.
        lastSavedTime = 0L
        // Kankan episodes get their control-view info from setMediaInfo in setupPlayInfoOf. Other
        // media get the URL info and name here.
        if (info.mediaType != MediaType.Kankan) {
            binding.videoCtrlView.setMediaUrlInfo(urlInfo)
            binding.videoCtrlView.setTitle(info.name)
        }
        binding.videoCtrlView.setVideoView(view as View)
        view.setMediaRequestHeaders(info.videoRequestHeaders)
        view.setMediaPath(info.getVideoUriFirstDownloaded())
        // A saved position is applied once the player is ready.
        val record = VideoPlayDao.findByEpisodeId(info.videoThirdId.orEmpty())
        // Restores only a position strictly inside the media. A record of 120000 ms out of 120000
        // ms starts from the beginning.
        if (record != null && record.currentTime > 0 && record.currentTime < record.duration) {
            view.seekTo(record.currentTime)
        }
        // Uses the size saved last time until onVideoSizeChanged reports the real one.
        if (record != null && record.videoWidth > 0 && record.videoHeight > 0) {
            binding.videoCtrlView.setVideoSize(record.videoWidth, record.videoHeight)
        }
        // If the service has not connected yet, playerBinder is null and onServiceConnected starts
        // playback instead.
        playerBinder?.play(controller, view, info)
        loadSubtitlesOf()
    }

    /** Loads the play info's subtitles; playback starts once they are set (or cleared). */
    fun loadSubtitlesOf() {
        val info = mediaPlayInfo ?: return
        // Subtitle URIs keyed by language.
        val subtitles = info.getAllLanguageSubtitles(LanguageConfig.sourceLanguage)
        // Values and keys come from the same map, so the nth key belongs to the nth URI in the
        // joined strings.
        val uris = subtitles.values.joinToString(";;")
        val keys = subtitles.keys.joinToString(";;")
        // Stored as null when there are no subtitles; editSubtitles then reports nothing to edit.
        subtitleUris = uris.ifEmpty { null }
        subtitleKeys = keys
        // Results are applied on a later main-thread turn, after onResume, so playback can start;
        // a load that ends after another play info was set (episode switched) is dropped.
        doAsync {
            if (subtitles.isEmpty()) {
                uiThread { if (mediaPlayInfo === info) ClearSubtitles(this@PlayerActivity)(it) }
                return@doAsync
            }
            // A failed load becomes an empty list, which leads to the reload prompt.
            val frames = try {
                if (info.mediaType == MediaType.LocalFile) {
                    // Local files and other media use different SubtitleFileUtils calls; only the
                    // second passes the name and icon.
                    SubtitleFileUtils.getSubtitles(uris, StoragePaths.externalDownloadDir, keys, null)
                } else {
                    SubtitleFileUtils.fetchSubtitles(uris, StoragePaths.externalDownloadDir, keys, info.name, info.iconUrl, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            // The saved time offset is keyed by the joined URI string and is 0 when no record
            // exists.
            val offset = SubTitleFrameIndexDao.query(uris)?.timeOffsetMs ?: 0
            val apply = if (frames.isEmpty()) ReloadSubtitlesPrompt(this@PlayerActivity, ArrayList(0)) else ApplySubtitles(this@PlayerActivity, frames)
            uiThread {
                if (mediaPlayInfo !== info) return@uiThread
                // The offset is set before the frames are applied.
                controller.timeOffsetMs = offset
                apply(it)
            }
        }
    }

    private fun saveProgress() {
        val view = videoView ?: return
        val info = mediaPlayInfo ?: return
        // Both values are read on the calling thread, before the background save.
        val current = view.getMediaCurrentTime()
        val duration = view.getMediaDuration()
        // Skips the save when nothing has played or the duration is unknown (0 or below).
        if (current <= 0 || duration <= 0) return
        val width = videoWidth
        val height = videoHeight
        val record = when (info.mediaType) {
            MediaType.Kankan -> {
                val media = resourceDetail
                val ep = episode
                // The episode position is its index in the resource's list. The third episode
                // gives 2, a missing one gives -1, and a null list gives 0.
                if (media != null && ep != null) RecentlyWatchRecord(media, ep, media.mediaEpisodes?.indexOfFirst { it.id == ep.id } ?: 0) else null
            }
            MediaType.LocalFile -> RecentlyWatchRecord(info.videoUri)
            else -> urlInfo?.let { RecentlyWatchRecord(it) }
        }
        // A single background thread writes the saves in the order they were made.
        doAsyncSingleThread {
            // A finished video (current equal to duration) is not written to VideoPlayDao, so the
            // next start does not seek to the end. The recently-watched entry is still updated.
            if (current < duration) {
                VideoPlayDao.save(VideoPlayRecord(info.videoThirdId.orEmpty(), current, duration, width, height))
            }
            record?.let { RecentlyWatchDao.saveProgress(it, current, duration, it.episodePosition) }
        }
    }

    private val playerListener = object : VideoPlayerListener {
        override fun onDuration(duration: Long) {}

        override fun onStart() {
            binding.videoCtrlView.setPlayStatus(true)
        }

        override fun onPrepared() {
            binding.videoCtrlView.hideWaitRender()
        }

        override fun onStop() {
            binding.videoCtrlView.setPlayStatus(false)
            PlayTimeTracker.onEvent("onStop", mediaType)
        }

        override fun onTimeChange(current: Long, duration: Long) {
            PlayTimeTracker.onTimeChange(current, mediaType)
            controller.onTimeChange(current, duration)
            // Progress is saved every 10 s of position change.
            if (abs(current - lastSavedTime) >= 10 * 1000) {
                lastSavedTime = current
                saveProgress()
            }
        }

        override fun onError(errorType: String, ex: Exception?) {
            PlayTimeTracker.onEvent("onError", mediaType)
            binding.videoCtrlView.hideWaitRender()
            ToastUtil.makeText(this@PlayerActivity, "播放失败：$errorType", Toast.LENGTH_LONG).show()
        }

        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
            this@PlayerActivity.videoWidth = videoWidth
            this@PlayerActivity.videoHeight = videoHeight
            binding.videoCtrlView.setVideoSize(videoWidth, videoHeight)
        }

        override fun onPlayComplete() {
            // The subtitle controller handles the end of playback.
            controller.handlePlayFinished()
        }

        override fun onSeekStart(curr: Long, dist: Long) {
            // A target beyond the current position shows the forward animation.
            binding.videoCtrlView.showSeekingAnim(dist > curr)
        }

        override fun onSeekComplete() {
            binding.videoCtrlView.hideSeekingAnim()
        }

        override fun onSpeedChanged(speed: Float) {
            binding.videoCtrlView.setSpeed(speed)
        }

        override fun onVideoRenderingStart() {
            binding.videoCtrlView.hideWaitRender()
        }

        override fun onSetUri() {
            binding.videoCtrlView.showWaitRender()
        }
    }

    // ----- PlayerController: the control view's buttons -----

    override fun play() {
        videoView?.startPlay()
    }

    override fun pause() {
        videoView?.stopPlay()
    }

    override fun resume() {
        videoView?.startPlay()
    }

    override fun release() {
        // Releases the video view, as onDestroy does.
        videoView?.onLifecycleDestroy()
    }

    /** Stops and goes back to the start. */
    override fun stopPlayback() {
        controller.stopPlaying(true)
    }

    /** Subtitle list's edit button: opens the subtitle editor on the loaded subtitles. */
    fun editSubtitles() {
        val info = mediaPlayInfo
        val uris = subtitleUris
        // Editing needs play info, a non-blank URI string and editable subtitles.
        if (info == null || uris.isNullOrBlank() || !info.isSubtitleEditable) {
            ToastUtil.makeText(this, "没有可编辑的字幕", Toast.LENGTH_SHORT).show()
            return
        }
        // Playback pauses before the editor opens.
        pause()
        SubtitleEditListActivity.start(
            this, uris, subtitleKeys, info.name, info.iconUrl, maxOf(selectedIndex, 0),
            null, info.getVideoUriFirstDownloaded(), info.videoRequestHeaders
        )
    }

    private fun togglePlay() {
        // With no view, play() is called and does nothing.
        if (videoView?.isStarted == true) pause() else play()
    }

    override fun seekTo(timeMs: Int) {
        // Seeks go through the subtitle controller, not straight to the view.
        controller.seekTo(timeMs.toLong())
    }

    override var speed: Float
        get() = videoView?.getSpeed() ?: 1.0f
        set(value) {
            videoView?.setSpeed(value)
        }

    /** The next line mode of the settings' set that shows subtitles. */
    override fun showSubtitles() {
        controller.cycleLineVisible(VipFuncManager.isVip(2))
    }

    override fun hideSubtitles() {
        controller.setLineVisible(LineVisibleNone)
    }

    /** Leaves landscape first, then the screen. */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    /** Subtitle list's search button: jumps to the first line containing a keyword. */
    override fun setSearchKeyword(keyword: String?) {
        val input = EditText(this)
        input.hint = "输入要查找的单词或句子"
        MaterialAlertDialogBuilder(this)
            .setTitle("查找字幕")
            .setView(input)
            .setPositiveButton("查找") { dialog, _ ->
                val text = input.text.toString().trim()
                // Finds the first frame, in list order, with a shown line that contains the text,
                // ignoring case.
                val frame = controller.originSubtitles.firstOrNull { f -> f.getShowLines().any { it.text.contains(text, true) } }
                // The empty check matters because every line contains "", so an empty search would
                // otherwise jump to the first frame.
                if (text.isEmpty() || frame == null) {
                    ToastUtil.makeText(this, "没有找到：$text", Toast.LENGTH_SHORT).show()
                } else {
                    controller.seekToFrame(frame, true, true)
                }
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun nextFrame() {
        controller.playNextSubtitle()
    }

    override fun previousFrame() {
        controller.playPrevSubtitle()
    }

    override fun seekToFrame(frame: SubTitleFrame) {
        controller.seekToFrame(frame, true, true)
    }

    /** Single loop, then loop and follow. */
    override fun enableLoop() {
        controller.cyclePlayRecycleMode(true)
    }

    override fun disableLoop() {
        controller.setPlayRecycleMode(SubTitleController.RECYCLE_MODE_OFF)
    }

    override fun setLoopRange(timeRange: TimeRange?) {
        controller.setAbRepeatRange(timeRange)
    }

    override fun loadEpisode(episode: GSEpisode) {
        // Choosing the episode that is already playing does nothing, so playback is not restarted.
        if (episode.id != this.episode?.id) {
            playEpisodeOf(episode)
        }
    }

    override fun clearSubtitles() {
        // The same subtitle action that loadSubtitlesOf applies when there are no subtitles.
        ClearSubtitles(this).invoke(this)
    }

    override fun refreshSubtitles() {
        loadSubtitlesOf()
    }

    override val subtitleFrames: List<SubTitleFrame?>
        get() = controller.originSubtitles

    // ----- headset, media session and notification commands -----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerCtrlPlayOrPause) = togglePlay()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventStartOrStopPlayer) = togglePlay()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerCtrlPlay) = play()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerCtrlPause) = pause()

    /**
     * Next-track and next-frame events both move to the next subtitle, and the two previous events
     * below move back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerCtrlNext) = controller.playNextSubtitle()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerNextFrame) = controller.playNextSubtitle()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerCtrlPre) = controller.playPrevSubtitle()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventPlayerPreFrame) = controller.playPrevSubtitle()

    /** The subtitle list's only-collected button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventChangePlayerSubtitleListCollect) = controller.toggleOnlyPlayCollected()

    // ----- share sheet: exports of the playing episode to a place the user picks -----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventExportEpisodeSubtitle) {
        // Ignores exports for any episode other than the playing one.
        val ep = episode?.takeIf { it.id == event.episodeId } ?: return
        FileSaver.exportSubtitles(this, controller.originSubtitles, "${ep.title}.txt")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventExportEpisodeAudio) {
        val ep = episode?.takeIf { it.id == event.episodeId } ?: return
        // The extension is the text after the audio URL's last dot. For ".../ep1.m4a" the file is
        // named "Title.m4a".
        FileSaver.exportAudio(this, ep.audioUrl, ep.title + "." + ep.audioUrl.orEmpty().substringAfterLast('.'), null)
    }

    companion object {
        /**
         * Intent extra keys that onCreate reads.
         */
        const val EXTRA_MEDIA_INFO = "MediaInfo"
        const val EXTRA_MEDIA_EPISODE = "MediaEpisode"
        const val EXTRA_PLAY_INFO = "MediaPlayInfo"
        const val EXTRA_URL_INFO = "VideoUrlInfo"
    }
}
