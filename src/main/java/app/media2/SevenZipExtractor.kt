/*
 * Extracts an archive with the p7zip command API and returns its result code. Output goes to
 * outFolder, or else to a new folder beside the archive named after the archive without its
 * extension.
 */
package app.media2

import app.util.FileUtils2
import com.hzy.libp7zip.P7ZipApi
import java.io.File

object SevenZipExtractor {
    fun extract(archivePath: String, outFolder: String?): Int {
        val folder = outFolder ?: defaultOutputFolder(archivePath)
        val command = buildCommand(archivePath, folder)
        return P7ZipApi.executeCommand(command)
    }

    fun defaultOutputFolder(archivePath: String): String {
        val parent = File(archivePath).parentFile.absolutePath
        val name = File(archivePath).name
        val base = FileUtils2.toSafeFileName(FileUtils2.removeExtension(name))
        val out = File(parent, base).absolutePath
        FileUtils2.createFolder(out)
        return out
    }

    fun buildCommand(archivePath: String, outFolder: String): String {
        // Both paths sit inside single quotes in the command, so a quote in either one throws
        // IllegalArgumentException. -aoa overwrites existing files without prompting.
        require(archivePath.indexOf('\'') < 0 && outFolder.indexOf('\'') < 0) {
            "Path must not contain a single quote"
        }
        return String.format("7z x '%s' '-o%s' -aoa", archivePath, outFolder)
    }
}
