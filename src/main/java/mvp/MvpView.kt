package mvp

/** The plain view type of screens that need no view contract of their own. */
interface MvpView : BaseView
