/*
 * Caches the VIP info in memory and as JSON in shared preferences, loading it once when the object
 * initializes. getVipInfo hands the info out only if its token matches the signed-in account's
 * token and clears it when they differ. setVipInfo updates the memory and the stored copy
 * together, then posts EventVipInfoChanged.
 */
package com.valvotix.logic

import com.valvotix.model.VipUser
import com.valvotix.util.SharedPreferenceUtilEn
import com.jallarix.common.model.EventVipInfoChanged
import app.media2.JsonHelper
import org.greenrobot.eventbus.EventBus

object VipManager {

    const val KeyVipInfo: String = "VInfo"
    private var mVipInfo: VipUser? = getVipInfoSp()

    private fun getVipInfoSp(): VipUser? {
        var info: VipUser? = null
        val content = SharedPreferenceUtilEn.getString(KeyVipInfo, null)
        if (!content.isNullOrBlank()) {
            try {
                info = JsonHelper.parseObject(content, VipUser::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return info
    }

    private fun saveVipInfoSp(vipInfo: VipUser?) {
        if (vipInfo == null) {
            SharedPreferenceUtilEn.remove(KeyVipInfo)
        } else {
            val content = JsonHelper.toJson(vipInfo)
            SharedPreferenceUtilEn.saveString(KeyVipInfo, content)
        }
    }

    fun clearVipInfo() {
        // Skips the call when nothing is cached, so no redundant change event is posted.
        if (mVipInfo != null) {
            setVipInfo(null)
        }
    }

    fun getVipInfo(): VipUser? {
        if (mVipInfo != null) {
            val account = AccountManager.account
            // With no signed-in account this returns null but keeps the cached info.
            if (account != null) {
                if (account.token == mVipInfo?.token) {
                    return mVipInfo
                } else {
                    // A token mismatch clears both the cached and the stored info and posts a
                    // change event.
                    clearVipInfo()
                }
            }
        }
        return null
    }

    fun setVipInfo(vipInfo: VipUser?) {
        this.mVipInfo = vipInfo
        saveVipInfoSp(vipInfo)
        EventBus.getDefault().post(EventVipInfoChanged())
    }
}
