/*
 * Fills a lazy list with one fixed-width selectable item for each focus requester. Each item's
 * label comes from the player view model's current modes. Focus drives selection: when an item
 * gains focus, its index is written to the shared selectedIndex state, and on recomposition that
 * index marks the matching item as selected.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.ui.compose.SelectItem

/**
 * Used as the content lambda of a lazy list. The size of focusRequesters sets how many items
 * exist, and labels are defined only for indices 0 to 4; any higher index gets an empty label.
 */
class ControlRowContent(private val focusRequesters: List<FocusRequester>, private val selectedIndex: MutableState<Int>, private val activity: TvPlayerActivity) : (LazyListScope)-> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Keys are the index as a string, so each item is identified by its position.
        lazyListScope.items(
            count = focusRequesters.size,
            key = {
                it.toString()
            }
        ) { index ->
            SelectItem(
                selected = selectedIndex.value == index,
                onClick = {
                },
                modifier = Modifier.width(130.dp)
                    .focusRequester(focusRequesters[index])
                    .onFocusChanged {
                        // Only gaining focus changes the selection, so the last focused item stays
                        // selected after focus leaves the list.
                        if (it.isFocused) {
                            selectedIndex.value = index
                        }
                    }
            ) {
                // Label of each control button, reflecting the current player state
                val value = when(index) {
                    0 -> "选集"
                    // Reading loopMode state here makes the label recompose when it changes. Any
                    // value other than 1 or 2, including 0, falls back to the generic label.
                    1 -> when(activity.viewModel.loopMode.value) {
                        1 -> "仅播放"
                        2 -> "播放并跟读"
                        else -> "重复模式"
                    }
                    // Values 1 to 3 pick specific labels; anything else, such as 0, shows the
                    // generic label.
                    2 -> when(activity.viewModel.subtitleMode.value) {
                        1 -> "英文"
                        2 -> "中文"
                        3 -> "隐藏"
                        else -> "字幕切换"
                    }
                    3 -> {
                        val speed = activity.viewModel.playbackSpeed.value
                            // A speed of 1.5 shows "1.5", and only exactly 1f shows the fixed
                            // label.
                            if (speed != 1f) {
                                "$speed"
                            } else
                                "语速调整"
                        }
                    4 -> "单集循环"
                    else -> ""
                }
                Text(text = value,
                     fontWeight = FontWeight.Bold,
                     textAlign = TextAlign.Center)
            }
        }
    }

}
