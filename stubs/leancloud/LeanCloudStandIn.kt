/*
 * Serves each request under this object's lock from maps kept only in memory, so all users,
 * objects, codes and files are gone when the process ends, unlike the LeanCloud service, which
 * keeps them. No app ID, key or request signature is checked, and ACL fields are stored but never
 * enforced, so any request may read, change or delete any object.
 */
package leancloud

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Stand-in for the LeanCloud cloud (REST API 1.1) that the real LeanCloud SDK reaches through its
 * server URL: SMS codes issued and checked, _User sign-up or login by phone with session tokens,
 * objects of any class saved, fetched, deleted and queried, files uploaded (the "s3" provider: a
 * PUT of the bytes) and served. Kept in memory. An issued SMS code is written to the log, as the
 * phone would receive it, and [lastCode] hands it to whoever plays the phone's owner. It answers on
 * the stand-in backend's server (stubs/server), whose root URL the server setting gives the app.
 */
object LeanCloudStandIn {
    private var baseUrl = ""
    private val classes = HashMap<String, MutableMap<String, JsonObject>>()
    private val codes = HashMap<String, String>()
    private val sessions = HashMap<String, String>()
    private val files = HashMap<String, ByteArray>()
    private val random = SecureRandom()

    @Synchronized
    fun lastCode(phone: String): String? = codes[phone]

    /** Serves the cloud's paths (/1.1/, /lcfiles/) on [server], whose root URL is [url]. */
    fun attach(server: HttpServer, url: String) {
        baseUrl = url.trimEnd('/')
        server.createContext("/1.1/") { handle(it) }
        server.createContext("/lcfiles/") { handle(it) }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes()
        val (status, reply) = synchronized(this) {
            try {
                route(ex.requestMethod, path, ex.requestURI.rawQuery, ex.requestHeaders.getFirst("X-LC-Session"), body)
            } catch (e: Exception) {
                400 to error(107, "bad request: ${e.message}")
            }
        }
        val bytes = if (reply is ByteArray) reply else reply.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", if (reply is ByteArray) "application/octet-stream" else "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, query: String?, session: String?, body: ByteArray): Pair<Int, Any> {
        if (path.startsWith("/lcfiles/")) {
            val key = path.removePrefix("/lcfiles/")
            if (method == "PUT") {
                files[key] = body
                return 200 to JsonObject()
            }
            return files[key]?.let { 200 to it } ?: (404 to error(404, "no file"))
        }
        val parts = path.removePrefix("/1.1/").trim('/').split('/')
        val json = if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject
        when (parts[0]) {
            "requestSmsCode", "requestLoginSmsCode" -> {
                val phone = json.get("mobilePhoneNumber")?.asString ?: return 400 to error(127, "mobilePhoneNumber missing")
                val code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000))
                // Codes never lapse, and a new request replaces the previous code for that phone;
                // a LeanCloud SMS code expires after its validity period.
                codes[phone] = code
                println("LeanCloud stand-in: SMS code $code to $phone")
                return 200 to JsonObject()
            }
            "usersByMobilePhone" -> {
                val phone = json.get("mobilePhoneNumber")?.asString
                val code = json.get("smsCode")?.asString
                if (phone == null || code == null || codes[phone] != code) return 400 to error(603, "Invalid SMS code.")
                codes.remove(phone)
                val users = table("_User")
                val user = users.values.firstOrNull { it.get("mobilePhoneNumber")?.asString == phone }
                    ?: create("_User", JsonObject().apply {
                        addProperty("username", phone)
                        addProperty("mobilePhoneNumber", phone)
                        addProperty("mobilePhoneVerified", true)
                    })
                return 200 to withSession(user)
            }
            "users" -> {
                if (parts.getOrNull(1) == "me") {
                    val user = session?.let { sessions[it] }?.let { table("_User")[it] }
                        ?: return 400 to error(211, "Could not find user.")
                    return 200 to user.deepCopy().apply { addProperty("sessionToken", session) }
                }
                // A POST here is a plain insert. No password is hashed, no username is required or
                // kept unique, and no sessionToken is returned. A PUT or DELETE on a user needs no
                // session. LeanCloud enforces all of these for _User.
                return objects(method, "_User", parts.getOrNull(1), query, json)
            }
            "classes" -> return objects(method, parts[1], parts.getOrNull(2), query, json)
            "fileTokens" -> {
                val key = UUID.randomUUID().toString().replace("-", "") + "/" + (json.get("name")?.asString ?: "file")
                val url = "$baseUrl/lcfiles/$key"
                val file = create("_File", JsonObject().apply {
                    addProperty("name", json.get("name")?.asString)
                    addProperty("key", key)
                    addProperty("url", url)
                    json.get("metaData")?.let { add("metaData", it) }
                    json.get("ACL")?.let { add("ACL", it) }
                })
                return 200 to JsonObject().apply {
                    addProperty("objectId", file.get("objectId").asString)
                    addProperty("token", key)
                    addProperty("key", key)
                    addProperty("bucket", "standin")
                    addProperty("provider", "s3")
                    addProperty("url", url)
                    addProperty("upload_url", url)
                }
            }
            "fileCallback" -> return 200 to JsonObject()
            "files" -> return objects(method, "_File", parts.getOrNull(1), query, json)
        }
        return 404 to error(404, "unknown route $path")
    }

    private fun objects(method: String, className: String, id: String?, query: String?, json: JsonObject): Pair<Int, Any> {
        val table = table(className)
        if (id == null) {
            if (method == "POST") return 201 to create(className, json).let { created ->
                JsonObject().apply { add("objectId", created.get("objectId")); add("createdAt", created.get("createdAt")) }
            }
            return 200 to find(table.values, params(query))
        }
        val obj = table[id] ?: return 404 to error(101, "Object not found.")
        return when (method) {
            "PUT" -> {
                apply(obj, json)
                obj.addProperty("updatedAt", now())
                200 to JsonObject().apply { addProperty("objectId", id); add("updatedAt", obj.get("updatedAt")) }
            }
            "DELETE" -> { table.remove(id); 200 to JsonObject() }
            else -> 200 to obj
        }
    }

    /** Query by `where` (equality, $ne, $in, $gt/$gte/$lt/$lte, $exists), `order`, `skip`, `limit`, `count`. */
    private fun find(all: Collection<JsonObject>, params: Map<String, String>): JsonObject {
        // The keys and include parameters are ignored, so every field is returned and pointers
        // come back unexpanded.
        val where = params["where"]?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        var list = all.filter { obj -> where.entrySet().all { (k, cond) -> matches(obj.get(k), cond) } }
        params["order"]?.split(',')?.reversed()?.forEach { key ->
            val desc = key.startsWith("-")
            val field = key.removePrefix("-")
            val sorted = list.sortedWith { a, b -> compare(a.get(field), b.get(field)) }
            list = if (desc) sorted.reversed() else sorted
        }
        val count = list.size
        list = list.drop(params["skip"]?.toInt() ?: 0).take(params["limit"]?.toInt() ?: 100)
        return JsonObject().apply {
            add("results", JsonArray().apply { list.forEach { add(it) } })
            if (params["count"] == "1") addProperty("count", count)
        }
    }

    private fun matches(value: JsonElement?, cond: JsonElement): Boolean {
        // Operators other than those handled, such as $regex or $all, make the condition false. A
        // top-level $or or $and is read as a field name holding an array, so no object matches.
        // LeanCloud evaluates all of these.
        if (!cond.isJsonObject || cond.asJsonObject.has("__type")) return value == cond
        return cond.asJsonObject.entrySet().all { (op, arg) ->
            when (op) {
                "\$ne" -> value != arg
                "\$in" -> arg.asJsonArray.contains(value)
                "\$exists" -> (value != null) == arg.asBoolean
                "\$gt" -> value != null && compare(value, arg) > 0
                "\$gte" -> value != null && compare(value, arg) >= 0
                "\$lt" -> value != null && compare(value, arg) < 0
                "\$lte" -> value != null && compare(value, arg) <= 0
                else -> false
            }
        }
    }

    private fun compare(a: JsonElement?, b: JsonElement?): Int {
        fun key(e: JsonElement?): Comparable<*>? = when {
            e == null || e.isJsonNull -> null
            e.isJsonObject -> e.asJsonObject.get("iso")?.asString
            e.asJsonPrimitive.isNumber -> e.asDouble
            e.asJsonPrimitive.isBoolean -> e.asBoolean
            else -> e.asString
        }
        return compareValues(key(a), key(b))
    }

    /** Sets fields; an operation object ({"__op": ...}) deletes, increments or adds to an array. */
    private fun apply(obj: JsonObject, json: JsonObject) {
        for ((k, v) in json.entrySet()) {
            val op = if (v.isJsonObject) v.asJsonObject.get("__op")?.asString else null
            when (op) {
                null -> obj.add(k, v)
                "Delete" -> obj.remove(k)
                "Increment" -> obj.addProperty(k, (obj.get(k)?.asDouble ?: 0.0) + v.asJsonObject.get("amount").asDouble)
                "Add", "AddUnique" -> {
                    val array = obj.get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
                    v.asJsonObject.getAsJsonArray("objects").forEach { if (op == "Add" || !array.contains(it)) array.add(it) }
                    obj.add(k, array)
                }
                "Remove" -> obj.get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.let { array ->
                    v.asJsonObject.getAsJsonArray("objects").forEach { array.remove(it) }
                }
                else -> obj.add(k, v)
            }
        }
    }

    private fun create(className: String, json: JsonObject): JsonObject {
        val obj = JsonObject()
        apply(obj, json)
        val id = UUID.randomUUID().toString().replace("-", "").take(24)
        obj.addProperty("objectId", id)
        obj.addProperty("createdAt", now())
        obj.addProperty("updatedAt", obj.get("createdAt").asString)
        table(className)[id] = obj
        return obj
    }

    private fun withSession(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = user.get("objectId").asString
        return user.deepCopy().apply { addProperty("sessionToken", token) }
    }

    private fun table(className: String) = classes.getOrPut(className) { LinkedHashMap() }

    private fun params(query: String?): Map<String, String> = query.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun error(code: Int, message: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("error", message)
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
