package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import app.widget.ToolbarIconHelper
import com.google.android.material.appbar.MaterialToolbar
import com.solratra.common.R

/**
 * Full-screen dialog fragment with a toolbar (the fragment form of app.dialog.FullscreenDialog):
 * subclasses put their view below the toolbar with setContentView.
 */
open class BaseDialogFragment : DialogFragment() {
    /** Set in onCreateView. */
    lateinit var toolbar: MaterialToolbar
        private set
    private var container: ViewGroup? = null

    fun setupStyle() {
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.activity_base_with_toolbar, container, false)
        toolbar = root.findViewById(R.id.tbBaseToolbar)
        this.container = root.findViewById(R.id.flViewContainer)
        toolbar.title = ""
        return root
    }

    /** Replaces the content below the toolbar. */
    fun setContentView(view: View) {
        container?.removeAllViews()
        container?.addView(view)
    }

    fun setTitle(title: String?) {
        toolbar.title = title
    }

    /** The navigation icon closes the dialog. */
    fun setNavigationIcon(@DrawableRes iconResId: Int) {
        ToolbarIconHelper.setNavigationIcon(toolbar, iconResId)
        toolbar.setNavigationOnClickListener { dismiss() }
    }
}
