/*
 * Finds words made of Latin letters and apostrophes in text, returning each word lowercased with
 * its start and end offsets. Null or empty text gives an empty list.
 */
package app.media2

import android.text.TextUtils
import com.jallarix.common.model.MatchedWord
import java.util.Locale
import java.util.regex.Pattern

object WordFinder {
    fun findWords(text: String?): MutableList<MatchedWord> {
        val list = ArrayList<MatchedWord>(16)
        if (!TextUtils.isEmpty(text)) {
            // Words of latin letters and apostrophes, not starting with an apostrophe
            val matcher = Pattern.compile("(?!')(?!\u2019)[A-Za-z'\u2019]+").matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val matchedText = matcher.group()
                val word = matchedText.lowercase(Locale.getDefault())
                list.add(MatchedWord(start, end, word))
            }
        }
        return list
    }
}
