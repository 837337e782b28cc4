/*
 * Selection callback for the play-recycle mode, gated on VIP feature 1.
 */
package com.zenberia.gsxbtv.ui.activity

import toast.ToastUtil
import com.zenberia.gsxb.logic.VipFuncManager
import java.util.ArrayList

internal class PlayRecycleModeListener(
    private val currentIndex: Int,
    private val activity: TvPlayerActivity,
    private val values: ArrayList<Int>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Re-picking the current index does nothing.
        if (index != currentIndex) {
            if (VipFuncManager.isVip(1)) {
                // values must line up with the option list, so the chosen index maps to its mode
                // value.
                activity.playerController.setPlayRecycleMode(values[index])
            } else {
                // Without VIP the mode is unchanged and a toast names the feature as needing a VIP
                // upgrade.
                ToastUtil.makeText(
                    activity, "${VipFuncManager.getFunctionLabel(1)} 需要升级为VIP解锁"
                ).show()
            }
        }
    }
}
