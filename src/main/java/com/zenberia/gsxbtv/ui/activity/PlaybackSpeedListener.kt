/*
 * Selection callback for playback speed, gated on VIP feature 3.
 */
package com.zenberia.gsxbtv.ui.activity

import toast.ToastUtil
import com.zenberia.gsxb.logic.VipFuncManager
import java.util.ArrayList

internal class PlaybackSpeedListener(
    private val currentIndex: Int,
    private val activity: TvPlayerActivity,
    private val names: ArrayList<String>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Re-picking the current index does nothing.
        if (index != currentIndex) {
            if (VipFuncManager.isVip(3)) {
                // The option label itself is parsed as the speed, e.g. "1.5" gives 1.5f, so labels
                // must be plain numbers or toFloat throws.
                activity.videoView.setSpeed(names[index].toFloat())
            } else {
                // Without VIP the speed stays and a toast shows the feature label.
                ToastUtil.makeText(
                    activity, "${VipFuncManager.getFunctionLabel(3)} 需要升级为VIP解锁"
                ).show()
            }
        }
    }
}
