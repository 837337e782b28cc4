package mvp

/** A view of the MVP pattern (the screen a presenter drives). */
interface BaseView : com.hannesdorfmann.mosby3.mvp.MvpView
