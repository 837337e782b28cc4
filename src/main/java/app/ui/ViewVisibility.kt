/*
 * Hides or shows any number of views; GONE views take no layout space.
 */
package app.ui

import android.view.View

fun hideViews(vararg views: View) {
    views.forEach { it.visibility = View.GONE }
}

fun showViews(vararg views: View) {
    views.forEach { it.visibility = View.VISIBLE }
}
