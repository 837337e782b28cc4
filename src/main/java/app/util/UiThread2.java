/*
 * Posts runnables to the main thread through one Handler bound to the main Looper, and can create
 * a Handler for the calling thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class UiThread2 {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler newHandler() {
        // Prepares a Looper only when the thread has none, since preparing twice throws; messages
        // to the returned Handler run only once that thread calls Looper.loop().
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        return new Handler();
    }

    public static void runOnMain(Runnable runnable) {
        // Always queued, even when called on the main thread.
        mainHandler.post(runnable);
    }

    public static void runDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void runDelayedAlt(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
