/*
 * Classifies paths and URLs by file extension. It keeps fixed lists of video, audio and subtitle
 * extensions, suffix tests for several special formats and a check for archives. ALL_EXTENSIONS is
 * filled from the three lists in the object initializer, so it is complete before any caller reads
 * it. Each check lower-cases the text and uses endsWith, so a query string or fragment after the
 * extension makes the check fail.
 */
package app.media2

import java.util.Locale

/**
 * 媒体类型检查
 */
object MediaTypeChecker {
    /**
     * 视频格式
     */
    val VIDEO_EXTENSIONS: Array<String> = arrayOf(
        ".3g2",
        ".3gp",
        ".3gp2",
        ".3gpp",
        ".amv",
        ".asf",
        ".avi",
        ".f4v",
        ".flv",
        ".gvi",
        ".h264",
        ".m1v",
        ".m2v",
        ".m2t",
        ".m2ts",
        ".m4v",
        ".mkv",
        ".mov",
        ".mp2",
        ".mp2v",
        ".mp4",
        ".mp4v",
        ".mpe",
        ".mpeg",
        ".mpeg1",
        ".mpeg2",
        ".mpeg4",
        ".mpg",
        ".mpv2",
        ".mts",
        ".mtv",
        ".mxf",
        ".rec",
        ".rm",
        ".rmvb",
        ".webm",
        ".wm",
        ".wmv",
        ".wtv",
        ".m3u8",
        ".mpv",
        ".kkv",
        ".plk",
        ".gsv"
    )

    /**
     * 音频格式
     */
    val AUDIO_EXTENSIONS: Array<String> = arrayOf(
        ".m4a",
        ".mp3",
        ".wma",
        ".aac",
        ".amr",
        ".ac3",
        ".gsa",
    )

    /**
     * 字幕格式
     */
    val SUBTITLE_EXTENSIONS: Array<String> =
        arrayOf(".srtx", ".srt", ".ssa", ".ass", ".lrc",
            ".vtt", ".ytxml", ".srb")

    /**
     * 所有格式
     */
    val ALL_EXTENSIONS: HashSet<String> = HashSet()

    /**
     * 判断是不是字幕
     */
    fun isSubtitle(dataString: String): Boolean {
        // 先转成小写
        val path = dataString.lowercase(Locale.getDefault())
        // A subtitle extension also matches when followed by ".ytenc", ".plk" or ".kkv", so
        // "movie.srt.ytenc" counts as a subtitle.
        for (extension in SUBTITLE_EXTENSIONS) {
            if (path.endsWith(extension) ||
                path.endsWith("$extension.ytenc") ||
                path.endsWith("$extension.plk") ||
                path.endsWith("$extension.kkv")) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是不是 ytenc
     */
    fun isYtenc(url: String?): Boolean {
        return if (url == null) {
            false
        } else url.lowercase(Locale.getDefault()).endsWith(".ytenc")
    }

    /**
     * 判断是不是 gs
     */
    fun isGsMedia(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val link = url.lowercase(Locale.getDefault())
        // Both suffixes also appear in the audio and video lists.
        return link.endsWith(".gsa") || link.endsWith(".gsv")
    }

    /**
     * 判断是不是 kkv
     */
    fun isKkvFile(url: String?): Boolean {
        return url?.lowercase(Locale.getDefault())?.endsWith(".kkv") ?: false
    }

    /**
     * 判断是不是 plk
     */
    fun isPlkFile(url: String?): Boolean {
        return url?.lowercase(Locale.getDefault())?.endsWith(".plk") ?: false
    }

    /**
     * 是否是压缩文件
     */
    fun isArchive(filePath: String): Boolean {
        val f = filePath.lowercase(Locale.getDefault())
        // Only the last suffix is tested, so "a.tar.gz" matches through ".gz".
        return f.endsWith(".7z") ||
                f.endsWith(".rar") ||
                f.endsWith(".tar") ||
                f.endsWith(".zip") ||
                f.endsWith(".zipx") ||
                f.endsWith(".jar") ||
                f.endsWith(".bz2") ||
                f.endsWith(".bzip2") ||
                f.endsWith(".tbz2") ||
                f.endsWith(".tbz") ||
                f.endsWith(".gz") ||
                f.endsWith(".gzip") ||
                f.endsWith(".tgz") ||
                f.endsWith(".xz") ||
                f.endsWith(".txz")
    }

    /**
     * Object initializers run in declaration order, so the three arrays are already assigned when
     * this block copies them into the set.
     */
    init {
        ALL_EXTENSIONS.addAll(VIDEO_EXTENSIONS)
        ALL_EXTENSIONS.addAll(AUDIO_EXTENSIONS)
        ALL_EXTENSIONS.addAll(SUBTITLE_EXTENSIONS)
    }
}
