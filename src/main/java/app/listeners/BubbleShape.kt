package app.listeners

/** Outline of the bubble: round ends (CIRCULAR) or slightly rounded corners (RECTANGLE). */
enum class BubbleShape { CIRCULAR, RECTANGLE }
