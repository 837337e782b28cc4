package fastscroll

/** Told by a FastScroller where the list is: the item at the handle, the progress and the scroller's alpha. */
interface ScrollSectionIndicator<T> {
    fun setSection(item: T?)

    fun applyAlpha(alpha: Float)

    fun setProgress(progress: Float)
}
