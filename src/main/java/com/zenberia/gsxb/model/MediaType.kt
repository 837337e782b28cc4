/*
 * Runtime-retained annotation that marks Int fields as one of three media type codes.
 */
package com.zenberia.gsxb.model

/**
 * 视频类别
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MediaType {
    companion object {
        const val Kankan = 1//Kankan视频
        /**
         * Kankan is 1 and LocalFile is 0, so a plain 0 means a local file.
         */
        const val LocalFile = 0//手机本地视频文件
        const val NetUrl = 2 //网络视频
    }
}
