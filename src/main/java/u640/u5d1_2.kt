package u640

/** Listener of one spotlight target: [א] when it is shown, [onEnded] when it is left. */
interface u5d1_2 {
    fun onEnded()

    fun א()
}
