/*
 * Callbacks for row actions on a subtitle frame; only a click passes the frame.
 */
package app.subtitle

import com.jallarix.common.model.SubTitleFrame

interface SubtitleFrameListener {
    fun onDismiss()
    fun onCollect()
    fun onShowNote()
    fun onDelete()
    fun onFrameClicked(frame: SubTitleFrame)
}
