package app.media2

import app.notification.AppSettings
import app.util.HttpUtils
import app.util.TaskScheduler
import app.util.UiThread2
import com.jallarix.common.model.BaseTranslation
import com.jallarix.common.model.HttpResult
import com.jallarix.common.model.YoudaoTranslation
import java.net.URLEncoder

/**
 * Word translation for the popups from the Youdao-style dictionary service (it answers
 * YoudaoTranslation JSON) of the server the settings name (AppSettings.getServerUrl, e.g. the local
 * stand-in in stubs/server). The callback runs on the main thread.
 */
object TranslationApi {
    fun translate(word: String, from: String = "auto", to: String = "zh-CHS", callback: HttpResult<BaseTranslation>) {
        TaskScheduler.executor.execute {
            val translation = try {
                val server = AppSettings.getServerUrl()
                check(server.isNotBlank()) { "没有可用的翻译服务" }
                val url = "${server}youdao/api?q=${URLEncoder.encode(word.trim(), "utf-8")}&from=$from&to=$to"
                val json = HttpUtils.openStream(url)?.use { String(it.readBytes(), Charsets.UTF_8) }
                JsonHelper.parseObject(json, YoudaoTranslation::class.java)?.getTranslation(from, to)
            } catch (e: Exception) {
                UiThread2.runOnMain { callback.onFail(e.message, e) }
                return@execute
            }
            UiThread2.runOnMain {
                if (translation != null) callback.onSuccess(BaseTranslation(translation))
                else callback.onFail("未找到 $word 的释义", null)
            }
        }
    }
}
