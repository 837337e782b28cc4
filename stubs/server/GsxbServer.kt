/*
 * Each request goes through handle, which logs it to requests, looks up a handler by its method
 * and path in routes, and wraps the result in the res/code/msg envelope unless the handler returns
 * a Reply. PUT /upload/, GET /uploads/ and the /files/ paths are served without a route. All user
 * state lives in maps that reset clears, and start must run before url, detail or episodes,
 * because they read the bound port.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the app's backend, which can't be had: a local HTTP server on 127.0.0.1 serving the
 * endpoints of MediaApi (under /api/) and XyService (under /xy/), computed from the catalogue it
 * ships (stubs/server/catalogue.json) and the files it serves itself (/files/...). Favourites,
 * orders, sale codes, ratings and uploads are kept in memory per user (the LCuid header).
 * Payments are never completed: an order stays unpaid unless a test calls [pay].
 * The app is pointed at it by the server setting (AppSettings.setServerUrl).
 */
object GsxbServer {

    /** A request as the server got it; [user] is the LCuid header ("" when signed out). */
    class Request(val method: String, val path: String, val query: Map<String, String>, val body: String,
                  val headers: Map<String, String>, val user: String) {
        /**
         * A blank body reads as an empty object. A body that is not a JSON object throws here, and
         * handle turns that into a 500 reply.
         */
        fun json(): JsonObject = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
    }

    /** A reply sent as is, for routes that don't answer in the app's envelope. */
    class Reply(val status: Int, val contentType: String, val bytes: ByteArray)

    /** Thrown by a route to answer `res = 0` with this message. */
    class Refusal(message: String) : Exception(message)

    private val gson = Gson()
    private val routes = ConcurrentHashMap<String, (Request) -> Any?>()
    private var server: HttpServer? = null
    private var root = File("stubs/server")
    lateinit var catalogue: JsonObject
        private set

    /** Every request received, oldest first, for tests to check what the server got. */
    val requests = CopyOnWriteArrayList<Request>()
    /** The app config `appConfig` answers; tests may change it (e.g. a newer `latestVersion`). */
    lateinit var appConfig: JsonObject
    private val favourites = ConcurrentHashMap<String, MutableMap<String, Long>>()
    private val orders = CopyOnWriteArrayList<JsonObject>()
    private val saleCodes = ConcurrentHashMap<String, JsonObject>()
    private val vipUntil = ConcurrentHashMap<String, Long>()
    private val uploads = ConcurrentHashMap<String, JsonObject>()
    /** Uploaded files by id, as PUT to their upload URL. */
    val stored = ConcurrentHashMap<String, ByteArray>()
    val ratings = CopyOnWriteArrayList<JsonObject>()

    /** The server's root URL, e.g. `http://127.0.0.1:40123/`. */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Starts the server once (later calls return the same URL) and returns its root URL. */
    @Synchronized
    fun start(dir: File = root): String {
        if (server == null) {
            root = dir
            reset()
            addRoutes()
            Dictionary.addRoutes()
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { handle(it) }
                leancloud.LeanCloudStandIn.attach(this, "http://127.0.0.1:${address.port}/")
                executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "gsxb-server").apply { isDaemon = true } }
                start()
            }
        }
        return url
    }

    /** Back to the shipped catalogue: clears the log and every user's state. */
    fun reset() {
        catalogue = JsonParser.parseString(File(root, "catalogue.json").readText()).asJsonObject
        appConfig = config("appConfig")
        listOf(requests, orders, ratings).forEach { it.clear() }
        listOf(favourites, saleCodes, vipUntil, uploads, stored).forEach { it.clear() }
    }

    /**
     * Adds or replaces a route. [path] is the full path (`/api/media/list`). The handler's result is
     * sent as a [Reply] as is, else as the `data` of `{res: 1, code: 0, msg: "ok"}`; a [Refusal]
     * answers `res: 0` with its message.
     */
    fun route(method: String, path: String, handler: (Request) -> Any?) {
        routes["$method $path"] = handler
    }

    /** Marks an order paid: only a test's own call does this. */
    fun pay(orderNo: String) {
        orders.filter { it["orderNo"].asString == orderNo }.forEach { it.addProperty("orderStatus", 1) }
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val uri = ex.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=').let { n -> if (n < 0) it.length else n }
                dec(it.substring(0, i)) to dec(it.substring((i + 1).coerceAtMost(it.length)))
            }
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val body = ex.requestBody.readBytes()
            val req = Request(ex.requestMethod, uri.path, query, String(body), headers, headers["lcuid"].orEmpty())
            requests.add(req)
            val handler = routes["${req.method} ${req.path}"]
            when {
                handler != null -> try {
                    when (val r = handler(req)) {
                        is Reply -> r
                        else -> envelope(1, 0, "ok", r)
                    }
                } catch (e: Refusal) {
                    envelope(0, 1, e.message, null)
                }
                req.method == "PUT" && req.path.startsWith("/upload/") -> {
                    val up = uploads[req.path.removePrefix("/upload/")] ?: return send(ex, Reply(404, "text/plain", byteArrayOf()))
                    stored[up["id"].asString] = body
                    up.addProperty("stored", true)
                    // The uploader reads the stored file's access (FileAccessResponse) from this reply.
                    envelope(1, 0, "ok", JsonObject().apply { add("id", up["id"]); addProperty("fileUrl", "${url}uploads/${up["id"].asString}") })
                }
                req.method == "GET" && req.path.startsWith("/uploads/") ->
                    stored[req.path.removePrefix("/uploads/")]?.let { Reply(200, "application/octet-stream", it) } ?: Reply(404, "text/plain", byteArrayOf())
                (req.method == "GET" || req.method == "HEAD") && req.path.startsWith("/files/") -> {
                    // Only the last segment of the path is kept, so any /files/... path names a
                    // file directly in the files folder.
                    val f = File(root, "files/" + File(req.path).name)
                    if (f.isFile) Reply(200, mime(f.name), f.readBytes()) else Reply(404, "text/plain", byteArrayOf())
                }
                else -> Reply(404, "application/json", """{"res":0,"code":404,"msg":"no route"}""".toByteArray())
            }
        } catch (e: Exception) {
            Reply(500, "application/json", envelope(0, 500, e.toString(), null).bytes)
        }
        send(ex, reply)
    }

    private fun send(ex: HttpExchange, reply: Reply) {
        ex.responseHeaders.add("Content-Type", reply.contentType)
        // A HEAD reply gives the length of the body it leaves out (downloaders size the file by it).
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.add("Content-Length", "${reply.bytes.size}")
            ex.sendResponseHeaders(reply.status, -1)
            return ex.close()
        }
        ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        if (reply.bytes.isNotEmpty()) ex.responseBody.use { it.write(reply.bytes) }
        ex.close()
    }

    private fun envelope(res: Int, code: Int, msg: String?, data: Any?): Reply {
        val o = JsonObject()
        o.addProperty("res", res)
        o.addProperty("code", code)
        o.addProperty("msg", msg)
        if (data != null) o.add("data", if (data is JsonElement) data else gson.toJsonTree(data))
        return Reply(200, "application/json; charset=utf-8", o.toString().toByteArray())
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun mime(name: String) = when (name.substringAfterLast('.')) {
        "png" -> "image/png"; "wav" -> "audio/wav"; "srt" -> "text/plain; charset=utf-8"; else -> "application/octet-stream"
    }

    // The app config's `comm` and `android` parts are JSON texts inside the JSON.
    private fun config(name: String) = JsonObject().apply {
        catalogue.getAsJsonObject(name).entrySet().forEach { (k, v) -> addProperty(k, v.toString()) }
    }

    private fun Request.int(name: String, def: Int) = query[name]?.toIntOrNull() ?: def

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun media(): List<JsonObject> = catalogue.getAsJsonArray("media").map { it.asJsonObject }

    private fun find(id: String?) = media().firstOrNull { it["id"].asString == id } ?: throw Refusal("no media $id")

    /** A media item as the app reads it (GSResourceDetail), for [user]. */
    private fun detail(m: JsonObject, user: String) = m.deepCopy().apply {
        remove("episodes")
        // Every media item gets the same cover image, and every item whose mediaType is not 0 gets
        // the same tone, whatever the catalogue entry holds.
        addProperty("coverFileUrl", "${url}files/cover.png")
        addProperty("isFavorite", favourites[user]?.containsKey(m["id"].asString) == true)
        if (m["mediaType"].asInt != 0) addProperty("audioUrl", "${url}files/tone.wav")
    }

    /** Episodes of a media item (GSEpisode); a picture book's pages carry their line of text. */
    private fun episodes(m: JsonObject) = (1..m["episodes"].asInt).map { k ->
        val book = m["mediaType"].asInt == 2
        JsonObject().apply {
            addProperty("id", "${m["id"].asString}e$k")
            addProperty("title", "${m["titleEn"].asString} $k")
            addProperty("type", m["mediaType"].asInt)
            // Every episode has a fixed duration of one second and shares the same audio and
            // subtitle files, so episode number k changes only the id, the title and a book page's
            // text.
            addProperty("duration", "00:00:01")
            addProperty("mediaUrl", "${url}files/" + if (book) "page.png" else "tone.wav")
            addProperty("audioUrl", "${url}files/tone.wav")
            addProperty("subEnUrl", "${url}files/lesson.en.srt")
            addProperty("subZhUrl", "${url}files/lesson.zh.srt")
            if (book) add("mediaEpisodeSubs", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("subLng", "en"); addProperty("subText", "Page $k. Hello, how are you?")
                    addProperty("subTranText", "第${k}页。你好，你好吗？")
                    // A book page k spans k*150−150 to k*150 milliseconds, so page 3 runs from
                    // 00:00:00,300 to 00:00:00,450.
                    addProperty("subStartTime", "00:00:00,%03d".format(k * 150 - 150)); addProperty("subEndTime", "00:00:00,%03d".format(k * 150))
                })
            })
        }
    }

    private fun page(list: List<Any>, page: Int, size: Int) = JsonObject().apply {
        add("page", JsonObject().apply {
            addProperty("pageIndex", page); addProperty("pageSize", size)
            addProperty("pageTotal", (list.size + size - 1) / size); addProperty("dataCount", list.size)
        })
        add("list", gson.toJsonTree(list.drop((page - 1) * size).take(size)))
    }

    private fun paid(user: String, mediaId: String) =
        orders.any { it["user"].asString == user && it["mediaId"].asString == mediaId && it["orderStatus"].asInt == 1 }

    private fun newOrder(user: String, mediaId: String?, productId: Long?, channel: Int) = JsonObject().apply {
        addProperty("orderNo", "GS" + System.nanoTime())
        addProperty("user", user); addProperty("mediaId", mediaId.orEmpty()); addProperty("productId", productId ?: 0)
        addProperty("payChannel", channel); addProperty("orderStatus", 0); addProperty("orderTime", now())
        // No payment service stands behind it: the order string pays nothing.
        addProperty("orderStr", "")
        orders.add(this)
    }

    private fun account(user: String) = JsonObject().apply {
        addProperty("testFlag", false)
        val until = vipUntil[user]
        if (until != null) add("vipState", JsonObject().apply {
            addProperty("vipEndTime", SimpleDateFormat("yyyy-MM-dd").format(Date(until)))
            addProperty("vipEndTimestamp", until); addProperty("vipStartTimestamp", System.currentTimeMillis())
        })
    }

    private fun grantVip(user: String, days: Int) {
        if (user.isBlank()) throw Refusal("请先登录")
        // Days are added to the later of the current expiry and now. For example, 30 days adds
        // 2,592,000,000 ms, and a user whose VIP still has time left keeps that time.
        vipUntil[user] = maxOf(vipUntil[user] ?: 0L, System.currentTimeMillis()) + days * 86_400_000L
    }

    private fun addRoutes() {
        route("GET", "/api/media/list") { r ->
            val text = r.query["text"]
            val type = r.query["mediaType"]?.toIntOrNull()
            val found = media().filter { m ->
                (if (text != null) listOf("titleZh", "titleEn").any { m[it].asString.contains(text, true) }
                 else m["level"].asInt == r.int("level", 1)) && (type == null || m["mediaType"].asInt == type)
            }
            found.drop(r.int("from", 0)).take(r.int("size", 20)).map { detail(it, r.user) }
        }
        route("GET", "/api/media") { r -> detail(find(r.query["id"]), r.user) }
        route("GET", "/api/media/episode/list") { r -> page(episodes(find(r.query["mediaId"])), r.int("page", 1), r.int("size", 20)) }
        route("GET", "/api/media/level") { catalogue["levels"] }
        route("GET", "/api/appConfig") { appConfig }
        route("GET", "/xy/appConfig") { config("serviceConfig") }
        route("POST", "/api/favorite") { r ->
            val body = r.json()
            val id = find(body["mediaId"]?.asString)["id"].asString
            val mine = favourites.getOrPut(r.user) { ConcurrentHashMap() }
            if (body["favorite"]?.asBoolean == true) mine[id] = System.currentTimeMillis() else mine.remove(id)
            null
        }
        route("GET", "/api/favorite") { r ->
            val mine = favourites[r.user].orEmpty().entries.sortedByDescending { it.value }
            val size = r.int("size", 20)
            mine.drop((r.int("page", 1) - 1) * size).take(size).map { (id, time) ->
                JsonObject().apply {
                    addProperty("favoriteTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time)))
                    addProperty("isValid", true)
                    add("mediaInfo", detail(find(id), r.user))
                }
            }
        }
        route("POST", "/api/media/episode/rating") { r -> ratings.add(r.json().apply { addProperty("user", r.user) }); null }
        route("GET", "/api/vip/productList") { catalogue["vipProducts"] }
        route("POST", "/api/media/pay") { r ->
            val body = r.json()
            val m = find(body["mediaId"]?.asString)
            if (m["price"].asFloat == 0f) throw Refusal("免费内容无需购买")
            val o = newOrder(r.user, m["id"].asString, null, body["payChannel"]?.asInt ?: 0)
            JsonObject().apply { listOf("payChannel", "orderNo", "orderStr").forEach { add(it, o[it]) } }
        }
        route("POST", "/api/vip/pay") { r ->
            val body = r.json()
            val id = body["productId"]?.asLong
            if (catalogue.getAsJsonArray("vipProducts").none { it.asJsonObject["id"].asLong == id }) throw Refusal("no product $id")
            val o = newOrder(r.user, null, id, body["payChannel"]?.asInt ?: 0)
            JsonObject().apply { listOf("payChannel", "orderNo", "orderStr").forEach { add(it, o[it]) } }
        }
        route("GET", "/api/media/order") { r ->
            val status = r.int("orderStatus", -1)
            val size = r.int("size", 20)
            orders.filter { it["user"].asString == r.user && it["mediaId"].asString.isNotEmpty() && (status < 0 || it["orderStatus"].asInt == status) }
                .reversed().drop((r.int("page", 1) - 1) * size).take(size).map { o ->
                    val m = find(o["mediaId"].asString)
                    JsonObject().apply {
                        add("orderTime", o["orderTime"]); add("orderStatus", o["orderStatus"])
                        add("mediaInfo", JsonObject().apply {
                            listOf("id", "titleZh", "titleEn", "mediaType").forEach { add(it, m[it]) }
                            addProperty("coverFileUrl", "${url}files/cover.png")
                        })
                    }
                }
        }
        route("GET", "/api/media/isPurchased") { r -> paid(r.user, find(r.query["id"])["id"].asString) }
        route("GET", "/api/account") { r -> account(r.user) }
        route("POST", "/api/exchange") { r ->
            val code = r.json()["code"]?.asString
            val c = catalogue.getAsJsonArray("exchangeCodes").map { it.asJsonObject }.firstOrNull { it["code"].asString == code }
                ?: throw Refusal("兑换码无效")
            grantVip(r.user, c["days"].asInt)
            // The code is removed from the in-memory catalogue, so each exchange code works once
            // for all users until reset reloads catalogue.json.
            catalogue.getAsJsonArray("exchangeCodes").remove(c)
            account(r.user)
        }
        route("POST", "/api/vip/give") { r ->
            val first = !vipUntil.containsKey(r.user)
            val days = catalogue["giftDays"].asInt
            if (first) grantVip(r.user, days)
            JsonObject().apply {
                addProperty("success", first); addProperty("days", if (first) days else 0)
                add("vipState", account(r.user)["vipState"])
            }
        }
        route("POST", "/api/account/bindSaleCode") { r ->
            val code = r.json()["saleCode"]?.asString
            val c = catalogue.getAsJsonArray("saleCodes").map { it.asJsonObject }.firstOrNull { it["code"].asString.equals(code, true) }
                ?: throw Refusal("销售码不存在")
            saleCodes[r.user] = c
            c
        }
        route("GET", "/api/account/saleCodeInfo") { r -> saleCodes[r.user] ?: throw Refusal("未绑定销售码") }
        route("POST", "/api/file/signatureUpload") { r ->
            val body = r.json()
            val md5 = body["md5"]?.takeIf { !it.isJsonNull }?.asString
            val known = uploads.values.firstOrNull { md5 != null && it["md5"]?.asString == md5 && it["stored"]?.asBoolean == true }
            val up = known ?: JsonObject().apply {
                // Ids count up from the number of uploads already held, so the first upload after
                // a reset gets id 1.
                addProperty("id", uploads.size + 1L)
                addProperty("name", body["fileName"].asString); addProperty("md5", md5); addProperty("user", r.user)
                uploads[get("id").asString] = this
            }
            JsonObject().apply {
                addProperty("exists", known != null)
                add("fileAccess", JsonObject().apply {
                    add("id", up["id"]); addProperty("fileUrl", "${url}uploads/${up["id"].asString}")
                })
                if (known == null) {
                    addProperty("uploadUrl", "${url}upload/${up["id"].asString}")
                    add("uploadHeaders", JsonObject().apply { addProperty("Content-Type", "application/octet-stream") })
                }
            }
        }
    }
}
