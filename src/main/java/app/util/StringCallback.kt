package app.util

/** Receives text one line at a time. */
interface StringCallback {
    fun onResult(line: String)
}
