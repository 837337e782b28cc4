/*
 * Three phases a dialog transition can be in: intro, display and outro.
 */
package app.ui.dialog

enum class TransitionPhase {
    Intro,
    Display,
    Outro
}
