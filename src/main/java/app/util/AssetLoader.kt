/*
 * Opens a named asset through the shared context; any exception is printed and yields null.
 */
package app.util

import java.io.InputStream

object AssetLoader {

    fun openAsset(path: String): InputStream? {
        val am = ContextHolder.getContext().assets;
        return try {
            am.open(path)
        } catch (t: Exception) {
            t.printStackTrace()
            null
        }
    }

}
