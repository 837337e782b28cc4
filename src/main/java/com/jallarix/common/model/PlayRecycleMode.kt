package com.jallarix.common.model

/**
 * 循环模式
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayRecycleMode
