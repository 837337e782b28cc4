/*
 * Presents a resource's episodes as a full-screen reading list, with one row per episode, and
 * plays each row's slice of a single shared audio track. Loading runs in two stages: the resource
 * detail creates the shared player, then the episode list fills the adapter. After that, selection
 * by ReadLayoutManager and idle scroll states decide which row is current. The activity fields
 * currentPosition, currentEpisode and currentHolder track that row, and the player callbacks and
 * row buttons all act through them. Each row can also record the learner reading its English
 * subtitle through the speech evaluator, store the score and recording in EpisodeAudioDao, and
 * replay that recording with its own player.
 */
package com.zenberia.gsxb.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReadPlayerBinding
import app.listener.DetailListener
import app.media.MediaDetailRepository
import app.media4.ExoRangeLooperPlayer
import app.notification.SubtitleExporter
import app.player.PlayerUtils
import app.settings.StoragePaths
import dialog.showAndResize
import app.util.AppNavigator
import app.util.UiThread2
import com.solratra.common.ui.activity.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator
import com.zenberia.gsxb.model.EventGsEpisodeAudioInfoUpload
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.GsEpisodeAudioInfo
import com.zenberia.gsxb.model.RecentlyWatchRecord
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.view.AnimImageView
import com.zenberia.gsxb.ui.view.CircleProgressView
import com.jallarix.common.model.AudioRangeLooperPlayerListener
import com.jallarix.common.model.Result
import com.jallarix.common.ui.view.SelectableTextView
import com.jallarix.kankan.util.ReadLayoutManager
import db.EpisodeAudioDao
import db.RecentlyWatchDao
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionCallback
import permission.PermissionRequest
import app.ui.booleanOrFalse
import app.ui.hideViews
import app.ui.longOrZero
import app.ui.numberOrZero
import app.ui.showViews
import evaluate.JsonParser
import toast.ToastUtil

/**
 * Shared state lives in the activity fields, and the rows reach it as inner classes. The shared
 * player must exist before any row highlight or range playback does anything, because every call
 * on it goes through a null-safe audioPlayer?.
 */
class ReadPlayerActivity : BaseActivity() {

    /**
     * The resource id comes from the "EXTRA_ID" value set by start. It falls back to an empty
     * string when the helper returns null, so a missing id is passed on to loadDetail as "".
     */
    private val resourceId: String by lazy { getStringExtraOrQuery("EXTRA_ID", "") ?: "" }
    /**
     * A type of 1 shows the play button, the recording controls and the ratings. Any other value
     * hides them, shows the hear button, and lets the list advance to the next row when the shared
     * player reports state 6.
     */
    private val type: Int by lazy { getIntExtraOrQuery("EXTRA_TYPE", 0) }

    private lateinit var binding: ReadPlayerBinding

    private var resourceDetail: GSResourceDetail? = null
    private var adapter: ReadAdapter? = null
    private var recentWatchRecord: RecentlyWatchRecord? = null
    /**
     * There is one player for the whole resource's audio, created in onLoadData. Rows never own
     * it; they only start, pause or range-play it.
     */
    private var audioPlayer: ExoRangeLooperPlayer? = null
    private var currentEpisode: GSEpisode? = null
    /**
     * This can be null when the selected row's view was not laid out yet (see getHolderAt). Every
     * use is null-safe, so highlights and subtitle updates are then skipped.
     */
    private var currentHolder: ReadViewHolder? = null
    private var speechEvaluator: SpeechEvaluator? = null
    /**
     * Each new recording gets its own path, assigned just before applyEvaluatorParams. That method
     * reads this field for "ise_audio_path", and the rating callback later stores the same value
     * in EpisodeAudioDao.
     */
    private var audioPath = ""
    /**
     * This list only grows (addAll in the episode callback). The adapter's item count and the
     * "n/total" label both read its current size.
     */
    private var episodes = ArrayList<GSEpisode>()
    /**
     * Starts at -1, so the first onItemSelected call always differs from it and starts playback,
     * even for position 0.
     */
    private var currentPosition = -1
    /**
     * Created with the activity itself as context when the instance is built, and attached to the
     * list in setupViews.
     */
    private val layoutManager = ReadLayoutManager(this)

    companion object {
        // Passes the id and type as intent extras, which the lazy resourceId and type properties
        // read back. The launch goes through AppNavigator rather than context.startActivity.
        fun start(context: Context, id: String, type: Int) {
            val intent = Intent()
            intent.setClass(context, ReadPlayerActivity::class.java)
            intent.putExtra("EXTRA_ID", id)
            intent.putExtra("EXTRA_TYPE", type)
            AppNavigator.startActivity(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before the window features are set, but it is only attached by
        // setContentView below.
        binding = ReadPlayerBinding.inflate(layoutInflater)

        // Android requires requestWindowFeature to run before content is added, so this call has
        // to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Hides the status and navigation bars with sticky immersive mode. Bars revealed by a
        // swipe hide again on their own.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // The evaluator is created once per activity and reused for every recording. It is
        // cancelled and destroyed in onDestroy.
        speechEvaluator = SpeechEvaluator.createEvaluator(this, null)

        recentWatchRecord = RecentlyWatchDao.findByMediaId(resourceId)

        setupViews()

        // The adapter is attached before any data arrives, so the list starts empty and is filled
        // by notifyDataSetChanged in onLoadData.
        adapter = ReadAdapter()
        binding.rvList.adapter = adapter
        onLoadData()
    }

    /**
     * Releases the book's player and the rows' recording players. Clearing the field after
     * stopping turns any later audioPlayer?. call into a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.stop()
        audioPlayer?.stopProgressTimer()
        audioPlayer?.realease()
        currentHolder?.setPlaybackHighlight(false)
        speechEvaluator?.cancel()
        speechEvaluator?.destroy()
        speechEvaluator = null
        // Only rows currently attached to the list are visited here. Rows already recycled had
        // their player released and cleared in onViewRecycled.
        for (i in 0 until binding.rvList.childCount) {
            (binding.rvList.getChildViewHolder(binding.rvList.getChildAt(i)) as? ReadViewHolder)?.player?.realease()
        }
        audioPlayer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventGsEpisodeAudioInfoUpload) {
        // Only an upload for the episode now on screen replaces that row's audio source. The new
        // path is treated as remote (status 0), so it is used without a file check.
        if (event.info.episodeId == currentEpisode?.id) {
            currentHolder?.setAudioSource(event.info.audioPath, 0)
        }
    }

    private fun onLoadData() {
        // The loading indicator stays up until the detail arrives. Both error paths hide it and
        // then finish the activity.
        showLoading("")

        MediaDetailRepository.loadDetail(resourceId, object : Result<GSResourceDetail> {
            override fun onResult(result: GSResourceDetail) {
                // Retrofit answers on its own thread where it doesn't detect Android (on a JVM);
                // the player and the list are used on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) return runOnUiThread { onResult(result) }
                resourceDetail = result
                val audioUrl = result.audioUrl
                val uri = Uri.parse(audioUrl)
                // The book's audio URL becomes the single shared player. Rows later play
                // sub-ranges of it with playRangeTime.
                audioPlayer = ExoRangeLooperPlayer(activity, uri, null)

                // When the state is 6, type is 0 and the current row is not the last, the list
                // scrolls one row on after 1000 ms. For example, with 5 episodes at position 3 it
                // scrolls to 4, and at position 4 nothing happens. States 5 and 6 also clear the
                // row's animation and subtitle highlight.
                audioPlayer?.stateCallback = { state ->
                    if (state == 6 && currentPosition < episodes.size - 1 && type == 0) {
                        UiThread2.runDelayed({
                            binding.rvList.smoothScrollToPosition(currentPosition + 1)
                        }, 1000)
                    }
                    if (state == 5 || state == 6) {
                        currentHolder?.setPlaybackHighlight(false)
                        currentHolder?.updateSubtitleHighlight(-1)
                    }
                }

                audioPlayer?.setPlayerListener(object : AudioRangeLooperPlayerListener {
                    override fun onError() {
                    }

                    override fun onProgress(progress: Float) {
                        // Progress arrives as a Float and is cut to an Int before it is handed to
                        // the row's subtitle highlighter, which compares it with subtitle start
                        // times.
                        currentHolder?.updateSubtitleHighlight(progress.toInt())
                    }
                })
                hideLoading()

                // Episodes are requested only after the shared player exists, so any row selected
                // afterwards can already play its range.
                resourceDetail?.queryEpisodes(true, object : Result<List<GSEpisode>> {
                    override fun onResult(result: List<GSEpisode>) {
                        if (Looper.myLooper() != Looper.getMainLooper()) return runOnUiThread { onResult(result) }
                        hideLoading()
                        // Appends rather than replaces. A second delivery would add duplicate
                        // rows, and the "n/total" labels would grow with them.
                        episodes.addAll(result)
                        adapter?.notifyDataSetChanged()
                    }

                    override fun onError(errCode: String?, errMsg: Throwable?) {
                        hideLoading()
                        // A failed episode list closes the screen, even though the detail and the
                        // player were already created. onDestroy still releases them.
                        ToastUtil.makeText(activity, "获取数据失败，请重试！").show()
                        finish()
                    }
                })
            }

            override fun onError(errCode: String?, errMsg: Throwable?) {
                hideLoading()
                ToastUtil.makeText(activity, "获取详情数据失败，请重试！").show()
                finish()
            }

        })
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // The custom layout manager supplies both the item-selected callback used below and
        // findFirstVisibleItemPosition for the idle check.
        binding.rvList.layoutManager = layoutManager
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // On idle, playback of the current row's range is restarted only when that row is
                // the first visible item. Any other scroll state stops the shared player and the
                // row's animations at once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findFirstVisibleItemPosition() == currentPosition) { //滚动到自己后开始播放
                        val mediaEpisodeSubs = currentEpisode?.mediaEpisodeSubs
                        var start = 0
                        var end = 0
                        // The range runs from the first subtitle's start to the last subtitle's
                        // end, and row 0 always starts at 0. For example, if parsing gives 5000
                        // for the first start and 12000 for the last end, row 3 plays 5000–12000
                        // and row 0 plays 0–12000. With no subtitles, both stay 0.
                        if (!mediaEpisodeSubs.isNullOrEmpty()) {
                            val first = mediaEpisodeSubs[0]
                            val last = mediaEpisodeSubs[mediaEpisodeSubs.size - 1]
                            start =
                                if (currentPosition == 0) {
                                    0
                                } else {
                                    SubtitleExporter.parseTimeToMillis(first.subStartTime ?: "00:00:00")
                                }
                            end = SubtitleExporter.parseTimeToMillis(last.subEndTime ?: "00:00:00")
                        }

                        // The 500 ms delay lets the settled layout and currentHolder catch up
                        // before the range starts and the highlight animates.
                        UiThread2.runDelayed({
                            audioPlayer?.playRangeTime(start, end, true)
                            currentHolder?.setPlaybackHighlight(true)
                        }, 500)
                    }
                } else {
                    audioPlayer?.stop()
                    currentHolder?.setPlaybackHighlight(false)
                    currentHolder?.setPlaying(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

        })

        layoutManager.setOnItemSelectedListener(object : ReadLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(position: Int, isScrolling: Boolean) {
                // While scrolling, a selection is ignored if the shared player is in state 5, so a
                // drag does not interrupt that state.
                if (isScrolling && audioPlayer?.state == 5) {
                    return
                }

                // Repeated selection of the same position does nothing here. The idle-scroll
                // handler is what replays the current row.
                if (currentPosition != position) {
                    audioPlayer?.stop()
                    currentHolder?.setPlaybackHighlight(false)

                    currentPosition = position
                    // The holder can be null if the row is not laid out yet. Later highlight calls
                    // then do nothing for this row.
                    currentHolder = getHolderAt(position)

                    // Indexes episodes directly, so it expects the selected position to be within
                    // the loaded list.
                    currentEpisode = episodes[position]

                    val mediaEpisodeSubs = currentEpisode?.mediaEpisodeSubs
                    var start = 0
                    var end = 0
                    // This uses the same range rule as the idle-scroll handler: the first subtitle
                    // start (or 0 for row 0) to the last subtitle end, with both 0 when there are
                    // no subtitles.
                    if (!mediaEpisodeSubs.isNullOrEmpty()) {
                        val first = mediaEpisodeSubs[0]
                        val last = mediaEpisodeSubs[mediaEpisodeSubs.size - 1]
                        start =
                            if (currentPosition == 0) {
                                0
                            } else {
                                SubtitleExporter.parseTimeToMillis(first.subStartTime ?: "00:00:00")
                            }
                        end = SubtitleExporter.parseTimeToMillis(last.subEndTime ?: "00:00:00")
                    }
                    UiThread2.runDelayed({
                        audioPlayer?.playRangeTime(start, end, true)
                        currentHolder?.setPlaybackHighlight(true)
                    }, 500)
                }
            }
        })
    }

    /**
     * Maps an adapter position to its holder through the laid-out view. It returns null when that
     * position has no view attached or the holder is not a ReadViewHolder.
     */
    private fun getHolderAt(position: Int): ReadViewHolder? {
        val targetView = layoutManager.findViewByPosition(position)
        if (targetView != null) {
            val targetHolder = binding.rvList.getChildViewHolder(targetView)
            if (targetHolder is ReadViewHolder) {
                return targetHolder
            }
        }

        return null
    }

    /**
     * This is installed on every row's subtitle view as its translate interceptor. Each call
     * pauses the shared player, stops the current row's animation and returns false.
     */
    private val playerCallback = object : DetailListener {
        override fun isReady(): Boolean {
            audioPlayer?.pausePlayback()
            currentHolder?.setPlaybackHighlight(false)
            return false
        }

        override fun reset() {
        }
    }

    inner class ReadAdapter : RecyclerView.Adapter<ReadViewHolder>() {
        override fun getItemCount(): Int {
            // Reads the current size of the shared episodes list, so it reflects every addAll once
            // notifyDataSetChanged runs.
            return episodes.size.numberOrZero()
        }

        override fun onBindViewHolder(holder: ReadViewHolder, position: Int) {
            holder.bind(episodes[position], position)
        }

        /**
         * Releasing and clearing the row's own player here means a rebound holder starts with no
         * player, and setAudioSource creates a fresh one on bind.
         */
        override fun onViewRecycled(holder: ReadViewHolder) {
            super.onViewRecycled(holder)
            holder.player?.realease()
            holder.player = null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadViewHolder {
            return ReadViewHolder(
                LayoutInflater.from(activity).inflate(
                    R.layout.itemview_read_player_list,
                    parent,
                    false
                )
            )
        }
    }

    inner class ReadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtitleText: SelectableTextView = itemView.findViewById(R.id.tvSubText)
        val coverImage: ImageView = itemView.findViewById(R.id.ivCover)
        val translationText: TextView = itemView.findViewById(R.id.tvSubTran)
        val playButton: AnimImageView = itemView.findViewById(R.id.ivPlay)
        val hearButton: AnimImageView = itemView.findViewById(R.id.ivHearPlay)
        val translateButton: ImageView = itemView.findViewById(R.id.ivTran)
        val numberText: TextView = itemView.findViewById(R.id.tvNum)
        val soundLayout: FrameLayout = itemView.findViewById(R.id.flSound)
        val soundProgress: CircleProgressView = itemView.findViewById(R.id.cpvSound)
        val soundButton: ImageView = itemView.findViewById(R.id.ivSound)
        val ratingText: TextView = itemView.findViewById(R.id.tvRating)
        val ratingTitle: TextView = itemView.findViewById(R.id.tvRatingTitle)
        val audioButton: ImageView = itemView.findViewById(R.id.ivAudio)
        var boundEpisode: GSEpisode? = null
        private var position: Int = 0
        private var isPlaying: Boolean = false
        var player: ExoRangeLooperPlayer? = null

        /**
         * Visibility is fixed once per holder from type. Type 1 shows play, recording and audio
         * controls, while any other type hides them together with the rating views and shows the
         * hear button.
         */
        init {
            subtitleText.setTranslateInterceptor(playerCallback)

            val showListen: Boolean
            if (type == 1) {
                showListen = false
                showViews(playButton, soundLayout, audioButton)
            } else {
                showListen = true
                hideViews(playButton, soundLayout, audioButton, ratingTitle, ratingText)
            }
            hearButton.isVisible = showListen
            // State 3 toggles to pause; any other state, including a null player, starts playback
            // and the animation. The hear button below does exactly the same, so whichever button
            // is visible behaves alike.
            playButton.setOnClickListener {
                val state = audioPlayer?.state
                if (state != 3) {
                    audioPlayer?.startPlayback()
                    setPlaybackHighlight(true)
                } else {
                    audioPlayer?.pausePlayback()
                    setPlaybackHighlight(false)
                }
            }

            hearButton.setOnClickListener {
                val state = audioPlayer?.state
                if (state != 3) {
                    audioPlayer?.startPlayback()
                    setPlaybackHighlight(true)
                } else {
                    audioPlayer?.pausePlayback()
                    setPlaybackHighlight(false)
                }
            }

            // The isPlaying field here holds the translation mode set by setTranslationMode, so
            // each click flips between the subtitle and the translation.
            translateButton.setOnClickListener {
                setTranslationMode(!isPlaying)
            }

            // A click while the progress ring runs cancels recording: the ring is stopped and
            // hidden, and the evaluator is stopped if it is evaluating. Otherwise both the shared
            // and the row player are paused before permissions are requested, so neither plays
            // into the microphone.
            soundLayout.setOnClickListener {
                if (soundProgress.isRunning()) {
                    resetSoundView()
                    if ((speechEvaluator?.isEvaluating).booleanOrFalse()) {
                        speechEvaluator?.stopEvaluating()
                    }
                } else {
                    audioPlayer?.pausePlayback()
                    setPlaybackHighlight(false)

                    player?.pausePlayback()
                    PermissionRequest.with(this@ReadPlayerActivity)
                        .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.RECORD_AUDIO")
                        .request(object : PermissionCallback {
                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                // The ring limits a recording to 10000 ms. Its finish listener
                                // stops the evaluator if it is still evaluating, which ends the
                                // recording.
                                soundProgress.visibility = View.VISIBLE
                                soundProgress.setOnFinishListener(object :
                                    CircleProgressView.OnFinishListener {
                                    override fun onFinish() {
                                        if ((speechEvaluator?.isEvaluating).booleanOrFalse()) {
                                            speechEvaluator?.stopEvaluating()
                                        }
                                    }
                                })
                                soundProgress.startWithDuration(10 * 1000L)

                                // The path combines the row's episode id with the current time in
                                // milliseconds, so repeated recordings of one episode get separate
                                // files. It must be set before applyEvaluatorParams, which copies
                                // it into "ise_audio_path".
                                audioPath =
                                    StoragePaths.externalDir + "/msc/${boundEpisode?.id}_${System.currentTimeMillis()}.wav"
                                applyEvaluatorParams()
                                // The text sent for scoring is the current holder's English
                                // subtitle, an empty string when that holder has no episode. If
                                // currentHolder is null, null is passed.
                                speechEvaluator?.startEvaluating(
                                    currentHolder?.getEnglishSubtitle(),
                                    null,
                                    object : EvaluatorListener {
                                        override fun onResult(result: EvaluatorResult, isLast: Boolean) {
                                            // The ring is hidden on every result callback, final
                                            // or not. Only a result flagged isLast is parsed; the
                                            // others show the failure toast.
                                            resetSoundView()
                                            if (isLast) {
                                                val simpleResult =
                                                    JsonParser().parse(result.resultString + "")
                                                if (simpleResult != null) {
                                                    ToastUtil.info(activity, simpleResult.toString()).show()

                                                    // A new score is saved only if it beats the
                                                    // episode's in-memory rating. The stored row is then
                                                    // updated only if it is also beaten. For example,
                                                    // with an episode rating of 60, a new 75 and a
                                                    // stored 70, the row becomes 75 with the new path,
                                                    // status 0 and audioId 0.
                                                    val rating = simpleResult.value.toInt()
                                                    if ((currentEpisode?.rating).numberOrZero() < rating) {
                                                        currentEpisode?.rating = rating
                                                        val info =
                                                            EpisodeAudioDao.findByEpisodeId(currentEpisode?.id ?: "")
                                                        if (info != null) {
                                                            if (rating > info.rating) {
                                                                info.rating = rating
                                                                info.audioPath = audioPath
                                                                info.status = 0
                                                                // An audioId of 0 makes bind treat this path as a
                                                                // local file (status 1) later, so the file is
                                                                // checked for existence before use.
                                                                info.audioId = 0
                                                                EpisodeAudioDao.update(info)

                                                                currentHolder?.updateRating(rating)
                                                                currentHolder?.setAudioSource(audioPath, 1)
                                                            }
                                                        } else {
                                                            // When no row exists for the episode yet, one is
                                                            // inserted with this recording and score, and the
                                                            // holder shows both at once.
                                                            EpisodeAudioDao.insertIfAbsent(
                                                                GsEpisodeAudioInfo(
                                                                    currentEpisode?.id ?: "",
                                                                    audioPath,
                                                                    rating
                                                                )
                                                            )

                                                            currentHolder?.updateRating(rating)
                                                            currentHolder?.setAudioSource(audioPath, 1)
                                                        }
                                                    }
                                                } else {
                                                    ToastUtil.makeText(activity, "未获取到评分，请重新测评！").show()
                                                }
                                            } else {
                                                ToastUtil.makeText(activity, "测评失败，请重新测评！").show()
                                            }
                                        }

                                        override fun onBeginOfSpeech() {
                                            Log.d(
                                                "语音评测",
                                                "evaluator begin"
                                            )
                                        }

                                        override fun onEndOfSpeech() {
                                            Log.d(
                                                "语音评测",
                                                "evaluator stoped"
                                            )
                                        }

                                        // Any evaluator error shows the failure toast and hides
                                        // the ring. The audio path keeps its value until the next
                                        // recording.
                                        override fun onError(error: SpeechError?) {
                                            ToastUtil.makeText(activity, "测评失败，请重新测评！").show()
                                            resetSoundView()
                                        }

                                        override fun onEvent(
                                            eventType: Int,
                                            arg1: Int,
                                            arg2: Int,
                                            obj: Bundle,
                                        ) {
                                        }

                                        override fun onVolumeChanged(volume: Int, data: ByteArray) {
                                            Log.d(
                                                "语音评测",
                                                "返回音频数据：${data.size}"
                                            )
                                        }

                                    })
                            }

                            // A denial never starts recording. The dialog only offers to open the
                            // app's settings or to dismiss.
                            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                MaterialAlertDialogBuilder(this@ReadPlayerActivity)
                                    .setTitle("权限提醒")
                                    .setMessage("评分功能需要“录音”权限，是否去设置？")
                                    .setPositiveButton("去设置") { dialog, _ ->
                                        PermissionRequest.openSettings(this@ReadPlayerActivity)

                                        dialog.dismiss()
                                    }.setNegativeButton("取消") { dialog, _ ->
                                        dialog.dismiss()
                                    }.showAndResize()
                            }
                        })
                }
            }

            // Plays the row's own recording from 0 to its full duration, first pausing the shared
            // player if it is in state 3 so the two don't overlap. State 3 on the row player stops
            // it instead.
            audioButton.setOnClickListener {
                if (player?.state != 3) {
                    if (audioPlayer?.state == 3) {
                        audioPlayer?.pausePlayback()
                        setPlaybackHighlight(false)
                    }
                    setPlaying(true)
                } else {
                    setPlaying(false)
                }
            }
        }

        /**
         * Returns an empty string when no episode is bound, so the evaluator never receives a null
         * text from here.
         */
        private fun getEnglishSubtitle(): String {
            return boundEpisode?.getShowSub("en") ?: ""
        }

        /**
         * Resets everything from a previous binding (ring, translation mode, row player,
         * highlight) before showing the new episode. Without this, a recycled row could keep
         * another episode's state.
         */
        fun bind(data: GSEpisode, position: Int) {
            boundEpisode = data
            this.position = position

            resetSoundView()
            setTranslationMode(false)
            setPlaying(false)
            translationText.text = data.getShowSub("tran")
            updateSubtitleHighlight(-1)
            PlayerUtils.loadImage(coverImage, data.mediaUrl)
            // Uses the position from bind and the current list size. For example, position 2 of 10
            // shows "3/10".
            numberText.text = "${position + 1}/${episodes.size}"
            updateRating(data.rating)
            // A record URL on the episode wins and is treated as remote. Otherwise the DAO row
            // decides: an audioId of 0 or less (or no row) means a local file, and a positive id
            // means remote. With no row, the null path disables the button.
            if (data.recordUrl.isNullOrEmpty()) {
                val audioInfo = EpisodeAudioDao.findByEpisodeId(data.id)
                setAudioSource(
                    audioInfo?.audioPath,
                    if ((audioInfo?.audioId).longOrZero() <= 0L) 1 else 0
                )
            } else {
                setAudioSource(data.recordUrl, 0)
            }
        }

        fun updateRating(rating: Int) {
            // A rating is shown only in type 1 and only when it is above zero. A rating of 0 hides
            // both rating views.
            if (type == 1 && rating > 0) {
                showViews(ratingText, ratingTitle)
                ratingText.text = "$rating"
            } else {
                hideViews(ratingText, ratingTitle)
            }
        }

        fun resetSoundView() {
            soundProgress.stop()
            soundProgress.visibility = View.GONE
        }

        private fun setAudioIcon(isPlaying: Boolean) {
            if (isPlaying) {
                audioButton.setImageResource(R.mipmap.icon_play_pause)
            } else {
                audioButton.setImageResource(R.mipmap.icon_play_start)
            }
        }

        /**
         * Starting always plays the whole recording from 0 to the player's duration, where a null
         * duration counts as 0. Stopping also resets the icon.
         */
        fun setPlaying(playing: Boolean) {
            if (playing) {
                player?.playRangeTime(0, (player?.getDuration()).numberOrZero(), true)
                setAudioIcon(true)
            } else {
                player?.stop()
                setAudioIcon(false)
            }
        }

        // status 0: remote url, 1: local file
        fun setAudioSource(audioPath: String?, status: Int) {
            if (!audioPath.isNullOrEmpty() && ((status == 1 && File(audioPath).exists()) || status == 0)) {
                audioButton.setBackgroundResource(R.drawable.bg_green_circle)
                audioButton.isEnabled = true
                val mediaUri =
                    if (status == 0) Uri.parse(audioPath) else Uri.fromFile(
                        File(audioPath)
                    )
                player?.realease()
                player = ExoRangeLooperPlayer(activity, mediaUri, null)
                // States 4 and 5 of the row player reset the icon to the start image, so the
                // button shows play again once playback stops.
                player?.stateCallback = { state ->
                    if (state == 4 || state == 5) {
                        setAudioIcon(false)
                    }
                }
            } else {
                audioButton.setBackgroundResource(R.drawable.bg_grey_circle)
                audioButton.isEnabled = false
            }
        }

        fun setPlaybackHighlight(isPlaying: Boolean) {
            (if (type == 1) playButton else hearButton).let {
                if (isPlaying) {
                    it.start()
                } else {
                    it.stop()
                }
            }
        }

        /**
         * Joins every English subtitle into one text. The highlight offset is the first English
         * cue's start, or 0 for row 0, so the time passed in is measured against the same origin
         * as the range playback. Callers pass -1 when they clear the highlight.
         */
        fun updateSubtitleHighlight(startTime: Int) {
            var highlightSubtitle = ""
            var subStart = -1
            boundEpisode?.mediaEpisodeSubs?.forEach {
                if (it.subLng == "en") {
                    highlightSubtitle += it.subText ?: ""
                    if (subStart < 0) {
                        subStart = if (position == 0) {
                            0
                        } else {
                            SubtitleExporter.parseTimeToMillis(it.subStartTime ?: "00:00:00")
                        }
                    }
                }
            }
            PlayerUtils.setLyricText(subtitleText, highlightSubtitle, subStart, startTime)
        }

        /**
         * False shows the English subtitle with the en-to-zh icon, and true shows the translation
         * with the zh-to-en icon. The value is stored so the translate button can flip it.
         */
        fun setTranslationMode(isPlaying: Boolean) {
            if (!isPlaying) {
                subtitleText.visibility = View.VISIBLE
                translationText.visibility = View.GONE
                translateButton.setImageResource(R.mipmap.ic_translate_en_zh)
            } else {
                translationText.visibility = View.VISIBLE
                subtitleText.visibility = View.GONE
                translateButton.setImageResource(R.mipmap.ic_translate_zh_en)
            }
            this.isPlaying = isPlaying
        }
    }

    /**
     * Reads the evaluator settings from the "ise_settings" preferences, using the defaults shown
     * when a key is missing. The "ent" value is set only for "zh_cn" or "en_us", so any other
     * language leaves it unchanged.
     */
    private fun applyEvaluatorParams() {
        val prefs = getSharedPreferences("ise_settings", MODE_PRIVATE)
        val lag = prefs.getString("language", "en_us")
        val category = prefs.getString("category", "read_sentence")
        val resultLevel = prefs.getString("result_level", "plain")
        val vadBos = prefs.getString("vad_bos", "10000")
        val vadEos = prefs.getString("vad_eos", "1800")
        val speechTimeout = prefs.getString("speech_timeout", "-1")

        if ("zh_cn" == lag) {
            speechEvaluator?.setParameter("ent", "cn_vip")
        }
        if ("en_us" == lag) {
            speechEvaluator?.setParameter("ent", "en_vip")
        }

        speechEvaluator?.setParameter("subject", "ise")
        speechEvaluator?.setParameter(
            "plev",
            "0"
        )
        speechEvaluator?.setParameter("ise_unite", "1")
        speechEvaluator?.setParameter(
            "rst",
            "entirety"
        )
        speechEvaluator?.setParameter(
            "extra_ability",
            "syll_phone_err_msg;pitch;multi_dimension"
        )
        // The other parameters are set on every call from the preference values. The last one
        // copies the current audioPath field, which is why the caller assigns the path first.
        speechEvaluator?.setParameter("language", lag)
        // 设置评测题型
        speechEvaluator?.setParameter("category", category)
        //评测内容的编码格式
        speechEvaluator?.setParameter("text_encoding", "utf-8")
        // 前端点超时
        speechEvaluator?.setParameter("vad_bos", vadBos)
        // 后端点超时
        speechEvaluator?.setParameter("vad_eos", vadEos)
        speechEvaluator?.setParameter("speech_timeout", speechTimeout)
        //设置结果等级
        speechEvaluator?.setParameter("result_level", resultLevel)
        //设置音频保存格式
        speechEvaluator?.setParameter("aue", "opus")
        speechEvaluator?.setParameter("audio_format", "wav")
        // 设置音频保存路径
        speechEvaluator?.setParameter(
            "ise_audio_path",
            audioPath
        )
    }
}
