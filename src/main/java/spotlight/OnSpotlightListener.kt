package spotlight

/** Listener of a whole spotlight guide: [onStarted] when it starts, [onEnded] when it is gone. */
interface OnSpotlightListener {
    fun onEnded()

    fun onStarted()
}
