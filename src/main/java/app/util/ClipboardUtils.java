/*
 * Copies text to the system clipboard through the application context held by ContextHolder; copy
 * only delegates to copyToClipboard, which stores it with the plain-text setText call.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Build;

public class ClipboardUtils {
    public static void copy(final String text) {
        copyToClipboard(text);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyToClipboard(final String text) {
        final ClipboardManager cm = (ClipboardManager) ContextHolder.INSTANCE.getContext()
                .getSystemService(Activity.CLIPBOARD_SERVICE);
        cm.setText(text);
    }
}
