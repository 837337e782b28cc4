package player

import app.player.PlayerUtils
import com.valvotix.logic.VipManager

/** Refreshes the VIP state with no callback. */
fun fetchVipInfo(vipManager: VipManager) = PlayerUtils.fetchVipInfo(vipManager, null)
