/*
 * Keeps the screen it drives through a weak reference, so the presenter never keeps a screen alive
 * on its own. view returns null after detachView or once the screen is collected, and
 * isViewAttached tests exactly that. destroy and the deprecated detachView(Boolean) both end in
 * detachView.
 */
package mvp

import java.lang.ref.WeakReference

/** A presenter holding its view weakly between attachView and detachView. */
open class BasePresenter<V : BaseView?> : com.hannesdorfmann.mosby3.mvp.MvpPresenter<V> {
    private var viewRef: WeakReference<V>? = null

    val view: V?
        get() = viewRef?.get()

    val isViewAttached: Boolean
        get() = view != null

    override fun attachView(view: V & Any) {
        viewRef = WeakReference(view)
    }

    @Deprecated("Use detachView()")
    override fun detachView(retainInstance: Boolean) = detachView()

    override fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    override fun destroy() {
        detachView()
    }
}
