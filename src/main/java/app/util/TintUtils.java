/*
 * Tints a drawable with a color resource resolved through ColorResolver, and applies that tint to
 * an ImageView's current image.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintUtils {
    public static Drawable tintDrawable(Drawable drawable, @ColorRes int colorResId) {
        if (drawable == null) {
            return null;
        }
        // The wrapped drawable, not the argument, carries the tint list, so callers must use the
        // returned object.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapDrawable, ColorResolver.INSTANCE.getColorStateList2(
                ContextHolder.INSTANCE.getContext(), colorResId));
        return wrapDrawable;
    }

    public static void tintImageView(ImageView view, int colorResId) {
        // mutate() gives this view its own drawable state so the tint does not reach other
        // drawables loaded from the same resource; the view must already have a drawable.
        view.setImageDrawable(tintDrawable(view.getDrawable().mutate(), colorResId));
    }
}
