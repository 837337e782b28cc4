/*
 * Converts between pixels and dp using the display density of the context's resources; both
 * directions cut off the fraction instead of rounding.
 */
package app.dimension;

import android.content.Context;

/**
 * 像素/dp转换类
 */
public class Dimens {
    /**
     * 像素转换为dp
     */
    public static int pxToDp(Context context,int px) {
        // With density 2.0, 3 px gives 1 dp, since 1.5 is truncated.
        return (int)(px/(context.getResources().getDisplayMetrics().density));
    }

    /**
     * dp转换为px
     */
    public static int dpToPx(Context context,int dp) {
        return (int)(dp*(context.getResources().getDisplayMetrics().density));
    }
}
