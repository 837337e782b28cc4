/*
 * An IntDef annotation retained at runtime whose two allowed values live in its companion object.
 */
package com.jallarix.common.model

import androidx.annotation.IntDef

/**
 * 下载状态
 */
@IntDef(DownloadStatus.Unknown, DownloadStatus.Success)
@Retention(AnnotationRetention.RUNTIME)
annotation class DownloadStatus {
    companion object {
        const val Unknown = 0
        const val Success = 1
    }
}
