/*
 * Converts between JSON text and objects with one shared Gson instance, and returns null for null
 * or blank input. When Gson throws, the list, object and serialising calls retry with LeanCloud's
 * JSON, while map parsing just returns null.
 */
package app.media2

import cn.leancloud.json.JSON
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

// JSON 转换
object JsonHelper {

    /**
     * With complex map key serialisation, maps with non-primitive keys are written as arrays of
     * key/value pairs instead of toString() keys; output is pretty-printed.
     */
    var gson = GsonBuilder().enableComplexMapKeySerialization()
        .setPrettyPrinting().create()

    /**
     * json 转 map
     */
    fun parseStringMap(text: String?): HashMap<String, String>? {
        return parseMap(text, String::class.java, String::class.java)
    }

    /**
     * json 转 map
     */
    fun <K, V> parseMap(text: String?, kClazz: Class<K>, vClazz: Class<V>): HashMap<K, V>? {
        if (text.isNullOrBlank()) return null
        try {
            // getParameterized builds HashMap<K, V> at runtime, because type erasure leaves no
            // generic type for Gson to read otherwise.
            return gson.fromJson(text, TypeToken.getParameterized(
                HashMap::class.java, kClazz, vClazz).type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * json 转 List
     */
    fun <T> parseList(text: String?, clazz: Class<T>): List<T>? {
        if (text == null || text.isBlank()) return null
        try {
            val array: JsonArray = gson.fromJson(text, JsonArray::class.java)
            val list = ArrayList<T>(array.size())
            // Each element is converted on its own with the given Class, since a plain Class
            // cannot describe List<T> to Gson.
            for (index in 0 until array.size()) {
                list.add(gson.fromJson(array[index], clazz))
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Exceptions from this fallback are not caught here and reach the caller.
        return JSON.parseArray(text, clazz)
    }

    /**
     * json 转对象
     */
    fun <T> parseObject(text: String?, clazz: Class<T>): T? {
        if (text == null || text.isBlank()) return null
        try {
            return gson.fromJson(text, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return JSON.parseObject(text, clazz)
    }

    /**
     * 对象转 json
     */
    fun toJson(obj: Any?): String? {
        if (obj == null) return null
        try {
            return gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return JSON.toJSONString(obj)
    }
}
