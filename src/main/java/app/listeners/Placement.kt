package app.listeners

/** Where the bubble menu opens relative to its anchor. */
enum class Placement { TOP, BOTTOM }
