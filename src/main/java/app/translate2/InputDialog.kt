/*
 * Shows a full-screen dialog for editing one text value. onCreate fills the field with the given
 * default text, hint and input type. Choosing save from the toolbar menu passes the current text
 * to InputCallback.onConfirm and then closes the dialog.
 */
package app.translate2

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.dialog.FullscreenDialog
import app.ui.binding.EditDialogBinding
import com.jallarix.common.R

class InputDialog(
    context: Context,
    private val title: String,
    private val defaultText: String,
    private val hintText: String,
    private val inputType: Int,
    val callback: InputCallback
) : FullscreenDialog(context) {

    /**
     * This is set in onCreate, so reading it before the dialog is created throws, because it is
     * lateinit.
     */
    private lateinit var binding: EditDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDialogBinding.inflate(layoutInflater)
        wrapContentView(binding.root)
        setToolbarIcon(R.drawable.ic_arrow_back_white_24dp)
        setToolbarTitle(title)
        binding.etText.setText(defaultText)
        binding.tlLayout.hint = hintText
        binding.etText.inputType = inputType

        val toolbar: androidx.appcompat.widget.Toolbar? = toolbar
        // If there is no toolbar, no menu is added and no save action is offered.
        toolbar?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_edit, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_save -> {
                        // The callback runs before dismiss and gets the text as it is at that
                        // moment. Any other menu item returns false and stays unhandled.
                        callback.onConfirm(binding.etText.text.toString())
                        dismiss()
                        return true
                    }
                    else -> false
                }
            }
        })
    }

    interface InputCallback {
        fun onConfirm(text: String)
    }

}
