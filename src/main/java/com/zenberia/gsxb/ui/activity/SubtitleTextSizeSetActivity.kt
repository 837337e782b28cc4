/*
 * Shows the four subtitle text size choices as a single-select list, seeded from the index stored
 * in AppSettings and saved back when the activity is destroyed.
 */
package com.zenberia.gsxb.ui.activity

import android.os.Bundle
import app.binding.SubtitleTextSizeSetBinding
import app.notification.AppSettings
import app.subtitle.IconTextItem
import com.solratra.common.ui.activity.base.BaseActivity

class SubtitleTextSizeSetActivity : BaseActivity() {
    lateinit var binding: SubtitleTextSizeSetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubtitleTextSizeSetBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)
        addTitleBackButton()
        setToolbarTitle("字幕字体")
        binding.vSelect.setDatas(options)
        // selectSingle puts the view in single-select mode, so a tap moves the one mark instead of
        // toggling it.
        binding.vSelect.selectSingle(AppSettings.getSubtitleTextSizeIndex())
    }


    override fun onDestroy() {
        super.onDestroy()
        AppSettings.setSubtitleTextSizeIndex(binding.vSelect.singleSelectPosition)
    }

    companion object {
        val options = mutableListOf(
            IconTextItem("小"),
            IconTextItem("适中"),
            IconTextItem("大"),
            IconTextItem("最大")
        )
    }


}
