package app.mvp

/** A presenter with no logic of its own, for SimpleMvpFragment. */
open class SimplePresenter<V : MvpView?> : MvpPresenter<V>()
