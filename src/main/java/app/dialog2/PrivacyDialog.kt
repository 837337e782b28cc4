/*
 * The content is set in onCreate, in a title-less window at 85% of the screen width. Each button
 * dismisses the dialog first and then calls the listener, so the listener runs with the dialog
 * already closed.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.binding.PrivacyPolicyBinding
import com.zenberia.gsxb.tv.R

/**
 * 隐私政策同意弹窗：同意 → onAgree，不同意 → cancel。返回键不能关闭。
 */
class PrivacyDialog(private val activity: Activity, private val listener: PrivacyListener) :
    Dialog(activity) {

    interface PrivacyListener {
        fun onAgree()
        fun cancel()
    }

    private val binding = PrivacyPolicyBinding.inflate(activity.layoutInflater)

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because the platform refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide; the height
        // follows the content.
        window?.setLayout(
            (activity.resources.displayMetrics.widthPixels * 0.85).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.tipText.setText(R.string.privacy_dialog_title)
        binding.contentText.setText(R.string.privacy_dialog_content)
        binding.agreeButton.setOnClickListener {
            dismiss()
            listener.onAgree()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
            listener.cancel()
        }
    }
}
