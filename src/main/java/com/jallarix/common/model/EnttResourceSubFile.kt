/*
 * Models one episode of a resource as an ObjectBox entity, holding its audio and subtitle file
 * ids, duration text and download status. Its audio and subtitle LeanFile objects are @Transient
 * and mirrored in persisted JSON strings, with the same paired setters as EnttResource: a change
 * on one side writes the other, and the objectId check ends the exchange. Equality and hashing
 * follow audio_fileId, the same key EnttResource uses to compare episode lists.
 */
package com.jallarix.common.model

import app.media2.JsonHelper
import app.util.TimeUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import java.io.Serializable

@Entity
class EnttResourceSubFile(
        var name: String?,
        var parentObjectId: String?,

        @Index
        var audio_fileId: String? = null,
        var srtx_fileId: String? = null,
        var duration: String? = null) : Serializable {

    /**
     * The no-argument form leaves every constructor property null.
     */
    constructor() : this(null, null)

    @Id
    var id: Long = 0

    @DownloadStatus
    var downloadStatus: Int = 0

    //标记是否取消
    @Transient
    var isCanceled: Boolean = false


    @Transient
    var audioLeanFile: LeanFile? = null   //音频文件
        get() {
            // On a parse failure the error is logged and the null field is returned.
            if (field == null && !audioLeanFileStr.isNullOrBlank()) {
                try {
                    return JsonHelper.parseObject(audioLeanFileStr, LeanFile::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return field
        }
        set(value) {
            // Only an objectId change, with null read as empty, rewrites audioLeanFileStr.
            if ((field?.objectId ?: "") != (value?.objectId ?: "")) {
                field = value
                audioLeanFileStr = if (value != null) JsonHelper.toJson(value) else null
            }
        }

    var audioLeanFileStr: String? = null
        set(value) {
            if (field != value) {
                field = value
                var temp: LeanFile? = null
                // The reparsed value goes back into audioLeanFile, whose objectId check stops the
                // loop; bad JSON sets it to null.
                if (value != null && !value.isNullOrBlank()) {
                    try {
                        temp = JsonHelper.parseObject(audioLeanFileStr, LeanFile::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                audioLeanFile = temp
            }
        }

    @Transient
    var srtxLeanFile: LeanFile? = null       //srt字幕文件
        get() {
            // Same pairing and loop-stop rules as the audio file, using srtxLeanFileStr.
            if (field == null && !srtxLeanFileStr.isNullOrBlank()) {
                try {
                    return JsonHelper.parseObject(srtxLeanFileStr, LeanFile::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return field
        }
        set(value) {
            if ((field?.objectId ?: "") != (value?.objectId ?: "")) {
                field = value
                srtxLeanFileStr = if (value != null) JsonHelper.toJson(value) else null
            }
        }

    var srtxLeanFileStr: String? = null
        set(value) {
            if (field != value) {
                field = value
                var temp: LeanFile? = null
                if (value != null && !value.isNullOrBlank()) {
                    try {
                        temp = JsonHelper.parseObject(srtxLeanFileStr, LeanFile::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                srtxLeanFile = temp
            }
        }

    var totalBytes: Int = 0

    /**
     * Two episodes with the same non-blank audio_fileId are equal; without one, an episode equals
     * only itself.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is EnttResourceSubFile)
            return if (!audio_fileId.isNullOrBlank()) {
                audio_fileId == other.audio_fileId
            } else super.equals(other)
        else false
    }

    /**
     * Matches equals, so audio_fileId must not change while the episode sits in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        //音频的objectId
        return if (!audio_fileId.isNullOrBlank()) audio_fileId.hashCode() else super.hashCode()
    }

    /**
     * 音频文件名字
     */
    fun getAudioFileName(): String? {
        // Null when no audio file is set.
        return audioLeanFile?.getSaveFileName()
    }

    /**
     * srt文件名字
     */
    fun getSrtFileName(): String? {
        return srtxLeanFile?.getSaveFileName()
    }

    /**
     * 获取持续时间
     */
    fun getDurationTime() = TimeUtils.parseTime(duration)

    /**
     * 列表中进度条的tag
     */
    fun getListProgressBarTag() = "progressBar_${parentObjectId}_${audio_fileId}"

}
