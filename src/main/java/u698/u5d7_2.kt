package u698

import android.content.Context
import android.graphics.drawable.Drawable
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem

/** A swipe-menu button with chained setters: background colour, icon, text, text colour, width, height. */
class u5d7_2(context: Context) : SwipeMenuItem(context) {
    fun ך(color: Int) = apply { setBackgroundColor(color) }
    fun ל(drawable: Drawable?) = apply { setImage(drawable) }
    fun ם(text: String) = apply { setText(text) }
    fun מ(color: Int) = apply { setTextColor(color) }
    fun ן(width: Int) = apply { setWidth(width) }
    fun כ(height: Int) = apply { setHeight(height) }
}

/** Adds [item] to this swipe menu. */
fun SwipeMenu.א(item: SwipeMenuItem) = addMenuItem(item)

/** Closes the swiped row's menu. */
fun SwipeMenuBridge.א() = closeMenu()

/** Index of the tapped button within its menu. */
fun SwipeMenuBridge.ב(): Int = position
