/*
 * Lets the user choose which subtitle display options are enabled, as a multi-select list over the
 * four fixed options. The set saved in PlaybackSettings seeds the view, a listener keeps at least
 * two entries checked, and onDestroy writes the final set back.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import android.widget.Toast
import app.binding.SubtitleLineVisibleSetBinding
import app.media2.PlaybackSettings
import app.subtitle.CheckChangeListener
import app.subtitle.IconTextItem
import toast.ToastUtil
import com.solratra.common.ui.activity.base.BaseActivity
import java.util.TreeSet

class SubtitleLineVisibleSetActivity : BaseActivity() {
    lateinit var binding: SubtitleLineVisibleSetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubtitleLineVisibleSetBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        addTitleBackButton()
        setToolbarTitle("字幕显示切换选项")
        binding.vSelect.setDatas(options)
        binding.vSelect.setSelectedPositions(PlaybackSettings.subtitleLineVisibleConfig)
        binding.vSelect.setSelectChangeListener(object : CheckChangeListener {
            override fun onCheckChanged(checkedPosition: Int?, unCheckedPosition: Int?) {
                // Read after the view has already changed: with {0, 2} selected, tapping 2 leaves
                // {0}, so the toast shows and addSelection(2) restores {0, 2}, whose own (2, null)
                // report then passes this test.
                if (binding.vSelect.selectedPositions.size < 2) {
                    ToastUtil.makeText(
                        this@SubtitleLineVisibleSetActivity,
                        "最少保留2个选项",
                        Toast.LENGTH_LONG
                    ).show()
                    unCheckedPosition?.apply {
                        binding.vSelect.addSelection(this)
                    }
                }
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Copies into a new set because selectedPositions is the view's live internal set.
        val selectSet = TreeSet<Int>()
        selectSet.addAll(binding.vSelect.selectedPositions)
        PlaybackSettings.setSubtitleLineVisibleConfig(selectSet)
    }

    companion object {
        val options = mutableListOf(
            IconTextItem("双语"),
            IconTextItem("英文"),
            IconTextItem("中文"),
            IconTextItem("隐藏")
        )
    }


}
