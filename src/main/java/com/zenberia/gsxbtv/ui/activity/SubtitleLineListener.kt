/*
 * Selection callback that sets subtitle line visibility, gated on VIP feature 2.
 */
package com.zenberia.gsxbtv.ui.activity

import toast.ToastUtil
import com.zenberia.gsxb.logic.VipFuncManager
import java.util.ArrayList

internal class SubtitleLineListener(
    private val currentIndex: Int,
    private val activity: TvPlayerActivity,
    private val values: ArrayList<Int>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Re-picking the current index does nothing.
        if (index != currentIndex) {
            if (VipFuncManager.isVip(2)) {
                // values must line up with the option list, so the chosen index maps to its value.
                activity.playerController.setLineVisible(values[index])
            } else {
                // Without VIP nothing changes and a toast names the feature as needing a VIP
                // upgrade.
                ToastUtil.makeText(
                    activity, "${VipFuncManager.getFunctionLabel(2)} 需要升级为VIP解锁"
                ).show()
            }
        }
    }
}
