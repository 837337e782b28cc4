/*
 * Fills one subtitle list row from a SubTitleFrame: the top divider, index and start time, up to
 * two text lines, a collect marker and a note. The object's method only forwards to the extension
 * function.
 */
package app.subtitle

import android.view.View
import app.binding.SubtitleItemBinding
import app.util.NullSafe
import app.player.PlayerUtils
import app.util.TimeUtils
import com.jallarix.common.model.SubTitleFrame

object SubtitleFrameBinder {
    fun bindSubtitleFrame(binding: SubtitleItemBinding, frame: SubTitleFrame, position: Int) =
        binding.bindSubtitleFrame(frame, position)
}

fun SubtitleItemBinding.bindSubtitleFrame(frame: SubTitleFrame, position: Int) {
    // The first row hides its top divider, so no line appears above the list.
    if (0 == position) {
        vDividerTop.visibility = View.GONE
    } else {
        vDividerTop.visibility = View.VISIBLE
    }

    frame.position.also {
        // The index is 1-based, so position 4 shows as 5; startTime goes through NullSafe.orZero
        // before formatting.
        tvTime.text = "${it + 1} — ${TimeUtils.formatHms(NullSafe.orZero(frame.startTime).toLong())} "
    }

    val showLines = frame.getShowLines()

    // Only the first two show lines are displayed; a missing line is set to empty text so a reused
    // row keeps no earlier text.
    if (showLines.isNotEmpty()) {
        PlayerUtils.setHighlightedText(tvLine1, showLines[0].text)
    } else {
        tvLine1.setText("")
    }

    if (showLines.size > 1) {
        PlayerUtils.setHighlightedText(tvLine2, showLines[1].text)
    } else {
        tvLine2.setText("")
    }

    if (frame.isCollected) {
        lineCollect.visibility = View.VISIBLE
    } else {
        lineCollect.visibility = View.GONE
    }

    tvNote.text = frame.note

    val note = frame.note

    // A null or blank note hides all three note views, even though tvNote's text was already set.
    if (null != note && !note.isBlank()) {
        lineNote.visibility = View.VISIBLE
        ivNote.visibility = View.VISIBLE
        tvNote.visibility = View.VISIBLE
    } else {
        lineNote.visibility = View.GONE
        ivNote.visibility = View.GONE
        tvNote.visibility = View.GONE
    }
}
