/*
 * Finished once curIndex reaches the last index, e.g. index 2 of size 3.
 */
package com.jallarix.common.model

data class LoopSpeed(
        val speed: Float,
        val curIndex: Int,
        val speedSize: Int
) {
    fun isFinished() = curIndex >= speedSize - 1
}
