/*
 * Key handler that logs each key's native key code at error level.
 */
package com.zenberia.gsxbtv.ui.activity

import androidx.compose.ui.input.key.KeyEvent
import app.util.AppLogger

internal object KeyEventLogger : (
    KeyEvent
) -> Boolean {
    /**
     * Always returns false, so the event is never consumed and still reaches other handlers.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean = false.also {
        AppLogger.error("TvPlayer ctrl keyEvent keyCode=${keyEvent.nativeKeyEvent.keyCode}")
    }
}
