/*
 * Holds one episode's media, subtitle and follow-along audio URLs plus its subtitle entries, and
 * derives display text and local file names from them. getShowSub joins the entries' text for a
 * language, then strips karaoke tags or bracketed timing markers from it. The file-name getters
 * all pass a URL through getUrlFileName, and getSubtitleMap collects the non-blank subtitle URLs
 * by language code.
 */
package com.zenberia.gsxb.model

import android.text.SpannableStringBuilder

import com.jallarix.common.model.getDownloadMd5FileName

import java.io.Serializable
import java.util.regex.Pattern

open class GSEpisode : Serializable {

    var id: String = ""
    var title: String = ""

    /* 资源类型 */
    var type: Int = -1

    /* 评级 */
    var rating: Int = 0

    var duration: String? = null

    /* 媒体文件 */
    var mediaUrl: String? = null

    // 字幕文件
    var subEnUrl: String? = null
    var subZhUrl: String? = null

    //跟读音频文件
    var recordUrl: String? = null

    var mediaEpisodeSubs: ArrayList<MediaEpisodeSubCompose>? = null

    var audioUrl: String? = null

    /**
     * 根据媒体类型和清晰度获取资源URL，目前均返回媒体URL。
     *
     * @param mediaType 媒体类型。
     * @param videoDefinition 视频的清晰度。
     * @return 媒体资源URL。
     */
    fun getMediaUrl(mediaType: Int?, videoDefinition: Int): String? {
        // Both branches yield mediaUrl, so the result never depends on mediaType or
        // videoDefinition.
        return if (mediaType != null && mediaType == 1 || videoDefinition == 1) {
            mediaUrl
        } else mediaUrl
    }

    val audioFileName: String?
        get() = getUrlFileName(mediaUrl)

    fun getDefaultVideoUrl(): String? {
        return mediaUrl
    }

    fun getShowSub(language: String): String {
        val sb = SpannableStringBuilder()
        var result = ""
        // English keeps only entries whose subLng equals the argument; any other language
        // concatenates every entry's subTranText regardless of subLng.
        if (language == "en") {
            // 得到英文字幕
            mediaEpisodeSubs?.forEach {
                if(it.subLng == language){
                    result += it.subText ?: ""
                }
            }
        } else {
            // 得到中文字幕
            mediaEpisodeSubs?.forEach {
                result += it.subTranText ?: ""
            }
        }

        if (result.contains("{\\k") && result.contains("}")) {
            // Keeps the text after each {\kNN} tag up to the next tag or the end, e.g.
            // "{\k20}Hel{\k30}lo" becomes "Hello".
            val pattern = Pattern.compile("\\{\\\\+k(\\d+)\\}(.*?)(?=(?:\\{\\\\+k|$))")
            val matcher = pattern.matcher(result)
            while (matcher.find()) {
                val text = matcher.group(2)
                sb.append(text ?: "")
            }
        } else if (result.contains("[") && result.contains("/") && result.contains("]")) {
            // Keeps the text before each [start/end] marker, so "Hi[0.5/1.2]yo[1.2/2]" becomes
            // "Hiyo"; any text after the last marker is dropped.
            val pattern = Pattern.compile("(.*?)\\[([0-9.]+)/([0-9.]+)\\]")
            val matcher = pattern.matcher(result)
            while (matcher.find()) {
                val text = matcher.group(1)
                sb.append(text ?: "")
            }
        } else {
            sb.append(result)
        }
        result = sb.toString()
        return result
    }

    fun getSubEnFileName(): String? {
        return getUrlFileName(subEnUrl)
    }

    fun getSubZhFileName(): String? {
        return getUrlFileName(subZhUrl)
    }

    val videoFileName: String?
        get() = getUrlFileName(mediaUrl)

    fun getUrlFileName(url: String?): String? {
        var result: String? = null
        // Null or blank URLs give null without calling getDownloadMd5FileName.
        if (!url.isNullOrBlank()) {
            result = getDownloadMd5FileName(url, null, null)
        }
        return result
    }

    val showTitle: String
        get() = title

    fun getSubtitleMap(): HashMap<String, String> {
        // Only non-blank URLs get a key, so the map may be empty.
        val subMap: HashMap<String, String> = HashMap<String, String>()
        if (!subEnUrl.isNullOrBlank())
            subMap["en"] = subEnUrl ?: ""
        if (!subZhUrl.isNullOrBlank())
            subMap["zh"] = subZhUrl ?: ""
        return subMap
    }
}
