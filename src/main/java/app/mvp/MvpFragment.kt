package app.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * MVP fragment base: creates its presenter once, attaches this fragment as the view while the
 * view exists, and destroys the presenter with the fragment.
 */
abstract class MvpFragment<V : MvpView?, P : MvpPresenter<V>?> : Fragment(), MvpView {
    private var _presenter: P? = null

    val presenter: P
        get() = _presenter ?: createPresenter().also { _presenter = it }

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this as (V & Any))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _presenter?.destroy()
    }
}
