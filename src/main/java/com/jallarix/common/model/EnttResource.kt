/*
 * Models a resource as an ObjectBox entity that is filled from a LeanCloud LCObject and kept in
 * the local store. Each structured value (cover, subtitle file, episode list) lives in a
 * @Transient object property paired with a persisted JSON string. Setting either side serializes
 * or parses and writes the other, and the id comparisons in the object setters stop the two from
 * calling each other forever. Getters fall back to parsing the string whenever the string holds
 * data but the object field is empty.
 */
package com.jallarix.common.model

import app.media2.JsonHelper
import cn.leancloud.LCObject
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.annotation.Unique
import java.io.Serializable
import java.util.Locale

/**
 * 资源
 */
@Entity
class EnttResource : Serializable {

    //实体类
    @Id
    var id: Long = 0

    /**
     * Indexed and unique in the store; the LCObject constructor fills it from the "objectId" key.
     */
    @Index
    @Unique
    var objectId: String? = null        //leancloud的对象Id

    var title: String? = null
    var desc: String? = null
    var type: String? = null            //电影film/演讲speech/其他others

    @Transient
    var cover: LeanFile? = null      //封面
        get() {
            // Parses coverStr on every call while the field is null, without caching, so each call
            // builds a new LeanFile; malformed JSON is logged and yields null.
            if (field == null && !coverStr.isNullOrBlank()) {
                try {
                    return JsonHelper.parseObject(coverStr, LeanFile::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            return field
        }
        set(value) {
            // Only a change of objectId counts, with null read as an empty id: assigning a
            // different LeanFile with the same objectId is ignored and coverStr is not rewritten.
            if ((field?.objectId ?: "") != (value?.objectId ?: "")) {
                field = value
                coverStr = if (value != null) JsonHelper.toJson(value) else null
            }
        }

    var coverStr: String? = null
        set(value) {
            if (field != value) {
                field = value
                var temp: LeanFile? = null
                // The parsed result is pushed into cover; cover's setter then sees the objectId it
                // just stored and stops, which ends the mutual calls. A string that fails to parse
                // yields null.
                if (value != null && !value.isNullOrBlank()) {
                    try {
                        temp = JsonHelper.parseObject(coverStr, LeanFile::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cover = temp
            }
        }

    var region: String? = null

    /**
     * Follows the same object/JSON pairing and loop-stop rules as cover, using srtxFileStr.
     */
    @Transient
    var srtxFile: LeanFile? = null
        get() {
            if (field == null && !srtxFileStr.isNullOrBlank()) {
                try {
                    return JsonHelper.parseObject(srtxFileStr, LeanFile::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            return field
        }
        set(value) {
            if ((field?.objectId ?: "") != (value?.objectId ?: "")) {
                field = value
                srtxFileStr = if (value != null) JsonHelper.toJson(value) else null
            }
        }

    var srtxFileStr: String? = null
        set(value) {
            if (field != value) {
                field = value
                var temp: LeanFile? = null
                if (value != null && !value.isNullOrBlank()) {
                    try {
                        temp = JsonHelper.parseObject(srtxFileStr, LeanFile::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                srtxFile = temp
            }
        }

    @Transient
    var subfiles: ArrayList<EnttResourceSubFile>? = null       //分集列表
        get() {
            // Builds a fresh list from subfilesStr on every call while the field is null, so edits
            // to the returned list are not kept unless the list is assigned back.
            if (field == null && !subfilesStr.isNullOrBlank()) {
                val tempList: List<EnttResourceSubFile>? = JsonHelper.parseList(subfilesStr, EnttResourceSubFile::class.java)
                val list = ArrayList<EnttResourceSubFile>(tempList?.size ?: 0)
                tempList?.forEach { list.add(it) }
                return list
            }
            return field
        }
        set(value) {
            val old = field
            if (old == null && value == null) {
                return
            }
            // Equal sizes with the same audio_fileId at each position count as unchanged, e.g.
            // [a,b] replaced by [a,b] with new durations is ignored, while [b,a] is stored.
            if (old != null && value != null && old.size == value.size) {
                //音频id逐一相同则视为未改变
                var index = 0
                if (old.all { it.audio_fileId == value[index++].audio_fileId }) {
                    return
                }
            }
            field = value
            // Keeps totalSubFileSize in step with the list whether it is set directly or through
            // subfilesStr.
            totalSubFileSize = value?.size ?: 0
            // An empty list is stored as null JSON rather than an array string.
            subfilesStr = if (!value.isNullOrEmpty()) JsonHelper.toJson(value) else null
        }


    var subfilesStr: String? = null
        set(value) {
            if (field != value) {
                field = value
                var temp: ArrayList<EnttResourceSubFile>? = null
                if (value != null && !value.isNullOrEmpty()) {
                    val tempList: List<EnttResourceSubFile>? = JsonHelper.parseList(value, EnttResourceSubFile::class.java)
                    temp = ArrayList(tempList?.size ?: 0)
                    tempList?.forEach { temp.add(it) }
                }
                // Hands the parsed list to subfiles, whose audio-id comparison ends the round trip
                // back into this setter.
                subfiles = temp
            }
        }

    var videolink: String? = null       //视频链接地址
    var year: Int = 0
    var createdAt: Long = 0
    var proOnly: Boolean = false


    //app额外的一些变量
    var downSuccessSize: Int = 0
    var newSuccessSize: Int = 0
    var totalSubFileSize: Int = 0

    constructor() {
    }

    //初始化
    constructor(d: LCObject) : this() {
        // objectId and title are read before subfiles because each episode's name and
        // parentObjectId are built from them.
        objectId = d.getString("objectId")
        title = d.getString("title")
        desc = d.getString("desc")
        type = d.getString("type")
        cover = LeanFile(d.getLCFile("cover"))
        region = d.getString("region")
        srtxFile = LeanFile(d.getLCFile("srtxFile"))
        d.getList("subfiles")?.let {
            val data = ArrayList<EnttResourceSubFile>(it.size)
            it.forEachIndexed { index, obj ->
                val map: HashMap<String, String> = obj as HashMap<String, String>
                // Episode names number from 1 after the title, e.g. title "Talk" gives "Talk 1",
                // "Talk 2"; a null title renders as "null 1".
                data.add(EnttResourceSubFile(title + " " + (index + 1), objectId, map["audio_fileId"], map["srtx_fileId"], map["duration"]))
            }
            subfiles = data
        }
        videolink = d.getString("videolink")
        year = d.getInt("year")
        // Stored as epoch milliseconds, 0 when the date is missing.
        createdAt = d.getDate("createdAt")?.time ?: 0
        proOnly = d.getBoolean("proOnly") ?: false
    }

    /**
     * Sums each episode's parsed duration; with no episodes the result is 0.
     */
    fun getDuration(): Long {
        var time: Long = 0
        subfiles?.forEach { time += it.getDurationTime() }
        return time
    }

    fun getSubFileSize(): Int {
        return subfiles?.size ?: 0
    }

    fun getTypeName(): String {
        var typeName = ""
        // Matching ignores case, e.g. "FILM" gives 电影; null or any other type gives an empty
        // string.
        when ((type ?: "").lowercase(Locale.getDefault())) {
            "film" -> typeName = "电影"
            "speech" -> typeName = "演讲"
            "others" -> typeName = "其他"
        }
        return typeName
    }

    /**
     * 是否包含该音频文件(通过音频文件id来验证)
     */
    fun isContainAudio(audioObjectId: String): Boolean {
        // Linear scan by audio id; a null list returns false.
        val data = subfiles
        data?.forEach {
            if (audioObjectId == it.audio_fileId) {
                return true
            }
        }
        return false
    }

}
