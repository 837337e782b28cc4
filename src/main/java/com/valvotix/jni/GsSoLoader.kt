/*
 * Loads the gslibjni native library once; later loadSo calls do nothing.
 */
package com.valvotix.jni

object GsSoLoader {

    @Volatile
    private var soLoaded = false

    @Synchronized
    fun loadSo() {
        if (!soLoaded) {

            System.loadLibrary("gslibjni")
            soLoaded = true
        }
    }
}
