package app.mvp

/** The view type of the MVP fragments. */
interface MvpView : mvp.BaseView
