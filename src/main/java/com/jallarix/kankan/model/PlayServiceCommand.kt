/*
 * Declares an annotation whose companion holds the Int command codes 0 to 3, where None is 0.
 */
package com.jallarix.kankan.model

/**
 * Runtime retention keeps the annotation readable through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayServiceCommand {
    companion object {
        const val None = 0              // 空命令
        const val StartOrStop = 1       // 开始结束
        const val PreFrame = 2          // 上一帧
        const val NextFrame = 3         // 下一帧
    }
}
