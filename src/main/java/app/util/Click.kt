package app.util

import android.view.View

/** Sets [handler] as the click listener. */
fun View.onClick(handler: (View) -> Unit) = setOnClickListener { handler(it) }
