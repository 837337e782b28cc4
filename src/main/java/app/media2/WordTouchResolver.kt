package app.media2

import android.view.MotionEvent
import android.widget.TextView
import com.jallarix.common.model.MatchedWord

class WordTouchResolver {

    fun findWordAtTouch(textView: TextView, event: MotionEvent): MatchedWord {
        val text = textView.text.toString()

        if (text.isBlank()) {
            return MatchedWord(0, 0, "")
        }

        val offset = textView.getOffsetForPosition(event.x, event.y)

        println("文本偏移量 offsetForPosition：   $offset")

        // getOffsetForPosition returns the nearest caret position, so the touched character is
        // the one before it when the touch lies left of that caret, else the one after it.
        val layout = textView.layout
        val touchX = event.x - textView.totalPaddingLeft + textView.scrollX
        val touchIndex = if (offset == 0) {
            0
        } else if (offset >= text.length || layout == null || touchX < layout.getPrimaryHorizontal(offset)) {
            offset - 1
        } else {
            offset
        }

        println("离点击位置最近的文本： ${text[touchIndex]}")

        val words = WordFinder.findWords(text)

        if (!words.isEmpty()) {
            for (word in words) {
                if (touchIndex >= word.from && touchIndex < word.to) {
                    return word
                }
            }
        }

        // A touch outside every word returns a one-character range with an empty word.
        return MatchedWord(touchIndex, touchIndex + 1, "")
    }
}
