/*
 * A strip of six level labels plus a tip bubble that shows the description for the selected level.
 * Tapping a label calls setLevel(index + 1), which stores the level, colors the bubble and reports
 * the level through onCallback. setLevel also shows the matching description from the list given
 * to setData, and restyles all six labels. setData stores the list and resets the selection to
 * level 1. Tapping the bubble opens a dialog with the description for the current level.
 */
package com.zenberia.gsxb.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.binding.HomePageLevelBinding
import dialog.showAndResize
import app.util.dpToPxFromAppContext
import app.util.onClick
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenberia.gsxb.model.MediaLevelDto
import com.zenberia.gsxb.tv.R

@StabilityInferred(parameters = 0)
class HomePageLevelView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    /**
     * Labels in level order, so position i is level i + 1; setLevel reads it with level - 1.
     */
    private val levelViews: ArrayList<TextView> = ArrayList<TextView>()
    /**
     * Searched by id == level; while null, no description is found, so the bubble is hidden and
     * the dialog message is null.
     */
    private var mediaLevels: List<MediaLevelDto>? = null
    var onCallback: ((Int) -> Unit)? = null

    private lateinit var binding: HomePageLevelBinding

    /**
     * Read by the bubble's click handler, so the dialog shows the level last passed to setLevel.
     */
    private var currentLevel = 1
    private var defaultText="语言发展预备期，喜爱模仿，能用少量词汇表达一定的意思语言发展预备期，喜爱模仿，能用少量词汇表达一定的意思"

    init {
        binding = HomePageLevelBinding.inflate(LayoutInflater.from(context), this, true)
        levelViews.add(binding.tvLevel1)
        levelViews.add(binding.tvLevel2)
        levelViews.add(binding.tvLevel3)
        levelViews.add(binding.tvLevel4)
        levelViews.add(binding.tvLevel5)
        levelViews.add(binding.tvLevel6)

        levelViews.forEachIndexed { index, textView ->
            textView.onClick {
                setLevel(index + 1)
            }
        }

        binding.btvLevelTip.onClick {
            // No match or no list leaves the message null, and the dialog still opens.
            val dto=mediaLevels?.firstOrNull { it.id==currentLevel }

            MaterialAlertDialogBuilder(context)

                .setMessage(dto?.description)

                .setNegativeButton("知道了") { dialog, which ->

                    dialog.dismiss()

                }

                .showAndResize()
        }
    }

    /**
     * Always reselects level 1, which also fires onCallback(1), even when the list is null or
     * empty.
     */
    fun setData(list: List<MediaLevelDto>?) {
        mediaLevels = list
        setLevel(1)
    }


    /**
     * Any Int is taken: outside 1..6 no label is highlighted and getLevelColor falls back to level
     * 1's color.
     */
    fun setLevel(level: Int) {
        currentLevel = level
        binding.btvLevelTip.setFillColor(getLevelColor(level))
        val dto=mediaLevels?.firstOrNull { it.id==level }

        // Fires before the bubble is updated, and whether or not a description exists for the
        // level.
        onCallback?.invoke(level)

        // A missing or blank description hides the bubble instead of showing it empty.
        if(dto!=null && !dto.description.isNullOrBlank()) {
            binding.btvLevelTip.text=dto.description
            binding.btvLevelTip.ג()
            binding.btvLevelTip.visibility=View.VISIBLE
        }else{
            binding.btvLevelTip.visibility=View.GONE
        }


        (1..6).forEach {
            val index = it - 1
            val textView = levelViews[index]
            val image = ContextCompat.getDrawable(
                context,
                getLevelIcon(
                    if (it == level) {
                        it
                    } else 0
                )
            )
            val color = ContextCompat.getColor(
                context,
                if (it == level) {
                    R.color.text_color_black
                } else {
                    R.color.text_color_light_gray
                }
            )
            // setCompoundDrawables uses the drawable's own bounds, so the icon needs a 20dp square
            // set here.
            val size = dpToPxFromAppContext(20f)
            image?.setBounds(0, 0, size, size)
            textView.setCompoundDrawables(null, image, null, null)
            textView.setTextColor(color)
        }
    }

    // Fill color of the level tip bubble
    fun getLevelColor(level: Int) = when (level) {
        1 -> -0x5FB6
        2 -> -0xAA35A2
        3 -> -0xA65E01
        4 -> -0x6AA804
        5 -> -0x29268
        6 -> -0x9EA0A0
        else -> -0x5FB6
    }

    fun getLevelIcon(level: Int) = when (level) {
        1 -> R.mipmap.ic_level_1
        2 -> R.mipmap.ic_level_2
        3 -> R.mipmap.ic_level_3
        4 -> R.mipmap.ic_level_4
        5 -> R.mipmap.ic_level_5
        6 -> R.mipmap.ic_level_6
        else -> R.mipmap.ic_level
    }

    /**
     * Called with no argument it hides the bubble; the next setLevel with a description shows it
     * again.
     */
    public fun setTipVisible(visible: Boolean=false) {
        binding.btvLevelTip.visibility=if(visible) View.VISIBLE else View.GONE
    }
}
