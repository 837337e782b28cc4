package app.theme

/** Contrast levels of the Material 3 dynamic schemes (-1.0 reduced .. 1.0 high). */
enum class ContrastLevel(val value: Double) {
    Reduced(-1.0), Default(0.0), Medium(0.5), High(1.0)
}
