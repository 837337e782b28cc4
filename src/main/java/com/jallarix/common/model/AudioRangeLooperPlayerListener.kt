/*
 * Receives a looping player's Float progress and an error signal that carries no detail.
 */
package com.jallarix.common.model

interface AudioRangeLooperPlayerListener {
    fun onProgress(progress: Float)
    fun onError()
}
