package u698

/** The tapped swipe-menu button, as handed to an item-menu click listener. */
typealias u5d5 = com.yanzhenjie.recyclerview.SwipeMenuBridge
