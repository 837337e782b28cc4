package app.listeners

/** ALIGN_ANCHOR centres the bubble (and its arrow) on the anchor; ALIGN_START lines up the left edges. */
enum class Alignment { ALIGN_ANCHOR, ALIGN_START }
