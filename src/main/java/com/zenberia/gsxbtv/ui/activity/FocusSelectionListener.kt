/*
 * Listens for focus changes on one drawer tab and, when that tab gains focus, stores its index in
 * the shared selected-index state and logs it.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState

import app.util.AppLogger

class FocusSelectionListener(
    private val selectedIndex: MutableIntState,
    private val index: Int
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            selectedIndex.intValue = index
            AppLogger.error("TvMainActivity selectedIndex set=$index")
        }
    }
}
