/*
 * Builds three Material alert dialogs. The first asks for VIP for a locked function and opens
 * BuyVipActivity. The second sends the user to DownLoadSetActivity when Wi-Fi-only downloads meet
 * a non-Wi-Fi network. The third is a mode list that closes by itself. The two navigating dialogs
 * dismiss before starting their activity, and their negative buttons only dismiss.
 */
package app.dialog2

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import app.binding.ModeChangedBinding
import app.player.PlayerUtils
import app.util.AppNavigator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.BuyVipActivity
import com.zenberia.gsxb.ui.activity.DownLoadSetActivity

object DialogHelper {

    /** Tells that the function (a VipFuncManager type) needs VIP and offers the VIP page. */
    fun showVipDialog(context: Context, @VipFuncManager.VipFunctionType funcType: Int) {
        // A blank label falls back to a generic message; otherwise the label is quoted inside the
        // message.
        val label = VipFuncManager.getFunctionLabel(funcType)
        MaterialAlertDialogBuilder(context)
            .setTitle("开通VIP")
            .setMessage(if (label.isBlank()) "该功能需要开通VIP后使用" else "“$label”是VIP功能，开通VIP后即可使用")
            .setPositiveButton("开通VIP") { dialog, _ ->
                dialog.dismiss()
                AppNavigator.startActivity(context, BuyVipActivity::class.java)
            }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Downloads are set to Wi-Fi only and this is not Wi-Fi: offers the download settings. */
    fun showWifiOnlyDialog(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setTitle("提示")
            .setMessage("当前设置为仅在WiFi网络下下载，现在不是WiFi网络")
            .setPositiveButton("去设置") { dialog, _ ->
                dialog.dismiss()
                AppNavigator.startActivity(context, DownLoadSetActivity::class.java)
            }
            .setNegativeButton("知道了") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Shows the modes with the current one marked, closing by itself after a moment. */
    fun showModeDialog(context: Context, title: String, items: List<String>, selectedIndex: Int) {
        val binding = ModeChangedBinding.inflate(android.view.LayoutInflater.from(context))
        binding.titleText.text = title
        items.forEachIndexed { i, item ->
            binding.selectsLayout.addView(TextView(context).apply {
                // The selected row gets a check mark, the blue colour and bold type. The other
                // rows get four spaces in place of the mark so the items line up. An index outside
                // items marks no row.
                val selected = i == selectedIndex
                text = if (selected) "✓ $item" else "    $item"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(context.getColor(if (selected) R.color.btn_blue_normal else R.color.text_color_black))
                if (selected) setTypeface(typeface, Typeface.BOLD)
                // These paddings are raw pixels, not dp.
                setPadding(0, 6, 0, 6)
            })
        }
        // The builder, not a built dialog, goes to PlayerUtils together with the delay 1500.
        PlayerUtils.showAutoDismissDialog(MaterialAlertDialogBuilder(context).setView(binding.root), 1500)
    }
}
