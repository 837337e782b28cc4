package app.dialog2

import android.content.Context
import app.translate2.InputDialog

/** One-line text editor; the same dialog as InputDialog, with a save listener. */
class EditTextDialog(
    context: Context,
    title: String,
    text: String,
    hint: String,
    inputType: Int,
    listener: OnSaveListener
) {
    interface OnSaveListener {
        fun onSave(value: String)
    }

    private val dialog = InputDialog(context, title, text, hint, inputType, object : InputDialog.InputCallback {
        override fun onConfirm(text: String) = listener.onSave(text)
    })

    fun show() = dialog.show()
}
