/*
 * Loads the native library once per process; the lock and volatile flag make repeated or
 * concurrent calls do nothing.
 */
package com.jallarix.common.jni

object SoLoader {

    @Volatile
    private var soLoaded: Boolean = false

    fun loadSo() {
        synchronized(this) {
            if (!soLoaded) {
                System.loadLibrary("xiaoyingcommjni")
                soLoaded = true
            }
        }
    }

}
