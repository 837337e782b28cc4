/*
 * Declares a single-method callback that receives one subtitle frame.
 */
package app.listener

import com.jallarix.common.model.SubTitleFrame

fun interface FrameCallback {
    fun onFrame(frame: SubTitleFrame)
}
