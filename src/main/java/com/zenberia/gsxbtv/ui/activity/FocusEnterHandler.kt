/*
 * Enter handler for a focus group that asks the requester to restore its saved child.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

internal class FocusEnterHandler(
    private val requester: FocusRequester
) : (FocusDirection) -> FocusRequester {
    override fun invoke(direction: FocusDirection): FocusRequester {
        return try {
            // On success it returns Cancel so the default entry target is skipped; otherwise
            // Default lets focus enter normally.
            if (requester.restoreFocusedChild()) {
                FocusRequester.Cancel
            } else {
                FocusRequester.Default
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FocusRequester.Default
        }
    }
}
