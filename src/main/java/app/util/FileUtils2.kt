/*
 * Gathers file-system, sharing and file-name helpers as stateless functions on one object.
 * Deletion recurses through three functions: deleteDirectory clears a real directory with
 * clearDirectory. clearDirectory removes each child through deleteOrThrow, which calls
 * deleteDirectory again for subfolders. deleteRecursively and deletePath wrap this chain and turn
 * an IOException into false. Writing and appending first call ensureFileExists, which uses
 * createFolder for the parent. removeExtension strips what getMediaExtension finds.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.util.regex.Pattern

object FileUtils2 {
	@JvmField
	val SEPARATOR = File.separatorChar

	/**
	 * Creates the file and its parent folders if missing.
	 * Returns whether the file already existed or was created.
	 */
	fun ensureFileExists(file: File?): Boolean {
		if (null == file) {
			return false
		}
		// A missing file needs its parent made by createFolder first, so a parent path under five
		// characters or a failed mkdirs gives false without trying createNewFile; an IOException
		// from createNewFile is printed and also gives false.
		if (!file.exists()) {
			val parentDir = file.parent
			val createOk = createFolder(parentDir)
			var result = false
			if (createOk) {
				try {
					result = file.createNewFile()
				} catch (e: IOException) {
					e.printStackTrace()
				}
			}
			return result
		}
		return true
	}

	/**
	 * That way [.deleteDirectory] will only delete the link and not actually
	 * the contents of the link target.
	 */
	@Throws(IOException::class)
	fun isSymbolicLink(file: File?): Boolean {
		var file = file ?: throw NullPointerException("File must not be null")
		if (isWindows) {
			return false
		}
		var fileInCanonicalDir: File? = null

		// Only the parent chain is canonicalized, so links in ancestors are resolved while the
		// last name stays as given; if that last entry is itself a link, its canonical path
		// differs from its absolute one.
		if (file.parent == null) {
			fileInCanonicalDir = file
		} else {
			val canonicalDir = file.parentFile.canonicalFile
			fileInCanonicalDir = File(canonicalDir, file.name)
		}
		return fileInCanonicalDir!!.canonicalFile != fileInCanonicalDir.absoluteFile
	}

	/**
	 * A missing directory is a no-op; a link is removed without clearing, and a failed final
	 * delete throws IOException.
	 */
	fun deleteDirectory(directory: File) {
		if (!directory.exists()) {
			return
		}
		if (!isSymbolicLink(directory)) {
			clearDirectory(directory)
		}
		if (!directory.delete()) {
			//delete directory
			throw IOException("Unable to delete directory $directory.")
		}
	}

	/**
	 * Keeps the directory itself; throws IllegalArgumentException for a missing path or
	 * non-directory, and IOException when listing returns null.
	 */
	fun clearDirectory(directory: File) {
		if (!directory.exists()) {
			throw IllegalArgumentException("$directory does not exist")
		}
		if (!directory.isDirectory) {
			throw IllegalArgumentException("$directory is not a directory")
		}
		val files = directory.listFiles()
				?: throw IOException("Failed to list contents of $directory")
		// Every child is attempted even after a failure, and only the last IOException is rethrown
		// once the loop ends.
		var exception: IOException? = null
		for (file in files) {
			try {
				deleteOrThrow(file)
			} catch (ioe: IOException) {
				exception = ioe
			}
		}
		if (null != exception) {
			throw exception
		}
	}

	@Throws(IOException::class)
	fun deleteOrThrow(file: File) {
		if (file.isDirectory) {
			deleteDirectory(file)
		} else {
			// Existence is read before deleting so a failure can be reported as
			// FileNotFoundException for a missing file and as a plain IOException otherwise.
			val filePresent = file.exists()
			if (! file.delete()) {
				if (! filePresent) {
					throw FileNotFoundException("File does not exist: $file")
				}
				throw IOException("Unable to delete file: $file")
			}
		}
	}

	/**
	 * A null or missing file counts as deleted and returns true; directory failures are printed
	 * and become false.
	 */
	fun deleteRecursively(f: File?): Boolean {
		if (null == f) {
			return true
		}
		if (!f.exists()) {
			return true
		}
		var result = true
		if (f.isDirectory) {
			try {
				deleteDirectory(f)
			} catch (ignored: IOException) {
				result = false
				ignored.printStackTrace()
			}
		} else {
			result = f.delete()
		}
		return result
	}

	/**
	 * A null or blank path returns false, while a path that doesn't exist returns true.
	 */
	fun deletePath(path: String?): Boolean {
		var file: File?
		if (null == path || path.isBlank()) {
			return false
		}
		file = File(path)
		var result = true
		if (file.exists()) {
			if (file.isDirectory) {
				try {
					deleteDirectory(file)
					result = true
				} catch (ignored: IOException) {
					result = false
					ignored.printStackTrace()
				}
			} else {
				result = file.delete()
			}
		}
		return result
	}

	/**
	 * Paths shorter than five characters return false without touching the disk; any existing
	 * path, even a plain file, returns true.
	 */
	fun createFolder(folderPath: String): Boolean {
		if (folderPath.length < 5) {
			return false
		}
		val dir = File(folderPath)
		if (!dir.exists()) {
			return dir.mkdirs()
		}
		return true
	}

	fun ensureFolder(folderPath: String): String {
		createFolder(folderPath)
		return folderPath
	}

	fun getPrivateDirPath(folderName: String): String {
		// Mode 0 is Context.MODE_PRIVATE; getDir creates the directory when it is missing.
		val dir = ContextHolder.getContext().getDir(folderName, 0)
		if (!dir.exists()) {
			dir.createNewFile()
		}
		return dir.absolutePath
	}


	/**
	 * The reader is opened outside the try, so a missing file throws to the caller; a callback
	 * exception is printed and reading goes on with the next line.
	 */
	fun readLines(filePath: String, lineCallback: StringCallback) {
		var bis: BufferedReader?
		bis = BufferedReader(FileReader(File(filePath)))
		try {
			while (true) {
				val line = bis.readLine() ?: break
				try {
					lineCallback.onResult(line)
				} catch (e: Exception) {
					e.printStackTrace()
				}

			}
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			bis.close()
		}
	}

	/**
	 * Overwrites the file with UTF-8 bytes; on failure the target is removed with
	 * deleteRecursively and false is returned, though close in finally can still throw.
	 */
	@Throws(IOException::class)
	fun writeFile(data: String, filePath: String): Boolean {
		var result = false
		val file = File(filePath)
		var os: FileOutputStream? = null
		try {
			ensureFileExists(file)
			os = FileOutputStream(file)
			os.write(data.toByteArray(Charsets.UTF_8))
			os.flush()
			result = true
		} catch (e: Exception) {
			e.printStackTrace()
			deleteRecursively(file)
			result = false
		} finally {
			os?.close()
		}

		return result
	}

	/**
	 * Any failure, such as a missing file, is printed and gives an empty string, the same as an
	 * empty file.
	 */
	fun readFileText(filePath: String): String? {
		var isr: InputStream? = null
		try {
			isr = FileInputStream(filePath)
			return readStream(isr)
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return ""
	}

	@Throws(IOException::class)
	fun readStream(input: InputStream?): String {
		if (null == input) {
			return ""
		}
		val content = StringBuffer()
		var bis: BufferedReader? = null
		var isr: InputStreamReader? = null
		try {
			isr = InputStreamReader(input)
			bis = BufferedReader(isr)
			var line: String
			while (true) {
				line = bis.readLine() ?: break
				content.append(line)
				content.append('\n')
			}
		} catch (e: Exception) {
			e.printStackTrace()
			throw e
		} finally {
			if (null != bis) {
				bis.close()
			}
			if (null != isr) {
				isr.close()
			}
			input.close()
		}

		val data = content.toString()
		return data.trim()
	}

	val isWindows: Boolean
		get() = SEPARATOR == '\\'

	fun getFileUri(context: Context, file: File): Uri {
		// FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
		// paths configured for this authority.
		val authority = context.packageName + ".fileprovider"
		return FileProvider.getUriForFile(context, authority, file)
	}

	fun shareFile(context: Context, file: File, mimeType: String?, packageResolveInfo: ResolveInfo?) {
		val fileUri = getFileUri(context, file)
		shareUri(context, fileUri, mimeType, packageResolveInfo)
	}

	fun shareTextFile(context: Context, file: File, packageResolveInfo: ResolveInfo?) {
		shareFile(context, file, "text/plain", packageResolveInfo)
	}

	fun shareUri(context: Context, fileUri: Uri, mimeType: String?, packageResolveInfo: ResolveInfo?) {
		val intent = Intent()
		intent.action = Intent.ACTION_SEND
		intent.type = mimeType ?: "*/*"
		intent.putExtra(Intent.EXTRA_STREAM, fileUri)

		if (null != packageResolveInfo) {
			val actInfo = packageResolveInfo.activityInfo
			intent.setClassName(actInfo.packageName, actInfo.name)
		}

		AppNavigator.startActivity(context, intent)
	}


	/**
	 * When MimeTypeMap yields nothing, the text after the last dot is used; with no dot its result
	 * is returned unchanged.
	 */
	fun getExtensionFromUrl(file: String): String? {
		var result = MimeTypeMap.getFileExtensionFromUrl(file)
		if (TextUtils.isEmpty(result)) {
			val lastIndexDot = file.lastIndexOf('.')
			if (lastIndexDot >= 0) {
				result = file.substring(lastIndexDot + 1)
			}
		}
		return result
	}

	/**
	 * For "movie.mp4.srt" the extension is "mp4.srt" and "movie" is returned; an index above zero
	 * is required, so ".srt" stays unchanged.
	 */
	fun removeExtension(name: String): String {
		val ext = getMediaExtension(name)
		if (ext.isBlank()) {
			return name
		}
		val lastIndexDot = name.lastIndexOf("." + ext)
		if (lastIndexDot > 0) {
			return name.substring(0, lastIndexDot)
		}
		return name
	}

	fun appendLine(filePath: File, msg: String): Boolean {
		var writer: PrintWriter? = null
		var result = false
		ensureFileExists(filePath)
		try {
			writer = PrintWriter(BufferedWriter(FileWriter(filePath, true)))
			writer.println(msg)
			writer.flush()
			result = true
		} catch (ignored: Exception) {
			ignored.printStackTrace()
			result = false
		} finally {
			if (null != writer) {
				writer.close()
			}
		}
		return result
	}

	fun toSafeFileName(fileName: String): String {
		return replaceIllegalChars(fileName, "_")
	}

	fun replaceIllegalChars(fileName: String, replacement: String): String {
		// Dots, hyphens and underscores pass through. With "_", "a (b)" becomes "a _b_", then
		// "a__b_" after spaces, then "a_b_".
		val p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
		val m = p.matcher(fileName)
		val replaced = m.replaceAll(replacement)
		// spaces become the replacement too, then doubled replacements are collapsed once
		return Regex(" ").replace(replaced, replacement).replace(replacement + replacement, replacement)
	}

	/**
	 * Returns the (possibly multi-part, e.g. "mp4.srt") extension of a file name or URL,
	 * without the leading dot, or an empty string if there is none.
	 */
	fun getMediaExtension(fileName: String): String {
		val url = fileName
		val pointList = url.split(".")
		val maxExtLength = 6
		val extMaps = hashSetOf(".3g2", ".3gp", ".3gp2",
				".3gpp", ".amv", ".asf", ".avi", ".f4v", ".flv", ".gvi", ".h264", ".m1v", ".m2v", ".m2t", ".m2ts",
				".m4v", ".mkv", ".mov", ".mp2", ".mp2v", ".mp4", ".mp4v", ".mpe", ".mpeg", ".mpeg1", ".mpeg2", ".mpeg4",
				".mpg", ".mpv2", ".mts", ".mtv", ".mxf", ".rec", ".rm", ".rmvb", ".webm", ".wm", ".wmv", ".wtv",
				".m3u8", ".m4a", ".mp3", ".wma", ".aac", ".amr", ".ac3", ".srtx", ".srt", ".ssa", ".ass", ".lrc",
				".vtt", ".ytxml")
		if (pointList.size > 1) {
			val extArList = ArrayList<String>(maxExtLength + 2)
			// Only the last two parts are examined. The last is kept unless StringUtils.isDigits
			// accepts it, and it is not checked against extMaps, so "report.pdf" gives "pdf". For
			// names starting with "http", anything after "?" is cut from it. The part before is
			// prepended only when it is not the first part, has at most six characters and is in
			// extMaps: "movie.mp4.srt" gives "mp4.srt", while "movie.srt" gives "srt".
			for (index in pointList.size - 1 downTo 0) {
				val extItem = pointList[index]
				if (index == pointList.size - 1) {
					val mediaSupport = url.startsWith("http") && extItem.contains("?")
					val extValue2 = if (mediaSupport) pointList[index].split("?")[0].trim() else extItem.trim()
					if (!StringUtils.isDigits(extValue2)) {
						extArList.add(0, extValue2)
					}
				} else if (index > 0 && index >= pointList.size - 2 && extItem.length <= maxExtLength && !StringUtils.isDigits(extItem)) {
					if (extMaps.contains("." + extItem)){
						extArList.add(0, extItem)
					}
				}
			}
			return StringUtils2.joinList(extArList, ".")
		}
		return ""
	}
}
