/*
 * Holds a serializable media resource's metadata and works out how it can be accessed. isFree
 * compares the normalized price with zero, and isFreeOrVipFree adds VIP-exclusive items when
 * VipNative reports the current context as VIP. isNeedPurchase negates that result.
 * isFreeOrPurchased uses isNeedPurchase to skip the MediaPurchaseRepository lookup when no
 * purchase is needed. getLevelBg separately turns level into a rounded gradient drawable.
 */
package com.zenberia.gsxb.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.media.MediaPurchaseRepository
import app.util.ContextHolder
import app.util.ExpireTimeUtil
import com.valvotix.jni.VipNative
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.tv.R
import com.jallarix.common.model.Result
import java.io.Serializable

open class GSResource : Serializable {
    var id = ""
    var titleZh = ""
    var titleEn: String? = null

    var vipExclusive = false
    var price = 0f
    var isFavorite = false
    var ar: Float? = null
    var coverFileUrl: String? = null
    var level = 0
    var lexile: Int? = null// 蓝思指数
    var minAge = 0 // 年龄范围最小值
    var maxAge = 0 //年龄范围最大值
    var mediaType = 0
    var audioUrl: String? = null

    var labelList: Array<GSLabel1>? = null // 一级分类列表
    var childLabelList: Array<GSLabel2>? = null // 二级分类列表

    var hideForRev = false

    /**
     * title always returns titleZh, even when titleEn is set.
     */
    val title: String
        get() = titleZh

    /**
     * Levels 2 to 6 each map to their own colour pair; any other level, such as 0 or 1, falls back
     * to the else pair.
     */
    fun getLevelBg(context: Context): Drawable {
        val (topColor, bottomColor) = when (level) {
            2 -> intArrayOf(0xFF9BF763.toInt(), 0xFF26AB5B.toInt()) //[155, 247, 99], [38, 171, 91]
            3 -> intArrayOf(0xFF39AFFD.toInt(), 0xFF477FFF.toInt()) //[57, 175, 253], [71, 127, 255]
            4 -> intArrayOf(0xFFBC94FF.toInt(), 0xFF9F66FF.toInt()) //[188, 148, 255], [159, 102, 255]
            5 -> intArrayOf(0xFFFF759F.toInt(), 0xFFFF196E.toInt()) //[255, 117, 159], [255, 25, 110]
            6 -> intArrayOf(0xFF787274.toInt(), 0xFF000000.toInt()) //[120, 114, 116], [0, 0, 0]
            else -> intArrayOf(0xFFFFD4B1.toInt(), 0xFFFF7C02.toInt()) //[255, 212, 177], [255, 124, 2]
        }

        return GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(topColor, bottomColor)
        ).apply {
            // The corner radius comes from a dimension resource in whole pixels, converted to
            // float.
            cornerRadius = context.resources.getDimensionPixelSize(R.dimen.corners_radius_small).toFloat()
        }
    }

    /**
     * The price is normalized by ExpireTimeUtil before the comparison, so only a normalized result
     * of exactly 0f counts as free.
     */
    val isFree: Boolean
        get() = ExpireTimeUtil.normalize(price) == 0f

    /**
     * When no purchase is needed, the callback gets true synchronously with no lookup; otherwise
     * the result or error of checkPurchased for this id is passed through unchanged.
     */
    fun isFreeOrPurchased(callback: Result<Boolean>) {
        if (!isNeedPurchase()) {
            callback.onResult(true)
        } else {
            MediaPurchaseRepository.checkPurchased(id, object : Result<Boolean> {
                override fun onResult(result: Boolean) = callback.onResult(result)

                override fun onError(message: String?, e: Throwable?) = callback.onError(message, e)
            })
        }
    }

    /**
     * && binds tighter than ||, so this reads isFree || (vipExclusive && isVip).
     */
    val isFreeOrVipFree: Boolean get() = isFree || vipExclusive && VipNative.isVip(ContextHolder.getContext())

    fun isNeedPurchase(): Boolean = !isFreeOrVipFree

    /**
     * Price is not checked here, so a free but VIP-exclusive resource still reports an upgrade
     * when no account is present or the user is not VIP.
     */
    val isNeedUpgradeToVip: Boolean get() = vipExclusive && (AccountManager.account == null || !VipNative.isVip(ContextHolder.getContext()))
}
