/*
 * Provides a dialog base that places the caller's view under a MaterialToolbar inside a fixed
 * layout. wrapContentView must run first: it inflates that layout, stores the toolbar and adds the
 * view to its container. Until then toolbar is null, so the title, subtitle and icon setters do
 * nothing. setToolbarIcon picks a tint from the theme and hands it to applyToolbarIcon, which also
 * makes the navigation button dismiss the dialog.
 */
package app.dialog

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDialog
import com.solratra.common.R
import com.google.android.material.appbar.MaterialToolbar
import app.widget.ToolbarIconHelper

/**
 * 带有标题栏的对话框窗口。
 */
open class ToolbarDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {
    /**
     * Null until wrapContentView runs, and the private setter means only that method assigns it.
     */
    var toolbar: MaterialToolbar? = null
        private set

    fun setToolbarTitle(title: String?) {
        toolbar?.title = title
    }

    fun setSubtitle(subtitle: String?) {
        toolbar?.subtitle = subtitle
    }

    /**
     * 设置标题栏的导航图标，图标颜色取主题的 colorOnPrimary
     */
    fun setToolbarIcon(@DrawableRes iconResId: Int) {
        val titleBarContentColor: Int
        val tv = TypedValue()
        // With resolveRefs true, references are followed and tv.data holds the final value; if the
        // theme lacks the attribute, the colour resource is used.
        if (context.theme.resolveAttribute(R.attr.colorOnPrimary, tv, true)) {
            titleBarContentColor = tv.data
        } else {
            titleBarContentColor = context.resources.getColor(R.color.title_bar_content_color)
        }
        applyToolbarIcon(iconResId, titleBarContentColor)
    }

    fun applyToolbarIcon(@DrawableRes iconResId: Int, color: Int) {
        toolbar?.let { toolbar -> ToolbarIconHelper.setNavigationIcon(toolbar, iconResId) }
        toolbar?.setNavigationIconTint(color)
        // Tapping the navigation icon closes the dialog and replaces any listener set earlier.
        toolbar?.setNavigationOnClickListener { dismiss() }
    }

    /**
     * 为窗口内容添加标题栏
     */
    fun wrapContentView(view: View) {
        // The super call makes the toolbar layout the dialog content, and the caller's view then
        // goes into its container.
        super.setContentView(R.layout.activity_base_with_toolbar)
        toolbar = findViewById(R.id.tbBaseToolbar)
        val container = findViewById<ViewGroup>(R.id.flViewContainer)
        container?.addView(view)
        // Starts blank so that callers can set their own title afterwards.
        setToolbarTitle("")
    }
}
