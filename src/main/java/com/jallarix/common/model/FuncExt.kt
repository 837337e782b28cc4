/*
 * Helpers that turn a URL into a local path named by the MD5 of the URL, and that download http or
 * https URIs to that path. They return the local absolute path on success and the original URI
 * otherwise. Both download helpers share the name builder. The subtitle variant also picks an
 * extension from the URL pattern or from fetched file info, and appends a language tail so
 * different languages of one URL get separate files.
 */
package com.jallarix.common.model

import app.media2.FileDownloader
import app.util.FileUtils2
import app.util.Md5Utils
import java.io.File

fun getMd5FileDownloadPath(fileUrl: String, folderPath: String, ext: String? = null, nameTail: String? = null): String {
	return folderPath + "/" + getDownloadMd5FileName(fileUrl, ext, nameTail)
}

fun getDownloadMd5FileName(fileUrl: String, ext: String? = null, nameTail: String? = null): String {
	var fileExt = ext
	if (fileExt.isNullOrBlank()) {
		fileExt = FileUtils2.getMediaExtension(fileUrl)
	}
	// Name is md5(url) + tail + optional ".ext": tail "_en" and ext "srt" give "<md5>_en.srt";
	// when ext is still blank after the URL lookup, the dot is dropped entirely.
	return "${Md5Utils.md5(fileUrl)}${nameTail ?: ""}${if (fileExt.isNullOrBlank()) "" else ".${fileExt}"}"
}

fun getDownloadMd5PathIfIsHttp(uri: String, downloadFolder: String?): String {
	if (!downloadFolder.isNullOrBlank()) {
		// The lowercase prefix check matches both http and https; the listener never cancels and
		// ignores progress, and a failed download falls through to returning the URI unchanged.
		if (uri.lowercase().startsWith("http")) {
			val downloadFile = File(getMd5FileDownloadPath(uri, downloadFolder, null))
			val downloadSucceed = FileDownloader.download(uri, downloadFile, object : FileDownloader.DownloadListener {
				override fun isCanceled(): Boolean {
					return false
				}

				override fun onProgress(current: Int, total: Int) {
				}

			})
			if (downloadSucceed) {
				return downloadFile.absolutePath
			}
		}
	}
	return uri
}

fun getSubtitleDownloadPathIfIsHttp(uri: String, language: String?, downloadFolder: String?): String {
	if (!downloadFolder.isNullOrBlank()) {
		if (uri.lowercase().startsWith("http")) {
			val ext = if (uri.contains("youtube") && uri.contains("timedtext") && uri.contains("lan")) "ytxml" else {
				val fileInfo = FileDownloader.fetchFileInfo(uri)
				if (fileInfo != null) {
					val name = fileInfo.fileName ?: ""
					// The server file name is used only when it is at least 10 chars and a dot
					// falls within its last 8, e.g. "subtitle.srt"; otherwise a text/xml content
					// type gives "xml", and anything else leaves ext null.
					var ext: String? = if (name.length >= 10 && name.substring(name.length - 8).contains(".")) FileUtils2.getMediaExtension(name) else null
					if (ext.isNullOrBlank()) {
						val contentType: String = (fileInfo.contentType ?: "").lowercase()
						if (contentType.contains("text/xml")) {
							ext = "xml"
						}
					}
					ext

				} else {
					null
				}
			}

			// The "_language" tail goes between the hash and the extension, so the same URL
			// fetched for two languages does not overwrite one file.
			val downloadFile = File(getMd5FileDownloadPath(uri, downloadFolder, ext, if (language.isNullOrBlank()) null else "_$language"))

			val downloadSucceed = FileDownloader.download(uri, downloadFile, object : FileDownloader.DownloadListener {
				override fun isCanceled(): Boolean {
					return false
				}

				override fun onProgress(current: Int, total: Int) {
				}

			})
			if (downloadSucceed) {
				return downloadFile.absolutePath
			}
			return uri
		}
	}
	return uri
}
