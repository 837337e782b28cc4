/*
 * Builds a vertical stack of buttons under an optional title and message, and can wrap itself in a
 * Material dialog. Setters return the view so calls can be chained. Each addButton call adds a
 * full-width row, 50dp tall, to lyButtons. A click runs that row's Runnable and then passes the
 * button text to the one shared click listener. buildDialog replaces that listener with one that
 * dismisses the dialog, so rows should be added before buildDialog is called.
 */
package com.jallarix.common.ui.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import dialog.showAndResize
import app.ui.binding.VerticalButtonsDialogBinding
import app.util.dpToPxFromAppContext
import com.allen.library.SuperTextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jallarix.common.R

class VerticalChoiceButtonView : ConstraintLayout {

    lateinit var binding: VerticalButtonsDialogBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            VerticalButtonsDialogBinding.inflate(LayoutInflater.from(context), this, true)
    }

    interface ButtonClickListener {
        fun onClick(buttonText: String)
    }

    /**
     * One listener serves every row and is read at click time, so setting it after addButton still
     * reaches rows that were added earlier.
     */
    private var buttonListener: ButtonClickListener? = null

    fun addButton(
        text: String,
        @ColorRes textColorResId: Int,
        listener: Runnable
    ): VerticalChoiceButtonView {
        val vButton =
            LayoutInflater.from(context).inflate(R.layout.vertical_choice_button, null) as SuperTextView
        vButton.ץ(text)
        vButton.צ(ResourcesCompat.getColor(resources, textColorResId, null))
        // The Runnable runs before the shared listener, so inside a dialog built by buildDialog
        // the button's action runs before the dialog is dismissed.
        vButton.setOnClickListener {
            listener.run()
            buttonListener?.onClick(text)
        }

        binding.lyButtons.addView(
            vButton,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPxFromAppContext(50f)
            )
        )
        return this
    }

    fun setButtonListener(buttonListener: ButtonClickListener?): VerticalChoiceButtonView {
        this.buttonListener = buttonListener
        return this
    }

    fun setMessage(msg: CharSequence): VerticalChoiceButtonView {
        binding.tvMessage1.text = msg
        // Empty text hides the view instead of leaving a blank gap; setTitle below does the same
        // for the title.
        binding.tvMessage1.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setTitle(msg: CharSequence): VerticalChoiceButtonView {
        binding.tvTitle.text = msg
        binding.tvTitle.visibility = if (msg.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun buildDialog(): Dialog {
        // The click listener captures this variable before it is assigned. Clicks read it when
        // they run, and by then showAndResize has shown the dialog and its result is stored here.
        var dialog: Dialog? = null
        val builder =
            MaterialAlertDialogBuilder(context).setView(
                setButtonListener(object : ButtonClickListener {
                    override fun onClick(buttonText: String) {
                        dialog?.dismiss()
                    }
                })
            )
        dialog = builder.showAndResize()
        return dialog
    }


}
