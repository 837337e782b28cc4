package app.media2

import app.database.OfflineEngWordDao
import app.util.TaskScheduler
import app.util.UiThread2
import com.jallarix.common.model.BaseTranslation
import com.jallarix.common.model.HttpResult
import java.util.Locale

/**
 * Word translation for the popups. No online dictionary service is reachable from this build, so
 * words are looked up in the offline dictionary; the callback runs on the main thread.
 */
object TranslationApi {
    fun translate(word: String, from: String = "auto", to: String = "zh-CHS", callback: HttpResult<BaseTranslation>) {
        TaskScheduler.executor.execute {
            val entry = try {
                OfflineEngWordDao.query(word.trim().lowercase(Locale.getDefault()))
            } catch (e: Exception) {
                UiThread2.runOnMain { callback.onFail(e.message, e) }
                return@execute
            }
            UiThread2.runOnMain {
                if (entry != null) callback.onSuccess(BaseTranslation(entry))
                else callback.onFail("未找到 $word 的释义 ($from→$to)", null)
            }
        }
    }
}
