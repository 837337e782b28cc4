/*
 * Resolves the app's storage directories once, when the object is first used, and creates each
 * folder through FileUtils2.ensureFolder.
 */
package app.settings

import app.util.FileUtils2
import app.util.SystemInfo

/**
 * 存储路径
 */
object StoragePaths {

    val rootDir: String = SystemInfo.getFilesDirPath()

    val filesDir: String = rootDir


    /**
     * Properties initialise from top to bottom, so a parent such as filesDir, backupDir or
     * localResources must stay declared above the paths built from it.
     */
    val dbDir: String = FileUtils2.ensureFolder(filesDir + "/db")

    val externalDir: String = SystemInfo.getCacheDirPath()

    val deDir: String = FileUtils2.ensureFolder(externalDir + "/de")

    val tempDir: String = FileUtils2.ensureFolder(externalDir + "/temp")

    val downloadDir: String = FileUtils2.ensureFolder(filesDir + "/download")

    val externalDownloadDir: String = FileUtils2.ensureFolder(externalDir + "/download")


    val logDir: String = FileUtils2.ensureFolder(externalDir + "/log")

    val mediaCopyDir: String = FileUtils2.ensureFolder(externalDir + "/MediaCopy")

    /**
     * 备份目录
     */
    val backupDir: String = FileUtils2.ensureFolder(filesDir + "/Backup")

    /**
     * 新单词备份目录
     */
    val newWordDir: String = FileUtils2.ensureFolder(backupDir + "/Newword")

    val localResources: String = FileUtils2.ensureFolder(filesDir + "/LocalResources")

    val localDownloadDir: String = FileUtils2.ensureFolder(localResources + "/Download")

    /**
     * Unlike the other paths this is a getter, so ensureFolder is called again on every read
     * instead of once at first use.
     */
    val localSubtitlesDir: String
        get() = FileUtils2.ensureFolder(localResources + "/Subtitles")

}
