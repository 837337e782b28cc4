/*
 * Moves focus one step to the right each time it is invoked.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class MoveRightAction(private val focusManager: FocusManager) : () -> Unit {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Right)
    }
}
