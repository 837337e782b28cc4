package spotlight

import android.view.View

/** One spotlight target: the anchor view to uncover, its cut-out shape, a ripple and a view laid over the guide. */
class Target private constructor(
    val anchor: View?,
    val shape: Circle?,
    val effect: RippleEffect?,
    val overlay: View?,
    val listener: OnTargetListener?
) {
    /** Builder of a target. */
    class Builder {
        private var anchor: View? = null
        private var shape: Circle? = null
        private var effect: RippleEffect? = null
        private var overlay: View? = null
        private var listener: OnTargetListener? = null

        fun setAnchor(view: View) = apply { anchor = view }
        fun setShape(value: Circle) = apply { shape = value }
        fun setEffect(value: RippleEffect) = apply { effect = value }
        fun setOverlay(view: View) = apply { overlay = view }
        fun setOnTargetListener(value: OnTargetListener) = apply { listener = value }
        fun build() = Target(anchor, shape, effect, overlay, listener)
    }
}
