package spotlight

/** Listener of one spotlight target: [onStarted] when it is shown, [onEnded] when it is left. */
interface OnTargetListener {
    fun onEnded()

    fun onStarted()
}
