package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.util.ActivityStack
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenberia.gsxb.tv.R

/**
 * Bottom sheet with a title above a content area. It is created on the top activity when there
 * is one, so a view's application-wrapped context can open it.
 */
class BottomSheetTemplateDialog(context: Context) : BottomSheetDialog(ActivityStack.topActivity ?: context) {

    private val root: View = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_template, null)
    private val titleView: TextView = root.findViewById(R.id.tvTitle)!!
    private val content: FrameLayout = root.findViewById(R.id.lyContent)!!

    init {
        super.setContentView(root)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun setContentView(view: View) {
        content.removeAllViews()
        content.addView(view)
    }

    fun setContentLayout(@LayoutRes layoutId: Int) {
        content.removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, content, true)
    }

    fun <T : View> findContentViewById(id: Int): T? = content.findViewById(id)

    fun showInTopActivity() {
        val activity = ActivityStack.topActivity
        if (activity == null || !activity.isFinishing) {
            show()
        }
    }
}
