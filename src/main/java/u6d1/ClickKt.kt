package u6d1

import android.view.View

/** Runs [block] on each click of the view. */
fun View.ב(block: () -> Unit) = setOnClickListener { block() }
