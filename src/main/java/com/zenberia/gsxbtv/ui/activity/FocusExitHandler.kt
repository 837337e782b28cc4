/*
 * Exit handler that records the focused child in the requester before focus leaves, so the enter
 * handler can restore it later.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

internal class FocusExitHandler(
    private val requester: FocusRequester
) : (FocusDirection) -> FocusRequester {
    override fun invoke(direction: FocusDirection): FocusRequester {
        return try {
            requester.saveFocusedChild()
            // Default never blocks the move; saving is only a side effect.
            FocusRequester.Default
        } catch (e: Exception) {
            e.printStackTrace()
            FocusRequester.Default
        }
    }
}
