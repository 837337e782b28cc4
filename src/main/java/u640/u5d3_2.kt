package u640

import android.view.View

/** One spotlight target: the anchor view to uncover, its cut-out shape, a ripple and a view laid over the guide. */
class u5d3_2 private constructor(
    val anchor: View?,
    val shape: u642.u5d0_2?,
    val effect: u641.u5d2_2?,
    val overlay: View?,
    val listener: u5d1_2?
) {
    /** Builder of a target. */
    class u5d0_2 {
        private var anchor: View? = null
        private var shape: u642.u5d0_2? = null
        private var effect: u641.u5d2_2? = null
        private var overlay: View? = null
        private var listener: u5d1_2? = null

        fun ד(view: View) = apply { anchor = view }
        fun ח(value: u642.u5d0_2) = apply { shape = value }
        fun ה(value: u641.u5d2_2) = apply { effect = value }
        fun ז(view: View) = apply { overlay = view }
        fun ו(value: u5d1_2) = apply { listener = value }
        fun א() = u5d3_2(anchor, shape, effect, overlay, listener)
    }
}
