package app.subtitle.parser

import app.media2.EncryptedDownloader
import app.media2.KkvDownloader
import app.media2.MediaTypeChecker
import app.media2.PlkDownloader
import com.jallarix.common.model.SubTitleFrame
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.LinkedList

/**
 * Loads subtitle files: resolves plk/kkv/ytenc and other uris to the data to read
 * and picks a parser by file extension.
 */
object SubtitleLoader {

    @JvmField
    var resolver: UriResolver? = null

    fun load(uri: String, language: String?): List<SubTitleFrame> {
        // The extension is taken from the original uri, not from downloadData, so a resolved path
        // without an extension still selects a parser.
        val uriLowerCase = uri.lowercase()

        // Each branch falls back to the original uri when it returns null, so downloadData differs
        // from uri only when a new location was produced.
        val downloadData =
            if (MediaTypeChecker.isPlkFile(uri)) {
                PlkDownloader.download(uri) ?: uri
            } else if (MediaTypeChecker.isKkvFile(uri)) {
                KkvDownloader.download(uri) ?: uri
            } else if (MediaTypeChecker.isYtenc(uri)) {
                EncryptedDownloader.save(uri) ?: uri
            } else {
                this.resolver?.resolve(uri) ?: uri
            }

        // Downloaded or resolved data is read as UTF-8. An unchanged uri passes null so the
        // parsers detect the charset themselves.
        val encoding = if (uri != downloadData) "utf-8" else null
        var subtitles: List<SubTitleFrame> =
            if (downloadData.isNullOrBlank()) {
                LinkedList()
            } else {
                parseByExtension(uriLowerCase, downloadData, encoding)
            }

        // A null or blank language leaves the frames unchanged.
        if (language != null && !language.isBlank()) {
            for (s in subtitles) {
                s.changeLanguage(language)
            }
        }

        return subtitles
    }

    fun setResolver(resolver: UriResolver?) {
        this.resolver = resolver
    }

    /**
     * Dispatch to the correct parser based on file extension.
     */
    private fun parseByExtension(uriLower: String, downloadData: String, encoding: String?): List<SubTitleFrame> {
        // SSA/ASS falls back to the cue parser only when nothing was parsed and the srtx header is
        // found.
        if (uriLower.endsWith(".ssa") || uriLower.endsWith(".ass")) {
            val subtitles: List<SubTitleFrame> = SsaSubtitleParser().parse(downloadData, encoding)
            if (subtitles.isEmpty() && hasSrtxHeader(downloadData)) {
                return SrtSubtitleParser().parse(downloadData, encoding)
            }
            return subtitles
        } else if (uriLower.endsWith(".lrc")) {
            val subtitles: List<SubTitleFrame> = LyricSubtitleParser().parse(downloadData, encoding)
            return subtitles
        } else if (uriLower.endsWith(".ytxml")) {
            return YtXmlSubtitleParser().parse(downloadData, encoding)
        } else if (uriLower.contains(".srt") || uriLower.endsWith(".srb")) {
            return SrtSubtitleParser().parse(downloadData, encoding)
        } else if (uriLower.contains(".vtt")) {
            return VttSubtitleParser().parse(downloadData, encoding)
        }
        // Unknown extensions give an empty list.
        return LinkedList()
    }

    /**
     * Checks whether one of the first three lines of the file ends with ".as.srtx}".
     */
    private fun hasSrtxHeader(filePath: String): Boolean {
        // Opens downloadData as a local file path. Stops after three lines or at end of file.
        // An http or content uri is not a local file and has no header to read.
        if (!File(filePath).isFile) return false
        BufferedReader(FileReader(File(filePath))).use { reader ->
            try {
                var bCheck = false
                var bSubKey = false
                var i = 0

                while (!bCheck && i < 3) {
                    val temp = reader.readLine()?.trim() ?: break
                    if (temp.endsWith(".as.srtx}")) {
                        bCheck = true
                        bSubKey = true
                    }
                    i++
                }
                return bSubKey
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }
}
