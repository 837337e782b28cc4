package app.dialog

import android.content.Context
import com.solratra.common.R

/**
 * 全屏对话框窗口。
 */
open class FullscreenDialog(context: Context) : ToolbarDialog(context, R.style.Dialog_Fullscreen)
