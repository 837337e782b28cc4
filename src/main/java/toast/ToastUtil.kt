/*
 * Builds toasts without showing them. makeText wraps the platform toast, and the resource overload
 * resolves its text first. info, success, warning and error all go through styled, which uses a
 * rounded, coloured TextView as the toast's view and differs only in the colour it passes. All of
 * them build on the application context when there is one.
 */
package toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * The app's toasts: a plain one, and four kinds (info, success, warning, error) told apart by
 * their background colour. Each returns the toast; the caller shows it.
 */
object ToastUtil {
    /**
     * The four backgrounds are fully opaque ARGB colours, with white text drawn on them.
     */
    private const val INFO = 0xFF3F7FBF.toInt()
    private const val SUCCESS = 0xFF2E8B57.toInt()
    private const val WARNING = 0xFFE08A00.toInt()
    private const val ERROR = 0xFFC62828.toInt()

    @JvmStatic
    @JvmOverloads
    fun makeText(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context.applicationContext ?: context, text, duration)

    @JvmStatic
    @JvmOverloads
    fun makeText(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        makeText(context, context.getText(resId), duration)

    @JvmStatic @JvmOverloads
    fun info(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = styled(context, text, duration, INFO)

    @JvmStatic @JvmOverloads
    fun success(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = styled(context, text, duration, SUCCESS)

    @JvmStatic @JvmOverloads
    fun warning(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = styled(context, text, duration, WARNING)

    @JvmStatic @JvmOverloads
    fun error(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = styled(context, text, duration, ERROR)

    /**
     * The custom view is set through the deprecated Toast.view, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun styled(context: Context, text: CharSequence, duration: Int, color: Int): Toast {
        val app = context.applicationContext ?: context
        val density = app.resources.displayMetrics.density
        val view = TextView(app).apply {
            this.text = text
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            // The padding is 16 dp on the sides and 10 dp above and below; at density 2, that is
            // 32 px and 20 px.
            val h = (16 * density).toInt(); val v = (10 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply { setColor(color); cornerRadius = 8 * density }
        }
        // The returned toast has its view and duration set but is not shown yet.
        return Toast(app).apply {
            this.duration = duration
            this.view = view
        }
    }
}
