// Stand-in for the Youdao-style dictionary service that app.media2.TranslationApi asks
// (GET /youdao/api?q=word&from=&to=): answers YoudaoTranslation JSON from the small dictionary below;
// a word it doesn't hold gets an answer with no meaning.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object Dictionary {
    /** word -> US phonetic, UK phonetic, meanings. */
    private val words = mapOf(
        "apple" to Triple("ˈæpl", "ˈæpl", listOf("n. 苹果")),
        "book" to Triple("bʊk", "bʊk", listOf("n. 书", "v. 预订")),
        "cat" to Triple("kæt", "kæt", listOf("n. 猫")),
        "dog" to Triple("dɔːɡ", "dɒɡ", listOf("n. 狗")),
        "happy" to Triple("ˈhæpi", "ˈhæpi", listOf("adj. 快乐的")),
        "kite" to Triple("kaɪt", "kaɪt", listOf("n. 风筝")),
        "moon" to Triple("muːn", "muːn", listOf("n. 月亮")),
        "morning" to Triple("ˈmɔːrnɪŋ", "ˈmɔːnɪŋ", listOf("n. 早晨")),
        "rain" to Triple("reɪn", "reɪn", listOf("n. 雨", "v. 下雨")),
        "song" to Triple("sɔːŋ", "sɒŋ", listOf("n. 歌曲")),
    )

    fun addRoutes() {
        GsxbServer.route("GET", "/youdao/api") { req ->
            val q = req.query["q"].orEmpty().trim()
            val answer = JsonObject().apply {
                addProperty("errorCode", "0")
                addProperty("query", q)
                words[q.lowercase()]?.let { (us, uk, meanings) ->
                    add("basic", JsonObject().apply {
                        addProperty("us-phonetic", us)
                        addProperty("uk-phonetic", uk)
                        add("explains", JsonArray().apply { meanings.forEach { add(it) } })
                    })
                }
            }
            GsxbServer.Reply(200, "application/json; charset=utf-8", answer.toString().toByteArray())
        }
    }
}
