/*
 * Maps VIP feature type codes to Chinese display labels and answers whether the user may use a
 * feature. The codes are Int constants checked by an IntDef annotation, so callers pass plain Ints
 * that lint limits to the listed values. Both getFunctionLabel and isVip take such a code, but
 * only getFunctionLabel branches on it.
 */
package com.zenberia.gsxb.logic

import androidx.annotation.IntDef
import app.util.ContextHolder
import com.valvotix.jni.VipNative

object VipFuncManager {
    @IntDef(
        VipFunctionType.TypeRotateBack,
        VipFunctionType.TypeLoopMode,
        VipFunctionType.TypeLineVisible,
        VipFunctionType.TypeLowSpeed,
        VipFunctionType.TypeWordTranslate,
        VipFunctionType.TypeExportAudio,
        VipFunctionType.TypeExportSubtitle,
        VipFunctionType.TypeFreeMediaDownload,

        VipFunctionType.TypeLockScreenCtrl,
        VipFunctionType.TypeAbRepeat,
        VipFunctionType.TypeClickFrameSkip,
        VipFunctionType.TypeOnlyPlayColloct,
        VipFunctionType.TypeFavorite,
    )
    /**
     * Runtime retention keeps the annotation in the class file, where reflection can read it;
     * IntDef checking itself is done by lint.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VipFunctionType {
        companion object {
            /**
             * The codes are not contiguous, so don't use them as array indices or loop over them
             * as a range.
             */
            const val TypeRotateBack = 0
            const val TypeLoopMode = 1
            const val TypeLineVisible = 2
            const val TypeLowSpeed = 3
            const val TypeWordTranslate = 6
            const val TypeExportAudio = 7
            const val TypeExportSubtitle = 8
            const val TypeFreeMediaDownload = 9

            const val TypeLockScreenCtrl = 12
            const val TypeAbRepeat = 13
            const val TypeClickFrameSkip = 14
            const val TypeOnlyPlayColloct = 15
            const val TypeFavorite = 16
        }
    }

    /**
     * A value outside the list can still arrive from a caller that lint does not check; it reaches
     * the else branch and gets an empty label.
     */
    fun getFunctionLabel(@VipFunctionType type: Int):String{
        return when(type){
            VipFunctionType.TypeRotateBack -> "跳至上一句"
            VipFunctionType.TypeLoopMode -> "单句循环播放"
            VipFunctionType.TypeLineVisible -> "字幕切换"
            VipFunctionType.TypeLowSpeed -> "无极变速播放"
            VipFunctionType.TypeWordTranslate -> "字幕内词典查词"
            VipFunctionType.TypeExportAudio -> "导出音频"
            VipFunctionType.TypeExportSubtitle -> "导出字幕"
            VipFunctionType.TypeFreeMediaDownload -> "视频离线下载"
            VipFunctionType.TypeLockScreenCtrl -> "锁屏界面/通知栏播放控制"
            VipFunctionType.TypeAbRepeat -> "AB复读"
            VipFunctionType.TypeClickFrameSkip -> "点击句子跳转播放"
            VipFunctionType.TypeOnlyPlayColloct -> "仅播放收藏的句子"
            VipFunctionType.TypeFavorite -> "加收藏"
            else -> ""
        }
    }

    /**
     * Returns whatever VipNative.isVip gives for the context held by ContextHolder, so the result
     * is the same for every type passed.
     */
    fun isVip(@VipFunctionType funcType: Int): Boolean{
        if(VipNative.isVip(ContextHolder.getContext())){
            return true
        }
        return false
    }
}
