package app.theme

/** How the palettes are derived from the seed colour (the Material 3 scheme styles). */
enum class SchemeVariant {
    TonalSpot, Neutral, Vibrant, Expressive, Fidelity, Content, Monochrome, Rainbow, FruitSalad
}
