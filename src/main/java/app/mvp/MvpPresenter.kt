package app.mvp

/** The presenter type of the MVP fragments. */
open class MvpPresenter<V : MvpView?> : mvp.BasePresenter<V>()
