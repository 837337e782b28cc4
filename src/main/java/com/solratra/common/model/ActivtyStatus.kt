/*
 * Limits an Int, through an Android IntDef annotation, to seven activity lifecycle codes from 0
 * (unknown) to 6 (destroy), and getName turns any code into a text label.
 */
package com.solratra.common.model

import androidx.annotation.IntDef

/**
 * pkg : com.solratra.common.model
 */
@IntDef(
    ActivtyStatus.StatusUnknow,
    ActivtyStatus.StatusOnCreate,
    ActivtyStatus.StatusOnStart,
    ActivtyStatus.StatusOnResume,
    ActivtyStatus.StatusOnPause,
    ActivtyStatus.StatusOnStop,
    ActivtyStatus.StatusOnDestroy
)
/**
 * Runtime retention keeps the annotation visible to reflection as well as to lint checks.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivtyStatus {
    companion object {
        //未知
        const val StatusUnknow = 0
        //创建
        const val StatusOnCreate = 1
        //开启
        const val StatusOnStart = 2
        //获得焦点
        const val StatusOnResume = 3
        //暂停
        const val StatusOnPause = 4
        //停止
        const val StatusOnStop = 5
        //销毁
        const val StatusOnDestroy = 6

        fun getName(@ActivtyStatus activtyStatus: Int): String {
            // StatusUnknow has no branch of its own and falls into else, as does any out-of-range
            // Int: getName(4) gives "OnPause", and getName(9) gives "Unknow".
            return when (activtyStatus) {
                StatusOnCreate -> "OnCreate"
                StatusOnStart -> "OnStart"
                StatusOnResume -> "OnResume"
                StatusOnPause -> "OnPause"
                StatusOnStop -> "OnStop"
                StatusOnDestroy -> "OnDestroy"
                else -> "Unknow"
            }
        }
    }
}
