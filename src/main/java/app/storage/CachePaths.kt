/*
 * Builds the apk, exo and image folder paths under StoragePaths.externalDir. Each getter passes
 * its path through FileUtils2.ensureFolder on every call.
 */
package app.storage

import app.settings.StoragePaths
import app.util.FileUtils2

object CachePaths {

    fun getApkDir(): String {
        return FileUtils2.ensureFolder(StoragePaths.externalDir + "/apk")
    }

    fun getExoDir(): String {
        return FileUtils2.ensureFolder(StoragePaths.externalDir + "/exo")
    }

    fun getImageDir(): String {
        return FileUtils2.ensureFolder(StoragePaths.externalDir + "/image")
    }

    fun getImagePath(imageName: String): String {
        return getImageDir() + "/" + imageName
    }
}
