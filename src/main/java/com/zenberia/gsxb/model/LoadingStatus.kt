/*
 * Restricts annotated integers to four loading states, numbered 0 (initial) through 3 (failed).
 */
package com.zenberia.gsxb.model

import androidx.annotation.IntDef

@IntDef(
    LoadingStatus.LoadInit,
    LoadingStatus.Loading,
    LoadingStatus.LoadSuccess,
    LoadingStatus.LoadFail
)
annotation class LoadingStatus {
    companion object {
        const val LoadInit = 0
        const val Loading = 1
        const val LoadSuccess = 2
        const val LoadFail = 3
    }
}
