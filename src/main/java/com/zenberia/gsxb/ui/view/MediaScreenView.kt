/*
 * Three-way media filter bar whose all, audio and video buttons come from the inflated binding,
 * are kept in list order, and pass their position to setView when clicked. setView stores the new
 * selection, tells the parent through onCallback, then recolours every button so only the selected
 * one uses the selected colours.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.binding.HomePageScreenBinding
import com.allen.library.SuperButton
import com.zenberia.gsxb.tv.R

/**
 *  Media screen view
 *  @property selectedIndex Current index
 *  @property onCallback Callback of parents
 */
class MediaScreenView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val binding: HomePageScreenBinding =
        HomePageScreenBinding.inflate(LayoutInflater.from(context), this)
    private val llSelectList = ArrayList<SuperButton>()

    /**
     * Starts at 0, so calling setView(0) before any other choice returns early with no callback
     * and no recolouring.
     */
    private var selectedIndex = 0
    var onCallback: ((Int) -> Unit)? = null

    init {
        // Adding order fixes the index passed to setView and onCallback: 0 all, 1 audio, 2 video.
        llSelectList.add(binding.btnAll)
        llSelectList.add(binding.btnAudio)
        llSelectList.add(binding.btnVideo)

        llSelectList.forEachIndexed { index, superButton ->
            superButton.setOnClickListener { setView(index) }
        }
    }

    fun setView(index: Int) {
        if (selectedIndex == index) {
            return
        }
        selectedIndex = index
        // The parent is notified before the buttons are recoloured.
        onCallback?.invoke(index)

        //sync UI
        llSelectList.forEachIndexed { buttonIndex, superButton ->
            val normalColorRes =
                if (index == buttonIndex) R.color.main_tab_select_color else R.color.rsbColorThumbPressed
            val normalTextColorRes =
                if (index == buttonIndex) R.color.white else R.color.text_color_black
            superButton.ה(ContextCompat.getColor(context, normalColorRes))
            superButton.setTextColor(ContextCompat.getColor(context, normalTextColorRes))
            superButton.ו()
        }
    }
}
