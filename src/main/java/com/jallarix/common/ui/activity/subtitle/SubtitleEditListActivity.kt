/*
 * Lets the user edit a subtitle list loaded from a file or from the database. Users can edit text
 * and timing, insert, delete, split and merge lines, shift every line in time, and
 * machine-translate lines that lack a translation. Subtitles are fetched on a background thread
 * into the base list, and each row is bound by SubtitleViewHolder, whose listeners change the
 * shared SubTitleFrame objects in mListDatas directly. Edited frames go into changedFrames and
 * removals raise changedCount; together these drive red row text, the unsaved-changes prompt on
 * back, and saveChanges, which writes the whole list and then clears both. When a media URI is
 * given, an audio player loops the range of the frame held in currentFrame and reports progress to
 * that frame's row.
 */
package com.jallarix.common.ui.activity.subtitle

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.solratra.common.util.NetworkUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jallarix.common.R
import com.jallarix.common.model.AudioRangeLoopPlayerFactory
import com.jallarix.common.model.AudioRangeLooperPlayerListener
import com.jallarix.common.model.IAudioRangeLoopPlayer
import com.jallarix.common.model.ResultCallback
import com.jallarix.common.model.SubTitleFrame
import com.jallarix.common.model.SubTitleFrameLine
import com.jallarix.common.ui.activity.base.BaseListActivity
import com.jallarix.common.ui.view.VerticalChoiceButtonView
import com.jallarix.common.ui.view.ruleview.RuleView
import com.jallarix.common.ui.widget.CircleProgressView
import com.jallarix.common.util.LogRecorder
import app.settings.ConnectionSettings
import app.settings.StoragePaths
import app.database.SubTitleFrameDao
import app.database.SubTitleFrameIndexDao
import app.util.NullSafe
import helper.SubtitleTranslator
import helper.scrollToPositionSafely
import dialog.showAndResize
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import app.media2.JsonHelper
import app.media2.SubtitleFileUtils
import toast.ToastUtil
import app.util.ContextHolder
import app.media4.AudioRangePlayer
import app.util.AppNavigator
import app.util.dpToPx
import app.util.TimeUtils
import app.util.UriUtils

class SubtitleEditListActivity : BaseListActivity() {

    /**
     * Subtitle source, required: onCreate finishes the activity when it is missing or blank. It is
     * also the key for the auto-translate index and, when it names a writable local file, the save
     * target.
     */
    private var uri: String? = null
    /**
     * Request headers for the media, parsed from JSON in onCreate and passed to the player
     * factory.
     */
    private var mediaHeaders: Map<String, String>? = null
    private var title: String? = null
    private var tingleeSrtxObjectId: String? = null
    private var uriLanguage: String? = null
    /**
     * Row to scroll to once the subtitles load; defaults to 0.
     */
    private var showPosition = 0
    /**
     * Null when no MediaUri was passed, when the factory is null, or after onDestroy, which is why
     * each use of it is null-safe.
     */
    private var audioPlayer: IAudioRangeLoopPlayer? = null
    private val playerListener = object : AudioRangeLooperPlayerListener {
        override fun onError() {
        }

        override fun onProgress(progress: Float) {
            // The row's progress view is found by its tag, which updatePlayButton sets to the
            // bound frame; when the playing row is scrolled off screen no view matches and the
            // update is dropped.
            currentFrame?.let {
                binding.recyclerView.findViewWithTag<CircleProgressView>(it)?.progress = progress
            }
        }

    }

    override fun onBackPressed() {
        // changedFrames alone misses deleted and merged-away frames, because they are taken out of
        // it; changedCount covers those removals.
        if (changedFrames.isEmpty() && changedCount <= 0) {
            super.onBackPressed()
        } else {
            // Three choices: the first finishes without saving, the second saves and then
            // finishes, and the third only closes the dialog and stays.
            VerticalChoiceButtonView(this)
                .setTitle("警告")
                .setMessage("改动的内容未保存，您希望在退出前保存这些改动吗？")
                .addButton("退出", R.color.app_yellow) {
                    finish()
                }
                .addButton("保存并退出", R.color.app_yellow) {
                    // saveChanges runs synchronously here, so the file or database write completes
                    // before finish is called.
                    saveChanges()
                    finish()
                }
                .addButton("取消", R.color.app_blue) {

                }
                .buildDialog()
        }
    }

    /**
     * Counts removals from deletes and merges since the last save; saveChanges resets it to 0.
     */
    private var changedCount = 0
    /**
     * Row text colors, resolved once from the app context: red for frames in changedFrames, gray
     * otherwise.
     */
    private val redColor = ContextHolder.getContext().resources.getColor(R.color.app_red)
    private val grayColor = ContextHolder.getContext().resources.getColor(R.color.text_color_gray_nor)
    /**
     * Used both as the single view type and as the layout that createViewHolder inflates.
     */
    private val itemLayoutRes = R.layout.itemview_subtitle_edit_list
    /**
     * Frames edited since the last save. Frames removed from the list are taken out again, so it
     * only holds frames still shown.
     */
    private val changedFrames = HashSet<SubTitleFrame>()
    /**
     * Frame whose range the player is looping, or null when nothing plays. Rows compare against it
     * to choose the pause icon and to show their progress view.
     */
    private var currentFrame: SubTitleFrame? = null
    /**
     * Created by updateAutoTranslateButton on its first call and reused afterwards.
     */
    private var autoTranslateButton: View? = null

    /**
     * 自动翻译是否可用
     */
    private val translateEnabled = MutableLiveData<Boolean>(false)

    /**
     * Reads the extras written by start, creates the player when a media URI is given, then starts
     * loading. The observer is registered before updateAutoTranslateButton builds the button, so
     * values posted later by loadSubtitles or by translation toggle its enabled state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uri = intent.getStringExtra("Uri")
        if (null == uri || uri.isNullOrBlank()) {
            finish()
            return
        }
        tingleeSrtxObjectId = intent.getStringExtra("TingleeSrtxObjectId")
        uriLanguage = intent.getStringExtra("UriLanguage")
        val headers = intent.getStringExtra("MediaHeaders")
        if (null != headers && !headers.isNullOrBlank()) {
            mediaHeaders = JsonHelper.parseStringMap(headers)
        }
        val mediaUri = intent.getStringExtra("MediaUri")
        if (null != mediaUri && !mediaUri.isNullOrBlank()) {
            // A player exists only when MediaUri is passed. Without one, every play button stays
            // disabled.
            audioPlayer = sFactory?.createPlayer(Uri.parse(mediaUri), mediaHeaders)?.also { player ->
                player.setPlayerListener(playerListener)
            }
        }
        showPosition = intent.getIntExtra("ShowPosition", 0)
        title = intent.getStringExtra("Title")
        if (null == title || title.isNullOrBlank()) {
            // Without a Title extra, the file name from the subtitle URI is used instead; the
            // title is passed on to fetchSubtitles.
            title = UriUtils.getFileName(Uri.parse(uri!!))
        }
        setToolbarTitle("编辑字幕")
        loadSubtitles()
        translateEnabled.observe(this, ::onTranslateEnabledChanged)
        updateAutoTranslateButton()
    }

    private fun onTranslateEnabledChanged(it: Boolean?) {
        updateAutoTranslateButton()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_subtitle_edit_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Releases the player after the base teardown and drops the reference so later null-safe calls
     * do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.realease()
        audioPlayer = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_subtitle_edit_save -> {
                saveChanges()
            }
            R.id.action_subtitle_time_sync -> {
                // Shift dialog: dragging the ruler mirrors its value into the text field, and only
                // the ruler value is read when the user confirms.
                val dialogSetTimelineView = LayoutInflater.from(this).inflate(R.layout.dialog_set_timeline, null)
                val etTime = dialogSetTimelineView.findViewById<EditText>(R.id.etTime)
                val rvTime = dialogSetTimelineView.findViewById<RuleView>(R.id.rvTime)
                val seconds = ConnectionSettings.timeoutSeconds
                // The ruler covers plus or minus ConnectionSettings.timeoutSeconds, with a
                // step of 0.1.
                rvTime.setRange(-seconds.toFloat(), seconds.toFloat(), 0f, 0.1f, 10)
                rvTime.setOnValueChangedListener { newPos ->
                    etTime.setText(newPos.toString())
                }
                MaterialAlertDialogBuilder(activity)
                    .setTitle("字幕时间轴同步")
                    .setView(dialogSetTimelineView)
                    .setPositiveButton("确定") { dialogInterface, i ->
                        shiftAll(rvTime, dialogInterface, i)
                    }
                    .setNegativeButton("取消") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .showAndResize()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stopping playback here also clears currentFrame, and the full rebind resets every row's
     * pause icon and progress view.
     */
    override fun onStop() {
        super.onStop()
        audioPlayer?.stop()
        currentFrame = null
        getAdapter().notifyDataSetChanged()
    }

    override fun initViews() {
    }

    override fun getEmptyText(): String {
        return "字幕数据查询失败"
    }

    /**
     * No filtering: the search key is ignored and the full list is returned.
     */
    override fun filterDatas(allDatas: MutableList<Any>, searchKey: String): MutableList<Any> {
        return allDatas
    }

    override fun getItemType(position: Int): Int {
        return itemLayoutRes
    }

    /**
     * The view type is the layout resource itself, so it is inflated directly.
     */
    override fun createViewHolder(parent: ViewGroup, itemViewType: Int): BaseViewHolder {
        val itemview =
            LayoutInflater.from(parent.context).inflate(itemViewType, parent, false)
        return SubtitleViewHolder(itemview)
    }

    /**
     * Shifts every frame by the ruler value, converted from seconds to milliseconds. Start and end
     * are clamped at 0 separately, so a shift of -1.5 s turns 1000–2500 into 0–1000 and 200–800
     * into 0–0. Every frame is marked changed, and a looping range restarts with its new times.
     */
    private fun shiftAll(rvTime: RuleView, dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        // toInt truncates toward zero, so 1.2345 s gives 1234 ms.
        val shiftTime = (rvTime.getCurrentValue() * 1000).toInt()
        mListDatas.forEach {
            val subTitleFrame = it as SubTitleFrame
            subTitleFrame.startTime += shiftTime
            if (subTitleFrame.startTime < 0) {
                subTitleFrame.startTime = 0
            }
            subTitleFrame.endTime += shiftTime
            if (subTitleFrame.endTime < 0) {
                subTitleFrame.endTime = 0
            }
            changedFrames.add(subTitleFrame)
        }
        getAdapter().notifyDataSetChanged()
        currentFrame?.let { subTitleFrame ->
            audioPlayer?.playRangeTime(subTitleFrame.startTime, subTitleFrame.endTime, true)
        }
        // A positive shift picks the later wording and any other value picks the earlier one; the
        // amount is shown in seconds, so -1500 ms shows as -1.5.
        ToastUtil.makeText(
            this,
            "所有字幕时间${if (shiftTime > 0) "推后了" else "提前了"}${shiftTime / 1000f}秒",
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * 翻译列表中未翻译的内容
     */
    private fun translateUntranslated() {
        // Collects the frames whose isCanTranslate is true, together with their first line's text,
        // in matching order so that results can later be matched to frames by index.
        val untranslatedFrames = ArrayList<SubTitleFrame>(NullSafe.nonNull(listDatas?.size))
        val untranslatedLines = ArrayList<String>(NullSafe.nonNull(listDatas?.size))
        listDatas?.forEach { it ->
            if (it is SubTitleFrame) {
                if (it.isCanTranslate()) {
                    untranslatedLines.add(it.getMovieAndTransLines()[0].text)
                    untranslatedFrames.add(it)
                }
            }
        }
        // When there is nothing to translate, the loading view and the button are left untouched.
        // Otherwise the button is disabled for the whole run and only re-enabled on failure.
        if (untranslatedLines.isNotEmpty()) {
            showLoading("翻译中")
            setLoadingCancelable(false)
            translateEnabled.postValue(false)
            // translateAll runs on the IO dispatcher; frames are only changed back on the main
            // thread.
            CoroutineScope(Dispatchers.IO).launch {
                val translatedResults = translator().translateAll(untranslatedLines)
                val translatedCount = translatedResults.count { it != null }
                // Success needs at least one result and at most two null results. With 10 lines, 8
                // results pass (2 missing) and 7 fail (3 missing).
                val hasTranslated = translatedResults.size - translatedCount <= 2 && translatedCount > 0
                withContext(Dispatchers.Main) {
                if (hasTranslated) {

                    // Results are matched to frames by index, so this relies on translateAll
                    // returning one entry per input line, in order. Null or blank results are
                    // skipped, and each filled frame gets a zh line and is marked changed.
                    translatedResults.forEachIndexed { index, s ->
                        if (null != s && !s.isNullOrBlank()) {
                            val untranslatedFrame = untranslatedFrames[index]
                            untranslatedFrame.addTranslatedLine(s, "zh")
                            changedFrames.add(untranslatedFrame)
                        }
                    }
                }
                }
                // Loading is hidden in every case; a failure re-enables the button, and a success
                // rebinds all rows to show the new lines.
                withContext(Dispatchers.Main) {
                    hideLoading()
                    if (!hasTranslated) {
                        ToastUtil.makeText(this@SubtitleEditListActivity, "翻译失败，请重试").show()
                        translateEnabled.postValue(true)
                    } else {
                        // Records that a translation ran, so the next saveChanges marks the URI as
                        // auto-translated.
                        autoTranslateFlag = true
                        getAdapter().notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun translator(): SubtitleTranslator = translatorLazy.value

    /**
     * Fetches frames off the main thread, decides whether auto translation should be offered, and
     * then fills the list on the UI thread.
     */
    private fun loadSubtitles() {
        showLoading("字幕加载中")
        doAsync {
            val list = SubtitleFileUtils.fetchSubtitles(
                uri!!, StoragePaths.downloadDir, uriLanguage,
                title, intent.getStringExtra("IconUrl"), tingleeSrtxObjectId
            )
            var toList: ArrayList<SubTitleFrame>? = null
            // The fetched list is kept only when it is non-empty and its first frame has an id
            // above 0; otherwise toList stays null and the activity finishes below.
            if (!list.isNullOrEmpty() && list[0].id > 0L) {
                toList = ArrayList(list.size)
                for (subTitleFrame in list) {
                    toList.add(subTitleFrame)
                }
            }
            var autoTranslate = false
            var translatedCount = 0
            val sumCount = NullSafe.nonNull(toList?.size)
            if (sumCount > 0) {
                // Auto translation is offered only when an index row exists for the URI and it is
                // not yet marked auto-translated.
                val uriIndex = SubTitleFrameIndexDao.query(uri!!)
                if (null != uriIndex && !uriIndex.isAutoTranslated) {
                    toList?.forEach {
                        if (it.isCanTranslate()) {
                            // Turns on once translatable frames reach a third of the list, using
                            // integer division. With 30 frames the 10th translatable one enables
                            // it; with 1 or 2 frames the threshold is 0, so the first translatable
                            // frame does.
                            translatedCount++
                            if (translatedCount >= sumCount / 3) {
                                autoTranslate = true
                            }
                        }
                    }
                }
            }
            uiThread {
                hideLoading()
                translateEnabled.postValue(autoTranslate)
                // With no usable frames the screen closes instead of showing an empty list.
                if (null == toList || toList.isEmpty()) {
                    finish()
                } else {
                    val datas = ArrayList<Any>()
                    datas.addAll(toList)
                    listDatas = datas
                    refreshData()
                    binding.recyclerView.scrollToPositionSafely(showPosition)
                }
            }
        }
    }

    /**
     * Set after a successful translation; saveChanges writes it to the index once and then clears
     * it.
     */
    private var autoTranslateFlag = false

    /**
     * Does nothing when there are no edits and no removals. The whole list is written, not only
     * the changed frames, either to the local file or to the database. Change tracking is then
     * reset and rows are rebound, which turns them gray again.
     */
    fun saveChanges() {
        if (changedFrames.isNotEmpty() || changedCount > 0) {
            val file = File(uri ?: "")
            var savedUri = uri
            // A writable local file is rewritten in place when its name ends in .srt or .srtx. Any
            // other name is converted to an srtx file, and the URI returned by that conversion
            // becomes the one marked as auto-translated.
            if (file.exists() && file.canWrite()) {
                when {
                    file.name.lowercase().endsWith(".srt") -> {
                        SubtitleFileUtils.replaceSrtFile(file, mListDatas as MutableList<SubTitleFrame>)
                    }
                    file.name.lowercase().endsWith(".srtx") -> {
                        SubtitleFileUtils.replaceSrtFile(file, mListDatas as MutableList<SubTitleFrame>)
                    }
                    else -> {
                        savedUri = SubtitleFileUtils.convertToSrtx(file, mListDatas as MutableList<SubTitleFrame>)
                    }
                }
            } else {
                // Otherwise the list is stored in the database under the srtxObjectId of the first
                // frame with an id above 0. The old rows are deleted first, and every frame's id
                // is then set to 0 before saveFrames, so no frame keeps an id from the rows just
                // deleted.
                val firstSaved = mListDatas.first { (it as SubTitleFrame).id > 0L }
                val objectId = (firstSaved as SubTitleFrame).srtxObjectId
                SubTitleFrameDao.delete(objectId)
                mListDatas.forEach {
                    (it as SubTitleFrame).id = 0L
                }
                SubTitleFrameDao.saveFrames(objectId, mListDatas as List<SubTitleFrame>)
            }
            if (autoTranslateFlag && null != savedUri && !savedUri.isNullOrBlank()) {
                SubTitleFrameIndexDao.setAutoTranslated(savedUri, true)
                autoTranslateFlag = false
            }
            // Clearing both counters lets onBackPressed leave without a prompt until the next
            // edit.
            changedFrames.clear()
            changedCount = 0
            getAdapter().notifyDataSetChanged()
            ToastUtil.makeText(this, "字幕保存成功", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds the bottom-aligned button on the first call, and on every call sets its enabled state
     * from translateEnabled.
     */
    private fun updateAutoTranslateButton() {
        if (autoTranslateButton == null) {
            autoTranslateButton = TextView(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    0, resources.getDimensionPixelSize(R.dimen.sw_11dp),
                    0, resources.getDimensionPixelSize(R.dimen.sw_11dp)
                )
                setBackgroundResource(R.drawable.btn_green)
                setTextColor(ContextCompat.getColor(this@SubtitleEditListActivity, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sw_16dp).toFloat())
                text = "自动翻译"
                gravity = Gravity.CENTER
            }
            addView2(
                autoTranslateButton!!,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                }
            )
            val button = autoTranslateButton!!
            // A click checks the network first, then translateEnabled, then that the list is
            // non-empty, and only then loads the translation model. A loaded model starts
            // translateUntranslated; a failed load shows a toast.
            button.setOnClickListener {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.makeText(button.context, "请检查网络连接").show()
                } else if (translateEnabled.value == true) {
                    if (NullSafe.nonNull(listDatas?.size) > 0) {
                        showLoading("翻译模型加载中")
                        setLoadingCancelable(false)
                        translator().loadModel(object : ResultCallback<Boolean> {
                            override fun onResult(result: Boolean) {
                                if (result) {
                                    translateUntranslated()
                                } else {
                                    ToastUtil.makeText(this@SubtitleEditListActivity, "翻译模型加载失败，请重试").show()
                                }
                                hideLoading()
                            }
                        })
                    }
                }
            }
        }
        autoTranslateButton?.isEnabled = translateEnabled.value == true
    }

    /**
     * Row holder that binds one SubTitleFrame. Holders are reused across positions, so listeners
     * capture the frame they were bound with, and the range bar and text watchers compare it with
     * frame to ignore events that arrive after a rebind.
     */
    inner class SubtitleViewHolder(mItemView: View) : BaseViewHolder(mItemView) {
        private val timeText = mItemView.findViewById<TextView>(R.id.tvTime)
        private val movieEdit = mItemView.findViewById<EditText>(R.id.etSubtitleMovie)
        private val transEdit = mItemView.findViewById<EditText>(R.id.etSubtitleTrans)
        private val playButton = mItemView.findViewById<ImageView>(R.id.btnPlay)
        private val playProgress = mItemView.findViewById<CircleProgressView>(R.id.pbPlayProgress)
        private val addButton = mItemView.findViewById<ImageView>(R.id.btnAdd)
        private val deleteButton = mItemView.findViewById<ImageView>(R.id.btnDelete)
        private val rangeBar = mItemView.findViewById<RangeSeekBar>(R.id.rsbTime)
        private val deleteTimeView = mItemView.findViewById<View>(R.id.tvDeleteTime)
        private val addTimeView = mItemView.findViewById<View>(R.id.tvAddTime)
        private val splitMergeView = mItemView.findViewById<View>(R.id.btnSplitMerge)
        private var movieWatcher: TextWatcher? = null
        private var transWatcher: TextWatcher? = null
        /**
         * Frame last bound to this holder; the helper methods below read it rather than taking it
         * as a parameter.
         */
        private var frame: SubTitleFrame? = null

        /**
         * frame is set before colors, time text, watchers and range are refreshed, because each of
         * those steps reads it.
         */
        override fun bind(data: Any, position: Int) {
            if (data !is SubTitleFrame) {
                return
            }
            frame = data
            updateTextColors()
            updateTimeText()
            bindTextWatchers()
            updateRange(position)
            rangeBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                // isTracking holds the isLeft value of the thumb being dragged. When it is true,
                // the min value moves the start; otherwise the max value moves the end.
                var isTracking = false
                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    isTracking = isLeft
                }
                override fun onRangeChanged(view: RangeSeekBar?, min: Float, max: Float, isFromUser: Boolean) {
                    // Only user drags on the frame still bound here are applied. The index is
                    // looked up again because rows may have been inserted or removed since
                    // binding.
                    if (isFromUser && frame == data) {
                        val frameIndex = mListDatas.indexOf(data)
                        if (frameIndex < 0) {
                            return
                        }
                        // The dragged thumb's value becomes the new boundary, truncated to whole
                        // milliseconds.
                        applyBoundary(frameIndex, (if (isTracking) min else max).toInt(), isTracking)
                    }
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    isTracking = isLeft
                }
            })
            updatePlayButton()

            addButton.setOnClickListener {
                insertFrameAfter(data)
            }
            deleteButton.setOnClickListener {
                confirmDelete(data)
            }
            splitMergeView.setOnClickListener {
                showSplitMerge(data)
            }
            deleteTimeView.setOnClickListener {
                val position = mListDatas.indexOf(data)
                if (position < 0) {
                    return@setOnClickListener
                }
                // Moves the start 100 ms earlier, but not below the bar's minimum: a start of 5000
                // with a minimum of 4950 gives 4950. The bar is then re-ranged around the new
                // times.
                if (data.startTime > rangeBar.minProgress) {
                    applyBoundary(position, Integer.max(data.startTime - 100, rangeBar.minProgress.toInt()), true)
                    updateRange(position)
                }
            }
            addTimeView.setOnClickListener {
                val position = mListDatas.indexOf(data)
                if (position < 0) {
                    return@setOnClickListener
                }
                // Moves the end 100 ms later, capped at the bar's maximum: an end of 5000 with a
                // maximum of 5080 gives 5080.
                if (data.endTime < rangeBar.maxProgress) {
                    applyBoundary(position, Integer.min(data.endTime + 100, rangeBar.maxProgress.toInt()), false)
                    updateRange(position)
                }
            }

        }

        /**
         * Halves the frame's time span and inserts a new frame with empty text over the second
         * half, carrying the same srtxObjectId. Integer division sets the midpoint, so 1000–3001
         * becomes 1000–2000 and 2000–3001.
         */
        private fun insertFrameAfter(data: SubTitleFrame) {
            val frameIndex = mListDatas.indexOf(data)
            if (frameIndex >= 0) {
                val startTime = data.startTime
                val endTime = data.endTime
                val middleTime = (startTime + endTime) / 2
                data.endTime = middleTime
                val lines = ArrayList<SubTitleFrameLine>(1).apply {
                    add(SubTitleFrameLine("", null))
                }
                val newFrame = SubTitleFrame(middleTime, endTime, lines, 0)
                newFrame.srtxObjectId = data.srtxObjectId
                val insertIndex = frameIndex + 1
                mListDatas.add(insertIndex, newFrame)
                changedFrames.add(data)
                changedFrames.add(newFrame)
                // If the frame being split is looping, playback restarts on its shortened range.
                if (currentFrame == data) {
                    audioPlayer?.playRangeTime(currentFrame!!.startTime, currentFrame!!.endTime, true)
                }
                // Notifications follow the list change: the new row is inserted, then the original
                // row rebinds to show its new end.
                getAdapter().notifyItemRangeInserted(insertIndex, 1)
                getAdapter().notifyItemChanged(frameIndex)
            }
        }

        /**
         * Deletion waits for confirmation and looks the index up again at that moment, since the
         * list may have changed while the dialog was open.
         */
        private fun confirmDelete(data: SubTitleFrame) {
            MaterialAlertDialogBuilder(this@SubtitleEditListActivity)
                .setTitle("提示")
                .setMessage("确定要删除该字幕吗？")
                .setPositiveButton("确定") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    val frameIndex = mListDatas.indexOf(data)
                    if (frameIndex >= 0) {
                        mListDatas.removeAt(frameIndex)
                        getAdapter().notifyItemRemoved(frameIndex)
                        // The removed frame is dropped from changedFrames and counted in
                        // changedCount, so the removal still counts as unsaved.
                        changedFrames.remove(data)
                        changedCount++
                        if (currentFrame == data) {
                            audioPlayer?.stop()
                            currentFrame = null
                        }
                    }
                }
                .setNegativeButton("取消") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .showAndResize()
        }

        /**
         * Offers a split in every case, a merge with the previous row only when one exists, and a
         * merge with the next row only when one exists. frameIndex is taken when the dialog is
         * built and is used by whichever action is chosen.
         */
        private fun showSplitMerge(data: SubTitleFrame) {
            val frameIndex = mListDatas.indexOf(data)
            if (frameIndex >= 0) {
                val choiceView = VerticalChoiceButtonView(this@SubtitleEditListActivity)
                    .setTitle("句子拆分与合并")
                    .addButton("拆分成2句", R.color.app_yellow) {
                        splitFrame(data, frameIndex)
                    }
                if (frameIndex > 0) {
                    choiceView.addButton("和上一句合并", R.color.app_yellow) {
                        mergeWithPrevious(frameIndex, data)
                    }
                }
                if (frameIndex < mListDatas.size - 1) {
                    choiceView.addButton("和下一句合并", R.color.app_yellow) {
                        mergeWithNext(frameIndex, data)
                    }
                }
                choiceView.addButton("取消", R.color.app_blue) {

                }
                choiceView.buildDialog()
            }
        }

        /**
         * Same halving as insertFrameAfter, but the new frame gets a new list holding this frame's
         * line entries and its source, so both halves start with the same text.
         */
        private fun splitFrame(data: SubTitleFrame, frameIndex: Int) {
            val startTime = data.startTime
            val endTime = data.endTime
            val middleTime = (startTime + endTime) / 2
            data.endTime = middleTime
            val lines = ArrayList<SubTitleFrameLine>(1).apply {
                addAll(data.lines ?: emptyList())
            }
            val newFrame = SubTitleFrame(middleTime, endTime, lines, data.source)
            newFrame.srtxObjectId = data.srtxObjectId
            val insertIndex = frameIndex + 1
            mListDatas.add(insertIndex, newFrame)
            changedFrames.add(data)
            changedFrames.add(newFrame)
            if (currentFrame == data) {
                audioPlayer?.playRangeTime(currentFrame!!.startTime, currentFrame!!.endTime, true)
            }
            getAdapter().notifyItemRangeInserted(insertIndex, 1)
            getAdapter().notifyItemChanged(frameIndex)
        }

        /**
         * Appends this frame's lines to the previous frame, extends its end to the later of the
         * two ends, and then removes this frame. A previous frame of 1000–2000 merged with
         * 2000–3500 becomes 1000–3500, keeping the previous start.
         */
        private fun mergeWithPrevious(frameIndex: Int, data: SubTitleFrame) {
            val prevIndex = frameIndex - 1
            val pFrame = mListDatas[prevIndex] as SubTitleFrame
            data.lines?.forEach {
                pFrame.addLine(it, true)
            }
            pFrame.endTime = Integer.max(pFrame.endTime, data.endTime)
            changedFrames.add(pFrame)
            mListDatas.removeAt(frameIndex)
            changedFrames.remove(data)
            changedCount++
            getAdapter().notifyItemRemoved(frameIndex)
            getAdapter().notifyItemChanged(prevIndex)
            // Playback of the removed frame stops, and playback of the surviving frame restarts on
            // its extended range.
            if (currentFrame == data) {
                audioPlayer?.stop()
                currentFrame = null
            }
            if (currentFrame == pFrame) {
                audioPlayer?.playRangeTime(currentFrame!!.startTime, currentFrame!!.endTime, true)
            }
        }

        /**
         * Mirror of mergeWithPrevious: the next frame's lines are appended here, this frame's end
         * becomes the later end, and the next row is removed and counted as a removal.
         */
        private fun mergeWithNext(frameIndex: Int, data: SubTitleFrame) {
            val nextIndex = frameIndex + 1
            val nFrame = mListDatas[nextIndex] as SubTitleFrame
            nFrame.lines?.forEach {
                data.addLine(it, true)
            }
            data.endTime = Integer.max(data.endTime, nFrame.endTime)
            changedFrames.add(data)
            mListDatas.removeAt(nextIndex)
            changedFrames.remove(nFrame)
            changedCount++
            getAdapter().notifyItemRemoved(nextIndex)
            getAdapter().notifyItemChanged(frameIndex)
            if (currentFrame == nFrame) {
                audioPlayer?.stop()
                currentFrame = null
            }
            if (currentFrame == data) {
                audioPlayer?.playRangeTime(currentFrame!!.startTime, currentFrame!!.endTime, true)
            }
        }

        /**
         * 是否有输入法正在组合输入的文字
         */
        fun containsHtmlBreak(editText: Editable): Boolean {
            // Scans every span on the text from the end. It returns true as soon as one span
            // carries SPAN_COMPOSING, and false when none does or when getSpans gives null.
            val objects =
                editText.getSpans(0, editText.length, Object::class.java) ?: return false
            for (i in objects.indices.reversed()) {
                val spanFlags: Int = editText.getSpanFlags(objects[i])
                if (spanFlags.and(Spanned.SPAN_COMPOSING) != 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Sets the bound frame's start only when the new time is after the previous frame's start,
         * and pulls the previous frame's end back if it would overlap. A previous frame of
         * 1000–3000 with a new start of 2500 becomes 1000–2500 and is marked changed. Neighbor
         * rows are refreshed only when isTracking is true.
         */
        fun moveBoundary(
            frameIndex: Int,
            boundaryTime: Int,
            isTracking: Boolean
        ) {
            val frames = mListDatas
            val pFrame = if (frameIndex == 0) null else frames[frameIndex - 1] as SubTitleFrame
            if (frame != null && boundaryTime > NullSafe.nonNull(pFrame?.startTime)) {
                frame!!.startTime = boundaryTime
                pFrame?.let {
                    if (it.endTime > frame!!.startTime) {
                        it.endTime = frame!!.startTime
                        changedFrames.add(frames[frameIndex - 1] as SubTitleFrame)
                        if (isTracking) {
                            getAdapter().notifyItemChanged(frameIndex - 1)
                        }
                    }
                }
                if (isTracking) {
                    getAdapter().notifyItemChanged(frameIndex + 1)
                }
            }
        }

        /**
         * Sets the bound frame's end only when the new time is before the next frame's end; on the
         * last row the comparison is against the time plus 1, so it passes. A next frame that
         * starts before the new end is moved to start there: 4000–6000 with a new end of 4500
         * becomes 4500–6000.
         */
        fun moveEnd(frameIndex: Int, boundaryTime: Int, isTracking: Boolean) {
            val frames = mListDatas
            val nFrame = if (frameIndex == frames.size - 1) null else frames[frameIndex + 1] as SubTitleFrame
            if (frame != null && boundaryTime < (nFrame?.endTime ?: (boundaryTime + 1))) {
                frame!!.endTime = boundaryTime
                nFrame?.let {
                    if (it.startTime < frame!!.endTime) {
                        it.startTime = frame!!.endTime
                        changedFrames.add(frames[frameIndex + 1] as SubTitleFrame)
                        if (isTracking) {
                            getAdapter().notifyItemChanged(frameIndex + 1)
                        }
                    }
                }
                if (isTracking) {
                    getAdapter().notifyItemChanged(frameIndex - 1)
                }
            }
        }

        /**
         * Moves the start when isL is true and the end otherwise, with neighbor refresh enabled.
         * It then updates this row's time text and color, and restarts looping when the playing
         * frame is this one or a neighbor, since any of their ranges may have moved.
         */
        private fun applyBoundary(position: Int, boundaryTime: Int, isL: Boolean) {
            if (isL) {
                moveBoundary(position, boundaryTime, true)
            } else {
                moveEnd(position, boundaryTime, true)
            }
            updateTimeText()
            changedFrames.add(mListDatas[position] as SubTitleFrame)
            updateTextColors()
            currentFrame?.let { playingFrame ->
                val frames = mListDatas
                val pFrame = if (position == 0) null else frames[position - 1] as SubTitleFrame
                val nFrame = if (position == frames.size - 1) null else frames[position + 1] as SubTitleFrame
                if (playingFrame == frame || playingFrame == pFrame || playingFrame == nFrame) {
                    audioPlayer?.playRangeTime(playingFrame.startTime, playingFrame.endTime, true)
                }
            }
        }

        /**
         * 改变字幕颜色
         */
        private fun updateTextColors() {
            if (changedFrames.contains(frame)) {
                timeText.setTextColor(redColor)
                movieEdit.setTextColor(redColor)
                transEdit.setTextColor(redColor)
            } else {
                timeText.setTextColor(grayColor)
                movieEdit.setTextColor(grayColor)
                transEdit.setTextColor(grayColor)
            }
        }

        /**
         * Tags the progress view with the bound frame so that playerListener can find it. Without
         * a player the button is dimmed and does nothing. Otherwise the icon and progress view
         * reflect whether this frame is currentFrame, and the progress starts from the player's
         * current range progress.
         */
        fun updatePlayButton() {
            playProgress.tag = frame
            if (null == audioPlayer) {
                playButton.isEnabled = false
                playButton.alpha = 0.7f
                playButton.setImageResource(R.mipmap.icon_play_start)
                playButton.setOnClickListener(null)
                playProgress.visibility = View.GONE
            } else {
                playButton.isEnabled = true
                playButton.alpha = 1f
                if (currentFrame == frame) {
                    playButton.setImageResource(R.mipmap.icon_play_pause)
                    playProgress.visibility = View.VISIBLE
                    playProgress.progress = NullSafe.nonNullFloat(audioPlayer?.getRangePlayProgress())
                } else {
                    playButton.setImageResource(R.mipmap.icon_play_start)
                    playProgress.visibility = View.GONE
                }
                playButton.setOnClickListener { _ ->
                    togglePlay()
                }
            }
        }

        /**
         * Tapping the playing row stops playback. Tapping another row starts looping its range and
         * rebinds the row that was playing, so its pause icon clears.
         */
        private fun togglePlay() {
            if (frame != null) {
                if (currentFrame == frame) {
                    audioPlayer?.stop()
                    playButton.setImageResource(R.mipmap.icon_play_start)
                    playProgress.visibility = View.GONE
                    currentFrame = null
                } else {
                    audioPlayer?.playRangeTime(frame!!.startTime, frame!!.endTime, true)
                    playButton.setImageResource(R.mipmap.icon_play_pause)
                    playProgress.visibility = View.VISIBLE
                    val lastFrame = currentFrame
                    currentFrame = frame
                    if (lastFrame != null) {
                        val lastIndex = mListDatas.indexOf(lastFrame)
                        if (lastIndex >= 0) {
                            getAdapter().notifyItemChanged(lastIndex)
                        }
                    }
                }
            }
        }

        /**
         * The bar runs from the previous frame's start (0 on the first row) to the next frame's
         * end. On the last row it runs to the player duration, or to the frame's end plus 15000 ms
         * when the duration is 0 or less. With neighbors 1000–2000 and 4000–6000 around 2000–4000,
         * the range is 1000–6000; it is widened if needed to hold the frame.
         */
        fun updateRange(position: Int) {
            val subTitleFrame = frame ?: return
            val frames = mListDatas
            val pFrame = if (position == 0) null else frames[position - 1] as SubTitleFrame
            val nFrame = if (position == frames.size - 1) null else frames[position + 1] as SubTitleFrame
            var ls = when {
                position == 0 -> 0
                NullSafe.nonNull(pFrame?.startTime) < NullSafe.nonNull(subTitleFrame.startTime) ->
                    NullSafe.nonNull(pFrame?.startTime)
                else -> subTitleFrame.startTime
            }
            if (subTitleFrame.startTime < ls) {
                ls = subTitleFrame.startTime
            }
            var le = when {
                nFrame == null -> {
                    val duration = NullSafe.nonNull(audioPlayer?.getDuration())
                    if (duration <= 0) {
                        NullSafe.nonNull(subTitleFrame.endTime) + 15000
                    } else {
                        duration
                    }
                }
                NullSafe.nonNull(nFrame.endTime) > NullSafe.nonNull(subTitleFrame.endTime) -> NullSafe.nonNull(nFrame.endTime)
                else -> subTitleFrame.endTime
            }
            if (subTitleFrame.endTime > le) {
                le = subTitleFrame.endTime
            }
            try {
                rangeBar.setRange(ls.toFloat(), le.toFloat(), 0f)
                // When the end is not after the start, the second thumb is set to start + 1 so the
                // two values differ: 3000–3000 is shown as 3000–3001.
                rangeBar.setProgress(
                    subTitleFrame.startTime.toFloat(),
                    (if (subTitleFrame.endTime > subTitleFrame.startTime) subTitleFrame.endTime else subTitleFrame.startTime + 1).toFloat()
                )
            } catch (ex: Exception) {
                // The range and the values are logged for diagnosis, and the exception is then
                // rethrown.
                ex.printStackTrace()
                LogRecorder
                    .log(
                        "Exception",
                        "range = ${ls.toFloat()} -> ${le.toFloat()}" +
                            "; value = ${subTitleFrame.startTime.toFloat()} -> ${subTitleFrame.endTime.toFloat()}" +
                            "; rangeInterval=${rangeBar.rangeInterval}"
                    )
                throw ex
            }
        }

        /**
         * Old watchers are detached before setText, so filling the fields on rebind neither edits
         * the previously bound frame nor marks this one changed. New watchers are attached only
         * after the text is set.
         */
        fun bindTextWatchers() {
            movieWatcher?.also(movieEdit::removeTextChangedListener)
            movieWatcher = null
            movieEdit.clearFocus()
            transWatcher?.also(transEdit::removeTextChangedListener)
            transWatcher = null
            transEdit.clearFocus()
            val subTitleFrame = frame ?: return

            val subtitleLines = subTitleFrame.getMovieAndTransLines()
            if (subtitleLines.isNotEmpty()) {
                val movieLine = subtitleLines[0]
                // Newlines become <br> before Html.fromHtml so that line breaks survive the HTML
                // parsing.
                movieEdit.setText(
                    Html.fromHtml(
                        movieLine.text.replace(
                            "\n",
                            "<br>"
                        )
                    )
                )
                movieWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // nothing to do
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // nothing to do
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (frame != subTitleFrame) {
                            return
                        }

                        // Skips while the input method is still composing, so partially composed
                        // input is not written to the frame.
                        if (containsHtmlBreak(movieEdit.editableText)) {
                            return
                        }

                        // The line is updated by its language, and then linesStr is regenerated as
                        // JSON so the serialized form matches lines.
                        subTitleFrame.updateLine(s?.toString() ?: "", movieLine.language)
                        subTitleFrame.linesStr = JsonHelper.toJson(subTitleFrame.lines)
                        changedFrames.add(subTitleFrame)
                        updateTextColors()
                    }
                }
                movieEdit.addTextChangedListener(movieWatcher)

                // The translation field is shown only when exactly two lines come back. Otherwise
                // it is hidden and the original field gets a 48 dp minimum height.
                if (subtitleLines.size == 2) {
                    transEdit.visibility = View.VISIBLE
                    movieEdit.minHeight = 0
                    val transLine = subtitleLines[1]
                    transEdit.setText(
                        Html.fromHtml(
                            transLine.text.replace(
                                "\n",
                                "<br>"
                            )
                        )
                    )
                    transWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            // nothing to do
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // nothing to do
                        }

                        override fun afterTextChanged(s: Editable?) {
                            if (frame != subTitleFrame) {
                                return
                            }
                            subTitleFrame.updateLine(s?.toString() ?: "", transLine.language)
                            subTitleFrame.linesStr = JsonHelper.toJson(subTitleFrame.lines)
                            changedFrames.add(subTitleFrame)
                            updateTextColors()
                        }
                    }
                    transEdit.addTextChangedListener(transWatcher)
                } else {
                    transEdit.visibility = View.GONE
                    movieEdit.minHeight = this@SubtitleEditListActivity.dpToPx(48f)
                }
            }
        }

        /**
         * Shows the start and end, then the duration computed as end minus start, each formatted
         * with TimeUtils.formatHms.
         */
        fun updateTimeText() {
            frame?.let {
                timeText.text =
                    "[${
                        TimeUtils.formatHms(it.startTime.toLong())
                    } -> ${
                        TimeUtils.formatHms(it.endTime.toLong())
                    }]  （${
                        TimeUtils.formatHms((it.endTime - it.startTime).toLong())
                    }）"
            }
        }
    }

    /**
     * Created on the first translator() call and then kept for the life of the activity.
     */
    private val translatorLazy = lazy { SubtitleTranslator(this@SubtitleEditListActivity) }

    companion object {

        /**
         * Only non-null optional values are put as extras, and onCreate reads them back by the
         * same keys.
         */
        fun start(
            context: Context,
            uri: String,
            uriLanguage: String? = null,
            title: String?,
            iconUrl: String?,
            showPosition: Int,
            tingleeSrtxObjectId: String?,
            mediaUri: String?,
            mediaHeaders: Map<String, String>? = null,
        ) {
            AppNavigator.startActivity(
                context,
                Intent(context, SubtitleEditListActivity::class.java).apply {
                    putExtra("Uri", uri)
                    tingleeSrtxObjectId?.let { putExtra("TingleeSrtxObjectId", it) }
                    uriLanguage?.let { putExtra("UriLanguage", it) }
                    title?.let { putExtra("Title", title) }
                    iconUrl?.let { putExtra("IconUrl", it) }
                    mediaUri?.let { putExtra("MediaUri", it) }
                    // The headers are sent as JSON and parsed back with JsonHelper.parseStringMap in
                    // onCreate.
                    mediaHeaders?.let { putExtra("MediaHeaders", JsonHelper.toJson(mediaHeaders)) }
                    putExtra("ShowPosition", showPosition)
                }
            )
        }

        /**
         * The factory is shared by all instances. It plays through AudioRangePlayer unless
         * setFactory replaces it before the activity is created.
         */
        private var sFactory: AudioRangeLoopPlayerFactory? = object : AudioRangeLoopPlayerFactory {
            override fun createPlayer(videoUri: Uri, requestHeaders: Map<String, String>?): IAudioRangeLoopPlayer =
                AudioRangePlayer(ContextHolder.getContext(), videoUri, requestHeaders)
        }

        /**
         * Applies to activities created afterwards. Passing null means no player is created, so
         * every row's play button is disabled.
         */
        fun setFactory(factory: AudioRangeLoopPlayerFactory?) {
            this.sFactory = factory
        }
    }
}
