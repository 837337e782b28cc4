package u640

/** Listener of a whole spotlight guide: [א] when it starts, [onEnded] when it is gone. */
interface u5d0_2 {
    fun onEnded()

    fun א()
}
