package helper

import android.content.Context
import app.util.UiThread2
import com.jallarix.common.model.ResultCallback

/**
 * Stand-in for the subtitle line translator: the on-device translation model it loads is not part
 * of this build, so loading reports failure and no line gets a translation.
 */
class SubtitleTranslator(private val context: Context) {

    /** Reports on the main thread whether the model is ready: never, in this build. */
    fun loadModel(callback: ResultCallback<Boolean>) {
        UiThread2.runOnMain { callback.onResult(false) }
    }

    /** One result per line, in order; null where a line has no translation. */
    fun translateAll(lines: List<String>): List<String?> = lines.map { null }
}
