/*
 * Holds one shared Context; getContext throws until setContext has run.
 */
package app.util

import android.content.Context

object ContextHolder {

    @Volatile
    @JvmField
    var appContext: Context? = null

    fun getContext(): Context = appContext!!

    fun setContext(context: Context) {
        appContext = context
    }
}
