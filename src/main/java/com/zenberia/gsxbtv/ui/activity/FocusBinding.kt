/*
 * Focus-properties setup that ties both handlers to one requester, so leaving the group saves its
 * focused child and entering tries to restore it.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class FocusBinding(
    private val requester: FocusRequester
) : (FocusProperties) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.exit = FocusExitHandler(requester)
        focusProperties.enter = FocusEnterHandler(requester)
    }
}
