/*
 * Plays one episode of a media resource full screen on a TV, with a D-pad overlay for choosing
 * episodes, sentence loop, subtitle lines, speed and single-episode loop. launch picks the episode
 * and starts the activity. onCreate then reads the Intent into PlayerViewModel and runs the access
 * check, which loads the detail and episode list and calls playEpisode. The MediaPlayInfo that
 * playEpisode sets makes PlayerView attach the video view and start playback. Player callbacks
 * write into the view model's Compose state, which drives TvPlayerScreen and every overlay, while
 * onKeyUp toggles controlsVisible and steps subtitles. Progress is saved by uploadPlayRecord and
 * saveWatchRecord on periodic time updates and again on destroy.
 */
package com.zenberia.gsxbtv.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.solratra.common.ui.activity.base.BaseActivity
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.MediaPlayInfo
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.model.VideoPlayRecord
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.Result
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.kankan.model.IVideoView
import com.jallarix.kankan.model.VideoPlayerListener
import com.jallarix.kankan.ui.view.exo.ExoVideoView
import db.RecentlyWatchDao
import db.VideoPlayDao
import ui.dimens.AppDimens
import app.ui.booleanOrFalse
import app.ui.longOrZero
import app.ui.numberOrZero
import app.ui.orDefault
import app.settings.LanguageConfig
import app.media.MediaDetailRepository
import app.media.MediaPurchaseRepository
import app.player.PlayTimeTracker
import playback.doAsyncSingleThread
import app.notification.AppSettings
import app.translate.SubTitleController
import app.ui.theme.TvDarkTheme
import toast.ToastUtil
import app.util.ActivityStack
import app.util.AppLogger
import app.util.AppNavigator
import app.util.TimeUtils
import app.ui.compose.EpisodesSelectRows
import app.ui.compose.LoadingView
import widget.OptionSelector
import app.ui.compose.RetryView
import kotlin.math.abs

/**
 * Owns the video view, the subtitle controller and the view model. Composables read the view
 * model's state, and the player listener built in createVideoView writes to it.
 */
class TvPlayerActivity : BaseActivity() {
    companion object {
        /**
         * Appends a coloured segment only when text is non-blank, and puts " | " before it only if
         * the builder already holds text. For example, "1.5x", then "", then a loop label gives
         * "1.5x | <loop label>" with no stray separator.
         */
        private fun AnnotatedString.Builder.appendInfoSegment(text: String?, color: Color) {
            if (!text.isNullOrBlank()) {
                if (length > 0) {
                    append(" | ")
                }
                withStyle(SpanStyle(color = color)) {
                    append(text)
                }
            }
        }

        /**
         * TvPlayerActivity启动器
         */
        fun launch(mediaInfo: GSResourceDetail, episode: GSEpisode?) {
            // With no activity on top there is no context to start from, so the call does nothing.
            val activity = ActivityStack.topActivity ?: return
            val account = AccountManager.account
            // Only a caller whose account has no token is blocked, and only once PlayTimeTracker's
            // played time has reached 3600000. An account with a non-blank token always passes
            // this check.
            if (account?.token.isNullOrBlank() && PlayTimeTracker.getPlayedTime() >= 3600000L) {
                ToastUtil.makeText(activity, "请先登录").show()
                return
            }
            // Asks ActivityStack to finish an already open TvPlayerActivity before the new one is
            // started.
            ActivityStack.finishActivity(TvPlayerActivity::class.java)
            val intent = Intent(activity, TvPlayerActivity::class.java).apply {
                putExtra("MediaInfo", mediaInfo)
                // When no episode is given, the episode stored in this media's recent-watch record
                // is used. If that is null too, loadResource later falls back to the first episode
                // of the list.
                val ep = episode ?: RecentlyWatchDao.findByMediaId(mediaInfo.id)?.gSEpisodeDetail
                putExtra("MediaEpisode", ep)
            }
            AppNavigator.startActivity(activity, intent)
        }
    }

    /**
     * Built lazily by createVideoView. Reading playerController in onCreate binds the controller
     * to it, so it is normally created there.
     */
    internal val videoView: IVideoView by lazy {
        createVideoView()
    }

    /**
     * Scoped with viewModels(), so the Compose state in it outlives configuration changes of the
     * activity.
     */
    internal val viewModel: PlayerViewModel by viewModels()

    /**
     * Pairs the subtitle controller with a PlayerControlListener for this activity and binds it to
     * the video view when first read. Key handling, the player listener and the view model all go
     * through this one instance.
     */
    internal val playerController: SubTitleController by lazy {
        SubTitleController(PlayerControlListener(this)).apply {
            setPlayer(videoView)
        }
    }
    /**
     * Passed with every PlayTimeTracker event. saveWatchRecord writes only while it is neither 0
     * nor 2.
     */
    private var playerType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this window is shown, so the TV does not sleep
        // mid-video.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.loadFromIntent(intent)
        if (viewModel.media.value == null) {
            finish()
            return
        }
        // Must run after loadFromIntent, because it dereferences media.value with !!. On success
        // it goes on to load the detail and play.
        viewModel.checkAccessAndPlay(playerController)
        setContent {
            TvDarkTheme { TvPlayerScreen() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Position and duration are read before onLifecycleDestroy, so they come from the player
        // before it is torn down.
        val positionMs = videoView.getMediaCurrentTime().longOrZero()
        val durationMs = videoView.getMediaDuration().longOrZero()
        val videoWidth = viewModel.videoSize.value?.first
        val videoHeight = viewModel.videoSize.value?.second
        videoView.onLifecycleDestroy()
        PlayTimeTracker.onEvent("onDestroy", playerType)
        // Saves only when the duration is positive and a video size is known. The play record is
        // saved on this thread (instance = true), and the watch record is queued to the background
        // executor.
        if (durationMs > 0 && videoWidth != null && videoHeight != null) {
            uploadPlayRecord(positionMs.toInt(), durationMs.toInt(), videoWidth, videoHeight, true)
            saveWatchRecord(positionMs.toInt(), durationMs.toInt())
        }
    }

    // controlsVisible：0 隐藏控制栏，1 显示控制栏
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        AppLogger.error("TvPlayer onKeyUp keyCode=$keyCode")
        // When the overlay is hidden, LEFT and RIGHT step through subtitles and CENTER toggles
        // play. When it is shown, LEFT, RIGHT and BACK fall through to super, so focus navigation
        // and normal back handling apply. Back first hides a visible overlay, DOWN opens it, and
        // MENU toggles it.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (viewModel.controlsVisible.value == 1) {
                    viewModel.controlsVisible.value = 0
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (viewModel.controlsVisible.value == 0) {
                    viewModel.controlsVisible.value = 1
                    return true
                }
            }
            KeyEvent.KEYCODE_MENU -> {
                if (viewModel.controlsVisible.value == 0) {
                    viewModel.controlsVisible.value = 1
                    return true
                }
                viewModel.controlsVisible.value = 0
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (viewModel.controlsVisible.value == 0) {
                    playerController.playPrevSubtitle()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (viewModel.controlsVisible.value == 0) {
                    playerController.playNextSubtitle()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // ctrlFocused is kept up to date by CtrlView's onFocusChanged. CENTER therefore
                // toggles playback unless a control in the visible bar holds focus, where the
                // press is left to that control.
                if (viewModel.controlsVisible.value == 0 || !viewModel.ctrlFocused.value) {
                    if (viewModel.playing.value) {
                        videoView.stopPlay()
                    } else {
                        videoView.startPlay()
                        // Resuming hides the overlay again. The onStop callback shows it when
                        // playback pauses, so pausing and resuming toggle the bar.
                        viewModel.controlsVisible.value = 0
                    }
                    return true
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Each lifecycle callback is forwarded to the video view so the player follows the
        // activity's state.
        videoView.onLifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        videoView.onLifecycleResume()
    }

    override fun onStart() {
        super.onStart()
        videoView.onLifecycleStart()
    }

    override fun onStop() {
        super.onStop()
        videoView.onLifecycleStop()
    }

    @Composable
    private fun CannotPlayView() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.pagePadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "无法播放",
                modifier = Modifier
                    .padding(8.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            if (!viewModel.errorTextState.value.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                Text(
                    text = viewModel.errorTextState.value.toString(),
                    modifier = Modifier
                        .padding(8.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    @Composable
    private fun CtrlView() {
        // 焦点请求对象，用于控制焦点状态
        val rootRequester = remember { FocusRequester() }
        // Chooses which settings panel sits above the control row: 0 episodes, 1 sentence loop, 2
        // subtitle lines, 3 speed, 4 single-episode loop. Any other value, including the starting
        // -1, shows no panel. The state is handed to ControlRowContent.
        val ctrlMode = remember { mutableStateOf(-1) }
        Column(
            modifier = Modifier
                .background(getFloatBackground())
                .fillMaxWidth()
                .padding(horizontal = AppDimens.itemSpacing, vertical = AppDimens.innerSpacing)
                .focusRequester(rootRequester)
                .onFocusChanged { focusState ->
                    viewModel.ctrlFocused.value = focusState.hasFocus
                    AppLogger.error("TvPlayer ctrl hasFocus=${focusState.hasFocus}")
                }
                .onKeyEvent {
                    // Returning false consumes nothing, so every key still reaches the focused
                    // children and the activity's onKeyUp.
                    false
                },
            horizontalAlignment = Alignment.Start,
        ) {
            when (ctrlMode.value) {
                0 -> {
                    EpisodesSelectView()
                    Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                }

                1 -> {
                    LoopSelectView()
                    Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                }

                2 -> {
                    LineVisibleSelectView()
                    Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                }

                3 -> {
                    SpeedSelectView()
                    Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                }

                4 -> {
                    EpisodeLoopSetView()
                    Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                }
            }
            // 为导航子项创建焦点请求对象
            val navigatorRow = remember { FocusRequester() }
            // Five focus requesters, created once through remember and kept across recompositions,
            // are handed to ControlRowContent together with ctrlMode.
            val currentSelectChild = remember { List(5) { FocusRequester() } }
            // 控制选项行
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(
                    space = AppDimens.innerSpacing,
                    alignment = Alignment.Start,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .selectableGroup()
                    .focusRequester(navigatorRow)
                    .focusProperties(FocusBinding(navigatorRow)),
            ) {
                // ControlRowContent yields a function that is invoked here with the LazyRow's list
                // scope as its receiver.
                ControlRowContent(currentSelectChild, ctrlMode, this@TvPlayerActivity)(this)
            }
            Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
            // The progress row is the last item of the control panel, so it shows only while the
            // overlay is visible.
            ProgressView()
        }
    }

    @Composable
    private fun EpisodeLoopSetView() {
        // A local copy of AppSettings' flag, so the selector recomposes right after a change. The
        // setting itself is written through to AppSettings as well.
        val singleLoop = remember { mutableStateOf(AppSettings.isEpisodeSingleLoop()) }
        val options = arrayListOf("开启", "关闭")
        // Index 0 means on and 1 means off, so a stored true selects index 0.
        val curIndex = if (!singleLoop.value) 1 else 0
        OptionSelector(
            Modifier.fillMaxWidth(),
            Modifier.width(180.dp),
            options,
            { it },
            curIndex,
            { index ->
                if (index != curIndex) {
                    singleLoop.value = index == 0
                    AppSettings.setEpisodeSingleLoop(index == 0)
                }
            },
        ) {
            Text(text = "单集循环")
        }
    }

    @Composable
    private fun EpisodesSelectView() {
        val episodes = viewModel.episodes.value
        // With a null or empty episode list no selector is drawn at all.
        if (episodes.isNullOrEmpty()) return
        // Yields -1 when the current episode is absent from the list. That -1 is passed to both
        // the rows and the listener.
        val curIndex = episodes.indexOfFirst { viewModel.episode.value?.id == it.id }
        EpisodesSelectRows(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            episodes,
            curIndex,
            EpisodeSelectListener(curIndex, this),
        )
    }

    @Composable
    private fun FollowMuteView(modifier: Modifier) {
        // Drawn only for a volume of 0 to 99. At the starting 100, or any value outside that
        // range, nothing appears.
        val vol = viewModel.volume.value
        when (vol) {
            !in 0..99 -> {}
            else -> {
                Box(
                    modifier = modifier.wrapContentSize(Alignment.Center)
                ) {
                    val bgColor = MaterialTheme.colorScheme.background.copy(alpha = 0.8f)
                    // 圆形底色
                    Canvas(
                        modifier = Modifier.size(80.dp)
                    ) {
                        drawCircle(color = bgColor)
                    }
                    // The ring's fill is volume / 100. For example, a volume of 40 fills 0.4 of
                    // the circle over the yellow and grey track.
                    CircularProgressIndicator(
                        progress = { vol / 100f },
                        modifier = Modifier.size(80.dp),
                        color = colorResource(R.color.app_yellow),
                        strokeWidth = 6.dp,
                        trackColor = colorResource(R.color.grey1),
                    )
                    Icon(
                        painter = painterResource(R.mipmap.ic_mute),
                        contentDescription = "mute",
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        tint = colorResource(R.color.app_red),
                    )
                }
            }
        }
    }

    /**
     * 字幕显示方式选择
     */
    @Composable
    private fun LineVisibleSelectView() {
        val options = arrayListOf("双语", "英文", "中文", "隐藏")
        // Each label maps position by position onto a subtitleMode value: bilingual 0, English 1,
        // Chinese 2, hidden 3. A mode missing from the list gives curIndex -1.
        val optionValues = arrayListOf(0, 1, 2, 3)
        val curIndex = optionValues.indexOf(viewModel.subtitleMode.value)
        OptionSelector(
            Modifier.fillMaxWidth(),
            Modifier.width(120.dp),
            options,
            { it },
            curIndex,
            SubtitleLineListener(curIndex, this, optionValues),
        ) {
            Text(text = "字幕")
        }
    }

    /**
     * 循环模式选择
     */
    @Composable
    private fun LoopSelectView() {
        val options = arrayListOf("关闭", "仅播放", "播放并跟读")
        // Labels map onto loopMode values 0 off, 1 play only, 2 play and repeat aloud, matching
        // the hints built in TipView.
        val optionValues = arrayListOf(0, 1, 2)
        val curIndex = optionValues.indexOf(viewModel.loopMode.value)
        OptionSelector(
            Modifier.fillMaxWidth(),
            Modifier.width(180.dp),
            options,
            { it },
            curIndex,
            PlayRecycleModeListener(curIndex, this, optionValues),
        ) {
            Text(text = "单句循环")
        }
    }

    @Composable
    private fun PlayErrorView() {
        // Shown while playFailed is true, once onError has fired.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.pagePadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "播放失败",
                modifier = Modifier
                    .padding(8.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            // errorText is a plain field, not Compose state. It is shown because onError sets it
            // in the same callback as playFailed, and that state change causes the recomposition
            // that reads it.
            if (!viewModel.errorText.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
                Text(
                    text = viewModel.errorText.toString(),
                    modifier = Modifier
                        .padding(8.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

    }

    @Composable
    private fun PlayerAndCtrlView() {
        // Nothing is drawn until playEpisode has set the play info.
        if (viewModel.mediaPlayInfo.value == null) return
        // Children stack in order: video at the bottom, then the title and tip column, then
        // subtitles and controls, with the mute ring and seek icon centred on top.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            PlayerView()
            // 顶部栏
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.TopStart),
            ) {
                // The title appears only with the overlay, but the tip line of speed, subtitle and
                // loop hints is always shown.
                if (viewModel.controlsVisible.value == 1) {
                    TitleView()
                }
                TipView()
            }
            // 底部
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomStart),
            ) {
                SubtitleView()
                if (viewModel.controlsVisible.value == 1) {
                    CtrlView()
                }
            }
            FollowMuteView(modifier = Modifier.align(Alignment.Center))
            SeekAnimView(modifier = Modifier.align(Alignment.Center))
        }
    }

    @Composable
    private fun PlayerView() {
        val playInfo = viewModel.mediaPlayInfo.value
        if (playInfo != null) {
            // The factory hands the same lazily created video view to Compose, so the player
            // outlives recompositions.
            AndroidView(
                factory = { videoView as View },
                modifier = Modifier.fillMaxSize(),
            )
            // Keyed on the play info, so startPlayback runs once per episode. It runs again only
            // when playEpisode sets a new MediaPlayInfo, such as for the next episode, and not on
            // every recomposition.
            LaunchedEffect(viewModel.mediaPlayInfo.value) {
                startPlayback(playInfo, this@TvPlayerActivity)
            }
        }
    }

    @Composable
    private fun ProgressView(
        modifier: Modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
    ) {
        Row(
            modifier = modifier
                .wrapContentHeight(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // currentTime and duration start from the saved record that playEpisode restores.
            val curTime = viewModel.currentTime.value
            val duration = viewModel.duration.value
            // The icon follows the playing flag, which the player's onStart and onStop callbacks
            // keep up to date.
            Icon(
                painter = painterResource(
                    id = if (viewModel.playing.value) {
                        R.mipmap.icon_play_pause
                    } else {
                        R.mipmap.icon_play_start
                    }
                ),
                contentDescription = "play Status",
                modifier = Modifier.size(20.dp),
            )
            Spacer(modifier = Modifier.width(AppDimens.innerSpacing))
            val currentTimeText = TimeUtils.formatHms(curTime)
            Text(
                text = currentTimeText,
                modifier = Modifier.wrapContentSize(Alignment.Center),
            )
            // The fraction comes from ProgressFraction with the same two values shown as text on
            // either side. The weight lets the bar take the space left between them.
            LinearProgressIndicator(
                progress = ProgressFraction(curTime, duration),
                modifier = Modifier
                    .padding(horizontal = AppDimens.innerSpacing, vertical = 0.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                color = colorResource(R.color.app_yellow),
                trackColor = colorResource(R.color.grey1),
            )
            val durationText = TimeUtils.formatHms(duration)
            Text(
                text = durationText,
                modifier = Modifier.wrapContentSize(Alignment.Center),
            )
        }
    }

    // seekDirection：0 无，1 快进，2 快退
    @Composable
    private fun SeekAnimView(modifier: Modifier) {
        // Direction 0 removes the icon from composition entirely. onSeekStart sets 1 or 2, and
        // onSeekComplete resets it to 0.
        val direction = viewModel.seekDirection.value
        if (direction == 0) return
        // Because the view leaves composition after each seek, every new seek starts with a fresh
        // Animatable at 0.
        val infiniteTransition = remember { Animatable(0f) }
        // seek 时播放动画
        LaunchedEffect(true) {
            spin(infiniteTransition)
        }
        Icon(
            painter = painterResource(
                id = if (direction == 2) {
                    R.mipmap.player_icon_rotateback_white
                } else {
                    R.mipmap.player_icon_rotatefwd_white
                }
            ),
            contentDescription = "seeking",
            modifier = modifier
                .size(80.dp)
                .graphicsLayer(RotationLayer(direction, infiniteTransition)),
            tint = Color.White,
        )
    }

    @Composable
    private fun SpeedSelectView() {
        val options = arrayListOf("0.25", "0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0")
        // Each label is parsed and compared with the current speed. The starting 1.0f selects
        // index 3, and a speed not in the list gives -1.
        val curIndex = options.indexOfFirst { viewModel.playbackSpeed.value == it.toFloat() }
        OptionSelector(
            Modifier.fillMaxWidth(),
            Modifier.width(110.dp),
            options,
            { it },
            curIndex,
            PlaybackSpeedListener(curIndex, this, options),
        ) {
            Text(text = "倍速")
        }
    }

    // subtitleMode：0 双语，1 英文，2 中文，3 隐藏
    @Composable
    private fun SubtitleView() {
        val subtitleFrame = viewModel.subtitleFrame.value
        val viewMode = viewModel.subtitleMode.value
        // Without a current frame, not even the countdown is drawn.
        if (subtitleFrame == null) return
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimens.pagePadding, vertical = AppDimens.innerSpacing)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val countdown = viewModel.countdown.value
            // The countdown is drawn above the lines whenever it is positive, even in mode 3 where
            // the lines themselves are hidden.
            if (countdown > 0) {
                Text(
                    text = countdown.toString(),
                    modifier = Modifier
                        .wrapContentSize(
                            Alignment.Center,
                        ),
                    color = colorResource(R.color.light_green),
                    style = MaterialTheme.typography.displayMedium,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
            val lines = subtitleFrame.getShowLines()
            // The first line shows in modes 0 and 1, and the second, when present, in modes 0 and
            // 2. For example, mode 2 with a one-line frame draws no subtitle text.
            if (lines.isNotEmpty() && viewMode != 3) {
                if (viewMode == 0 || viewMode == 1) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(background = Color.Black.copy(alpha = 0.8f))) {
                                append(lines[0].text)
                            }
                        },
                        modifier = Modifier
                            .wrapContentSize(
                                Alignment.Center,
                            ),
                        color = colorResource(R.color.subtitle_line1_color),
                        style = MaterialTheme.typography.displaySmall,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                    )
                }
                if (lines.size > 1) {
                    if (viewMode == 2 || viewMode == 0) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(background = Color.Black.copy(alpha = 0.8f))) {
                                    append(lines[1].text)
                                }
                            },
                            modifier = Modifier
                                .wrapContentSize(
                                    Alignment.Center,
                                ),
                            color = colorResource(R.color.subtitle_line2_color),
                            style = MaterialTheme.typography.displaySmall,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun TipView() {
        val prefixText = buildAnnotatedString {
            withStyle(SpanStyle(background = Color.Black.copy(alpha = 0.9f))) {
                val speed = viewModel.playbackSpeed.value
                // At normal speed an empty segment is passed, so appendInfoSegment skips it. At
                // 1.5 the segment reads "1.5x".
                appendInfoSegment(
                    if (speed == 1.0f) {
                        ""
                    } else {
                        "${speed}x"
                    },
                    colorResource(R.color.blue2),
                )

                // 字幕提示
                val viewMode = viewModel.subtitleMode.value
                // Mode 0 (bilingual) yields no hint, since that is the default display.
                val viewModeText = when (viewMode) {
                    1 -> "只显示英文字幕"
                    2 -> "只显示中文字幕"
                    3 -> "已隐藏字幕"
                    else -> ""
                }
                appendInfoSegment(
                    viewModeText,
                    colorResource(R.color.lime2),
                )

                // 循环模式提示
                val loopMode = viewModel.loopMode.value
                val loopModeText = when (loopMode) {
                    1 -> "单句循环"
                    2 -> "循环并跟读"
                    else -> ""
                }
                appendInfoSegment(
                    loopModeText,
                    colorResource(R.color.btn_green_normal),
                )
            }
        }
        // With the defaults, speed 1.0 and modes 0, the text is empty and no tip bar is drawn.
        // Speed 1.5 with mode 3 and loop 1 reads "1.5x | <hidden-subtitle hint> | <loop hint>".
        if (prefixText.isNotBlank()) {
            Text(
                text = prefixText,
                modifier = Modifier
                    .wrapContentSize(
                        Alignment.Center,
                    )
                    .padding(AppDimens.innerSpacing),
                color = colorResource(R.color.white),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    private fun TitleView() {
        // The title comes from the current episode. A missing or blank title leaves the top bar
        // out.
        val titleText = viewModel.episode.value?.title.orEmpty()
        if (titleText.isNotBlank()) {
            Text(
                text = titleText,
                modifier = Modifier
                    .background(getFloatBackground())
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(AppDimens.innerSpacing),
                color = Color.White,
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Left,
                maxLines = 1,
            )
        }
    }

    // loadStatus：0、1 加载中，3 加载失败，其余为加载完成
    @Composable
    internal fun TvPlayerScreen() {
        // The checks run in priority order: an access message wins over a playback failure, which
        // wins over the loading state. loadStatus 2, set once loadResource succeeds, falls into
        // the player branch.
        when {
            !viewModel.errorTextState.value.isNullOrBlank() -> {
                CannotPlayView()
            }

            viewModel.playFailed.value -> {
                PlayErrorView()
            }

            else -> {
                when (viewModel.loadStatus.value) {
                    0, 1 -> {
                        LoadingView()
                    }

                    3 -> {
                        RetryView("加载失败") {
                            // Retrying reruns the whole access check, not just the detail load, so
                            // a purchase-check failure also recovers here.
                            viewModel.checkAccessAndPlay(playerController)
                        }
                    }

                    else -> {
                        PlayerAndCtrlView()
                    }
                }
            }
        }
    }

    private fun createVideoView(): IVideoView {
        // Inflated with no parent, so the layout params below are set by hand to fill the screen.
        val view = LayoutInflater.from(this).inflate(
            R.layout.exo_video_view, null
        ) as ExoVideoView
        view.id = R.id.video_view
        view.setBackgroundColor(Color.Black.toArgb())
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Every player event is turned into view-model state or a tracker call here, and all
        // Compose UI reacts to these writes.
        view.addPlayerStatusListener(object : VideoPlayerListener {
            // The playback position at the last periodic save. It starts at 0 and is updated in
            // onTimeChange.
            private var lastVaildTime = 0L

            // Makes sure renderingStarted is cleared only once per loaded URI. onSetUri resets it
            // when a new source is set.
            private var renderingStartErrorOccurred = false

            override fun onDuration(ms: Long) {
            }

            override fun onError(error: String, e: Exception?) {
                PlayTimeTracker.onEvent("onError", playerType)
                if (!renderingStartErrorOccurred) {
                    // Clears renderingStarted on the first error unless rendering or the
                    // one-second mark already did so.
                    viewModel.renderingStarted.value = false
                    renderingStartErrorOccurred = true
                }
                viewModel.playFailed.value = true
                viewModel.errorText = error
            }

            override fun onPlayComplete() {
                // End of playback goes to the subtitle controller, which receives the
                // media-complete event.
                playerController.handlePlayFinished()
            }

            override fun onPrepared() {
                viewModel.prepared.value = true
            }

            override fun onSeekComplete() {
                viewModel.seekDirection.value = 0
            }

            override fun onSeekStart(fromMs: Long, toMs: Long) {
                // An equal from and to position counts as backward and gives direction 2.
                val forward = toMs - fromMs > 0
                viewModel.seekDirection.value = if (forward) {
                    1
                } else {
                    2
                }
            }

            override fun onSetUri() {
                viewModel.renderingStarted.value = true
                renderingStartErrorOccurred = false
            }

            override fun onSpeedChanged(speed: Float) {
                viewModel.playbackSpeed.value = speed
            }

            override fun onStart() {
                viewModel.playing.value = true
            }

            override fun onStop() {
                viewModel.playing.value = false
                // Pausing reopens the overlay, which matches the CENTER key hiding it on resume.
                viewModel.controlsVisible.value = 1
                PlayTimeTracker.onEvent("onStop", playerType)
            }

            // Each tick also drives subtitle timing through the controller.
            override fun onTimeChange(currentTime: Long, totalDuration: Long) {
                PlayTimeTracker.onTimeChange(currentTime, playerType)
                playerController.onTimeChange(currentTime, totalDuration)
                // Treats one second of progress as proof that rendering began, in case
                // onVideoRenderingStart never arrived.
                if (currentTime >= 1000 && !renderingStartErrorOccurred) {
                    viewModel.renderingStarted.value = false
                    renderingStartErrorOccurred = true
                }
                // A play record is saved when the position is at least 10 s away from the last
                // save in either direction. Starting from 0, saves fall at 10000, 20000 and so on,
                // and a seek from 60000 back to 30000 also triggers one. Only the first save also
                // writes the recent-watch record.
                if (abs(currentTime - lastVaildTime) >= 10 * 1000) {
                    uploadPlayRecord(instance = false)
                    if (lastVaildTime == 0L) {
                        saveWatchRecord()
                    }
                    lastVaildTime = currentTime
                }
            }

            override fun onVideoRenderingStart() {
                viewModel.renderingStarted.value = false
                renderingStartErrorOccurred = true
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                // The size is needed by uploadPlayRecord and onDestroy, which save nothing while
                // it is null.
                viewModel.videoSize.value = Pair(width, height)
            }
        })
        return view
    }

    @Composable
    private fun getFloatBackground(): Color {
        return MaterialTheme.colorScheme.background.copy(alpha = 0.8f)
    }

    private fun currentEpisodeIndex(): Int {
        // Returns 0 when either the episode or the list is missing. indexOfFirst gives -1 for an
        // episode that is absent from the list.
        if (viewModel.episode.value != null && !viewModel.episodes.value.isNullOrEmpty()) {
            return (viewModel.episodes.value?.indexOfFirst { it.id == viewModel.episode.value?.id }).orDefault(0)
        }
        return 0
    }

    fun getPlayerControl(): SubTitleController {
        return playerController
    }

    /**
     * 保存观看记录
     */
    fun saveWatchRecord(currentPosition: Int? = null, videoDuration: Int? = null) {
        // Position and duration are read on the calling thread before the work moves to the
        // background executor. Explicit arguments, as passed from onDestroy, skip the player
        // query.
        val cTime = currentPosition ?: videoView.getMediaCurrentTime().longOrZero().toInt()
        val duration = videoDuration ?: videoView.getMediaDuration().longOrZero().toInt()

        doAsyncSingleThread {
            // Writes only with play info, a positive position and duration, a player type other
            // than 0 and 2, a non-empty episode list and both episode and media set. Otherwise the
            // call has no effect.
            if (viewModel.mediaPlayInfo.value != null && cTime > 0 && duration > 0 && playerType != 0 && playerType != 2) {
                val index = currentEpisodeIndex()
                val record = if (!viewModel.episodes.value.isNullOrEmpty()) {
                    val ep = viewModel.episode.value
                    val media = viewModel.media.value
                    if (ep != null && media != null) {
                        RecentlyWatchRecord(media, ep, index)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (record != null) {
                    // This is the record that launch reads back through findByMediaId to resume
                    // the last episode.
                    RecentlyWatchDao.saveProgress(record, cTime.toLong(), duration.toLong(), index)
                }
            }
        }
    }

    /**
     * 保存播放进度
     */
    fun uploadPlayRecord(
        currentPosition: Int? = null,
        duration: Int? = null,
        width: Int? = null,
        height: Int? = null,
        instance: Boolean = false,
    ) {
        // Without play info there is no video id to key the record by.
        if (viewModel.mediaPlayInfo.value == null) return

        val cTime = currentPosition ?: videoView.getMediaCurrentTime().longOrZero().toInt()
        val total = duration ?: videoView.getMediaDuration().longOrZero().toInt()
        val vWidth = width ?: viewModel.videoSize.value?.first
        val vHeight = height ?: viewModel.videoSize.value?.second

        // The position must be at least 1 and strictly below the total. A video played to its very
        // end (position == total) is therefore not saved, and neither is a missing size.
        if (vWidth != null && vHeight != null && cTime >= 1 && cTime < total) {
            // With instance true the record is saved on the calling thread, as onDestroy asks.
            // Otherwise the save is queued to the background executor.
            if (instance) {
                val record = VideoPlayRecord(
                    viewModel.mediaPlayInfo.value!!.videoThirdId ?: "",
                    cTime.toLong(),
                    total.toLong(),
                    vWidth,
                    vHeight
                )
                VideoPlayDao.save(record)
            } else {
                doAsyncSingleThread {
                    val record = VideoPlayRecord(
                        viewModel.mediaPlayInfo.value!!.videoThirdId ?: "",
                        cTime.toLong(),
                        total.toLong(),
                        vWidth,
                        vHeight
                    )
                    VideoPlayDao.save(record)
                }
            }
        }
    }

    /**
     * TVPlayer对应的ViewModel
     */
    class PlayerViewModel : ViewModel() {
        /**
         * All player state lives here as Compose state. Composables read it, and the listener in
         * createVideoView, the key handler and the loaders write it.
         */
        val media: MutableState<GSResourceDetail?> = mutableStateOf(null)
        val episode: MutableState<GSEpisode?> = mutableStateOf(null)
        val episodes: MutableState<List<GSEpisode>?> = mutableStateOf(null)
        val mediaPlayInfo: MutableState<MediaPlayInfo?> = mutableStateOf(null)
        /**
         * 0 before loading, 1 while loading, 2 once an episode is set playing, 3 after any load
         * failure.
         */
        val loadStatus: MutableState<Int> = mutableStateOf(0)

        /**
         * 播放器是否已准备完成
         */
        val prepared = mutableStateOf(false)

        // ===== 字幕/音量/速度/进度 =====
        var errorText: String? = null
        val subtitleFrames: MutableState<List<SubTitleFrame>?> = mutableStateOf(null)
        val subtitleFrame: MutableState<SubTitleFrame?> = mutableStateOf(null)
        val subtitleMode = mutableStateOf(0)
        val loopMode = mutableStateOf(0)

        val volume = mutableStateOf(100)
        val countdown = mutableStateOf(0)
        val playbackSpeed = mutableStateOf(1.0f)
        val currentTime = mutableStateOf(0L)
        val duration = mutableStateOf(0L)

        /**
         * 记录视频宽高
         */
        val videoSize: MutableState<Pair<Int, Int>?> = mutableStateOf(null)

        /**
         * 记录播放器控件显隐（0 隐藏，1 显示）
         */
        val controlsVisible = mutableStateOf(0)

        /**
         * 渲染是否尚未启动
         */
        val renderingStarted = mutableStateOf(false)

        /**
         * 是否正在播放
         */
        val playing = mutableStateOf(false)

        /**
         * 用于跟踪当前seek方向
         */
        val seekDirection = mutableStateOf(0)
        /**
         * Set by onError and cleared by playEpisode when a new episode is prepared.
         */
        val playFailed = mutableStateOf(false)
        /**
         * Holds the access-check message. While non-blank it overrides every other screen state.
         */
        val errorTextState = mutableStateOf<String?>(null)

        /**
         * 控制栏是否获得焦点
         */
        val ctrlFocused = mutableStateOf(false)

        /**
         * 加载资源详情
         */
        fun loadResource(playerControlor: SubTitleController) {
            prepared.value = false
            loadStatus.value = 1

            // Falls back to an empty id when no media is set. Any error at either step leaves
            // loadStatus at 3, which shows the retry view.
            MediaDetailRepository.loadDetail(media.value?.id ?: "", object : Result<GSResourceDetail> {
                override fun onError(code: String?, msg: Throwable?) {
                    loadStatus.value = 3
                }

                override fun onResult(result: GSResourceDetail) {
                    media.value = result
                    // The detail result replaces media first, so the episode query runs on the
                    // fresh detail.
                    media.value?.queryEpisodes(true, object : Result<List<GSEpisode>> {
                        override fun onError(code: String?, msg: Throwable?) {
                            loadStatus.value = 3
                        }

                        override fun onResult(result: List<GSEpisode>) {
                            // The list is taken from media.mediaEpisodes rather than from the
                            // callback's result.
                            episodes.value = media.value?.mediaEpisodes
                            // Keeps the episode chosen at launch, otherwise takes the first. An
                            // empty list ends in the failed state.
                            val ep = episode.value ?: episodes.value?.firstOrNull()
                            if (ep != null) {
                                playEpisode(ep, playerControlor)
                                // Status 2 is set after playEpisode, so the play info already
                                // exists when PlayerAndCtrlView first composes.
                                loadStatus.value = 2
                            } else {
                                loadStatus.value = 3
                            }
                        }
                    })
                }
            })
        }

        /**
         * 检查权限并播放
         */
        fun checkAccessAndPlay(playerControlor: SubTitleController) {
            // The checks run in order: login, VIP upgrade, free access, then an online purchase
            // check. The first that applies decides, and only free or purchased media reach
            // loadResource.
            if (AccountManager.account == null) {
                errorTextState.value = "请先登录"
                return
            }
            val res = media.value!!
            if (res.isNeedUpgradeToVip) {
                errorTextState.value = "此资源需要vip才能播放，请先在手机上升级vip"
                return
            }
            if (res.isFreeOrVipFree) {
                errorTextState.value = null
                loadResource(playerControlor)
                return
            }
            MediaPurchaseRepository.checkPurchased(res.id, object : Result<Boolean> {
                override fun onError(code: String?, msg: Throwable?) {
                    errorTextState.value = null
                    // A failed purchase check shows the retry view, not an access message.
                    loadStatus.value = 3
                }

                override fun onResult(result: Boolean) {
                    if (result) {
                        errorTextState.value = null
                        loadResource(playerControlor)
                    } else {
                        errorTextState.value = "此资源需要购买才能播放，请先在手机上购买"
                    }
                }
            })
        }

        /**
         * 从Intent中加载数据
         */
        fun loadFromIntent(intent: Intent) {
            // Both extras are the serialized objects put in by launch. The episode may be null.
            episode.value = intent.getSerializableExtra("MediaEpisode") as GSEpisode?
            media.value = intent.getSerializableExtra("MediaInfo") as GSResourceDetail?
            media.value?.let { m ->
                if (m.mediaEpisodes.isNullOrEmpty()) {
                    // When the passed media carries no episodes, the list is taken from
                    // MediaDetailRepository's cached detail for the same id.
                    m.mediaEpisodes = MediaDetailRepository.getCachedDetail(media.value!!.id)?.mediaEpisodes
                }
            }
            episodes.value = media.value!!.mediaEpisodes
        }

        /**
         * 设置字幕
         */
        fun applySubtitleOptions(playerControlor: SubTitleController) {
            val info = mediaPlayInfo.value
            if (info != null) {
                // Loads subtitles for LanguageConfig's source language. An empty or missing set
                // gives the controller an empty list instead.
                val subtitles = info.getAllLanguageSubtitles(LanguageConfig.sourceLanguage)
                if (!subtitles.isNullOrEmpty()) {
                    playerControlor.loadSubtitles(
                        subtitles,
                        info.isSubtitleEditable,
                        info.name.orEmpty(),
                        info.iconUrl,
                    )
                } else {
                    playerControlor.setSubtitles(ArrayList(0))
                }
            }
        }

        /**
         * 播放剧集
         */
        fun playEpisode(curEpisode: GSEpisode, playerControlor: SubTitleController) {
            // The order matters: the saved record is read and state restored before mediaPlayInfo
            // changes, because that change makes PlayerView's effect start playback.
            episode.value = curEpisode
            val info = MediaPlayInfo.newKankanPlayInfo(
                curEpisode, media.value?.title.orEmpty(), media.value
            )
            // Looks up the saved play record by the same video id that uploadPlayRecord saves
            // under. A stored size is reused only when both sides are positive.
            val record = VideoPlayDao.findByEpisodeId(info.videoThirdId.orEmpty())
            record?.let { r ->
                if (r.videoWidth > 0 && r.videoHeight > 0) {
                    videoSize.value = Pair(r.videoWidth, r.videoHeight)
                }
            }
            currentTime.value = (record?.currentTime).longOrZero()
            duration.value = (record?.duration).longOrZero()
            mediaPlayInfo.value = info
            // Clearing the failure state lets TvPlayerScreen leave the error view when a new
            // episode starts.
            playFailed.value = false
            errorText = null

            applySubtitleOptions(playerControlor)
        }

        /**
         * 播放下一集
         */
        fun playNextEpisode(playerControlor: SubTitleController): Boolean {
            var hasNext = false
            // Only series media advance. For example, with 5 episodes and the current one at index
            // 2, index 3 plays and true is returned. At index 4, or when the current episode is
            // absent (-1), nothing plays and false is returned.
            if ((media.value?.isSeriesMedia()).booleanOrFalse()) {
                val curIndex = (media.value?.mediaEpisodes?.indexOfFirst {
                    it.id == episode.value?.id
                }).orDefault(-1)
                if (curIndex >= 0 && curIndex < (media.value?.mediaEpisodes?.size).numberOrZero() - 1) {
                    hasNext = true
                    playEpisode(media.value?.mediaEpisodes!![curIndex + 1], playerControlor)
                }
            }
            return hasNext
        }
    }
}
