package mvp

/** The plain presenter of screens without presenter logic of their own. */
open class MvpPresenter<V : BaseView?> : BasePresenter<V>()
