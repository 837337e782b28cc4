/*
 * Provides a ready fragment that pairs a plain MvpView with a new SimplePresenter.
 */
package app.fragment

import app.mvp.MvpView
import app.mvp.SimplePresenter

/**
 * 通用的 Mvp Fragment 实现类。
 */
open class SimpleMvpFragment : BaseMvpFragment<MvpView, SimplePresenter<MvpView>>() {
    override fun createPresenter(): SimplePresenter<MvpView> = SimplePresenter()
}
