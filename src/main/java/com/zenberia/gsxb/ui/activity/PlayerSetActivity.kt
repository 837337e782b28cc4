/*
 * Shows and edits the player settings screen, reading each row's current value from
 * PlaybackSettings or AppSettings and writing user changes back to them. Each row has an update
 * method that copies the stored value into the view. onCreate calls it once before attaching that
 * row's listener. The event handlers call it again on the main thread when the matching event is
 * posted, for example after a value is changed from one of the sub-screens. Switch rows save
 * straight to AppSettings. The repeat-count row edits its value through a dialog, and the
 * list-style rows open their own settings activities.
 */
package com.zenberia.gsxb.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import app.media2.PlaybackSettings
import app.notification.AppSettings
import dialog.showAndResize
import com.solratra.common.ui.activity.base.BaseActivity
import toast.ToastUtil
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.EventSingleLoopRepeatNum
import com.jallarix.common.model.EventSubtitleLineVisibleChanged
import com.jallarix.kankan.model.EventShowSubtitleIndex
import com.jallarix.kankan.model.EventSubtitleTextSizeIndex
import app.binding.PlayerSetBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerSetActivity : BaseActivity() {

    /**
     * Assigned in onCreate; every update method reads it, so none may run before inflation.
     */
    lateinit var binding: PlayerSetBinding

    /**
     * Each handler only re-reads storage, so it does not matter which component posted the event
     * or what the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSingleLoopRepeatNum) {
        updateLoopRepeatNum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSubtitleLineVisibleChanged) {
        updateLineVisibleSet()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventShowSubtitleIndex) {
        updateShowSubtitleIndex()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSubtitleTextSizeIndex) {
        updateTextSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerSetBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        addTitleBackButton()
        setToolbarTitle("播放器设置")

        // Each row is synced from storage before its listener is attached, so this first sync
        // cannot trigger a write back to storage.
        updateTextSize()
        binding.textSizeSet.setOnClickListener {
            navigateTo(SubtitleTextSizeSetActivity::class.java)
        }
        updateLineVisibleSet()
        binding.lineVisibleSet.setOnClickListener {
            navigateTo(SubtitleLineVisibleSetActivity::class.java)
        }
        updateLoopRepeatNum()
        binding.singleLoopRepeatNum.setOnClickListener {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_single_loop_repeat_num, null)
            val etNum = contentView.findViewById<EditText>(R.id.etNum)
            etNum.setText(PlaybackSettings.singleLoopRepeatNum.toString())
            AlertDialog.Builder(this)
                    .setTitle("单句复读重复次数")
                    .setView(contentView)
                    .setCancelable(false)
                    .setPositiveButton("完成") { dialog, _ ->
                        val text = etNum?.text
                        // Blank or missing input leaves the stored count unchanged; the dialog
                        // still closes below.
                        if (!text.isNullOrBlank()) {
                            try {
                                // Non-numeric text such as "abc" throws NumberFormatException
                                // here, which the catch swallows, so the stored value stays as it
                                // was.
                                val value = text.toString().trim().toInt()
                                // A count of 1 is refused with a toast. Any other integer is
                                // stored, for example "3" becomes setSingleLoopRepeatNum(3). This
                                // dialog does not refresh the row text itself; that happens in
                                // updateLoopRepeatNum, which the EventSingleLoopRepeatNum handler
                                // calls.
                                if ( value == 1 ) {
                                    ToastUtil.makeText(this, "重复次数不能为1", Toast.LENGTH_LONG).show()
                                } else {
                                    PlaybackSettings.setSingleLoopRepeatNum(value)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        // Dismisses on every path, including refused or unparsable input, because
                        // the dialog is not cancelable and would otherwise stay open.
                        dialog.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.showAndResize()
        }
        updateShowSubtitleIndex()
        binding.showSubtitleIndex.onCheckedChanged { buttonView, isChecked ->
            AppSettings.setShowSubtitleIndex(isChecked)
        }
        updateTabPause()
        binding.tabPause.onCheckedChanged { _, isChecked ->
            AppSettings.setTabScreenPause(isChecked)
        }
        updateSubListVisible()
        binding.subListVisible.onCheckedChanged { buttonView, isChecked ->
            AppSettings.setSubListLineVisibleFollow(isChecked)
        }
        updateSoundKeyDoubleClickNextSub()
        binding.soundKeyDoubleClickNextSub.onCheckedChanged { _, isChecked ->
            AppSettings.setSoundKeyDoubleClickNextSub(isChecked)
        }
        updateSwitchUpstagePausePlayback()
        binding.switchUpstagePausePlayback.onCheckedChanged { _, isChecked ->
            AppSettings.setSwitchUpstagePausePlayback(isChecked)
        }
        updateEpisodeSingleLoop()
        binding.episodeSingleLoop.onCheckedChanged { _, isChecked ->
            AppSettings.setEpisodeSingleLoop(isChecked)
        }
        updateFullscreenAutoHideToolbar()
        binding.fullscreenAutoHideToolbar.onCheckedChanged { _, isChecked ->
            AppSettings.setFullscreenAutoHideToolbar(isChecked)
        }
    }

    /**
     * setChecked is called only when the stored value differs from the switch. This skips a
     * redundant toggle, and with it a redundant pass through the listener that saves to
     * AppSettings. The other switch update methods below follow the same pattern.
     */
    fun updateEpisodeSingleLoop() {
        val episodeSingleLoop = AppSettings.isEpisodeSingleLoop()
        if (episodeSingleLoop != binding.episodeSingleLoop.isChecked) {
            binding.episodeSingleLoop.setChecked(episodeSingleLoop)
        }
    }

    fun updateFullscreenAutoHideToolbar() {
        val value = AppSettings.isFullscreenAutoHideToolbar()
        if (value != binding.fullscreenAutoHideToolbar.isChecked) {
            binding.fullscreenAutoHideToolbar.setChecked(value)
        }
    }

    /**
     * The config is a sequence of indices into SubtitleLineVisibleSetActivity.options, rendered in
     * order. For example, [0, 2] shows options[0].text→options[2].text. An index outside options
     * throws.
     */
    fun updateLineVisibleSet() {
        binding.lineVisibleSet.rightTextView.setText(
            PlaybackSettings.subtitleLineVisibleConfig.joinToString("→") {
                SubtitleLineVisibleSetActivity.options[it].text
            }
        )
    }

    fun updateLoopRepeatNum() {
        val num = PlaybackSettings.singleLoopRepeatNum
        // A stored 0 is displayed as unlimited ("无限"); every other value is shown as its number.
        if (num == 0) {
            binding.singleLoopRepeatNum.rightTextView.setText("无限")
        } else {
            binding.singleLoopRepeatNum.rightTextView.setText(num.toString())
        }
    }

    fun updateShowSubtitleIndex() {
        val showSubtitleIndex = AppSettings.isShowSubtitleIndex()
        if (showSubtitleIndex != binding.showSubtitleIndex.isChecked) {
            binding.showSubtitleIndex.setChecked(showSubtitleIndex)
        }
    }

    fun updateTextSize() {
        // The stored index is used directly on SubtitleTextSizeSetActivity.options, so it must lie
        // within that list's bounds.
        binding.textSizeSet.rightTextView.setText(SubtitleTextSizeSetActivity.options[AppSettings.getSubtitleTextSizeIndex()].text)
    }

    fun updateTabPause() {
        val v = AppSettings.isTabScreenPause()
        if (v != binding.tabPause.isChecked) {
            binding.tabPause.setChecked(v)
        }
    }

    fun updateSubListVisible() {
        val v = AppSettings.isSubListLineVisibleFollow()
        if (v != binding.subListVisible.isChecked) {
            binding.subListVisible.setChecked(v)
        }
    }

    fun updateSoundKeyDoubleClickNextSub() {
        val v = AppSettings.isSoundKeyDoubleClickNextSub()
        if (v != binding.soundKeyDoubleClickNextSub.isChecked) {
            binding.soundKeyDoubleClickNextSub.setChecked(v)
        }
    }

    fun updateSwitchUpstagePausePlayback() {
        val v = AppSettings.isSwitchUpstagePausePlayback()
        if (v != binding.switchUpstagePausePlayback.isChecked) {
            binding.switchUpstagePausePlayback.setChecked(v)
        }
    }
}
