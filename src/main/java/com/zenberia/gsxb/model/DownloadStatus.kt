/*
 * Int codes for the state of a download. IntDef makes lint reject any other value wherever
 * @DownloadStatus is applied.
 */
package com.zenberia.gsxb.model

import androidx.annotation.IntDef

@IntDef(
    DownloadStatus.StatusStart,
    DownloadStatus.StatusPause,
    DownloadStatus.StatusSuccess,
    DownloadStatus.StatusFail
)
@Retention(AnnotationRetention.RUNTIME)
annotation class DownloadStatus {
    companion object {
        const val StatusStart = 0 // 进行中
        const val StatusPause = 1 // 暂停
        const val StatusSuccess = 2 // 成功
        const val StatusFail = 3 // 错误
    }
}
