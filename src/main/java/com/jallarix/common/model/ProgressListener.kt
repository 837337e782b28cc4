/*
 * Reports a task's float progress, then its success or an optional error message.
 */
package com.jallarix.common.model

interface ProgressListener {

    /**
     * 错误信息
     */
    fun onError(message: String? = null)

    /**
     * 进度
     */
    fun onProgress(progress: Float)

    /**
     * 完成
     */
    fun onSuccess()
}
