/*
 * Gives activities an MVP base that serves as its own view and uses a plain presenter.
 */
package com.solratra.common.ui.activity.base

import mvp.MvpPresenter
import mvp.MvpView

/**
 * pkg : com.solratra.common.ui.activity.base
 */
open class BaseActivity : BaseMvpActivity<MvpView, MvpPresenter<MvpView>>(), MvpView {

    /**
     * Returns a new generic MvpPresenter, and subclasses may override this.
     */
    override fun createPresenter(): MvpPresenter<MvpView> {
        return MvpPresenter()
    }
}
