package com.zenberia.gsxbtv.ui.activity

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Focus-group properties for the drawer column: remember the focused tab on exit and bring it back
 * on entry.
 */
class FocusPropertiesSetup(private val requester: FocusRequester) :
    (FocusProperties) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(properties: FocusProperties) {
        properties.exit = {
            // save the state of the focused child of this focus group. Do this BEFORE moving focus outside
            // the group.
            try {
                requester.saveFocusedChild()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            FocusRequester.Default // don't intercept the exit focus movement
        }
        properties.enter = {
            try {
                // Cancel stops the default entry target once the saved child has focus. Any
                // failure falls back to default entry.
                if (requester.restoreFocusedChild()) FocusRequester.Cancel
                else FocusRequester.Default // Failed to restore focus, don't intercept
            } catch (e: Exception) {
                e.printStackTrace()
                FocusRequester.Default
            }
        }
    }
}
