/*
 * Wraps a PowerManager wake lock that is built lazily from the level and flags given to the
 * constructor. acquire() creates the lock on first use and acquires it only when it is not already
 * held. It logs when the lock cannot be created or held, and prints any runtime exception instead
 * of throwing it. release() releases a held lock and drops the reference, so the next acquire()
 * builds a new one.
 */
package app.media2;

import android.content.Context;
import android.os.PowerManager;

import app.util.AppLogger;

/**
 * 唤醒控制类
 *
 **/
public class WakeLockHolder {
    public static final String WAKE_LOCK_TAG = "\u05f2";

    public Context context;
    public int levelAndFlags;

    public PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context, int levelAndFlags) {
        this.context = context;
        this.levelAndFlags = levelAndFlags;
    }

    public void acquire() {
        try {
            PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return;
            }
            if (wakeLock == null) {
                this.wakeLock = powerManager.newWakeLock(this.levelAndFlags, WAKE_LOCK_TAG);
                if (wakeLock == null) {
                    AppLogger.INSTANCE.info("wakeLock is null.");
                    return;
                }
            }

            // The isHeld check prevents a second acquire. Wake locks are reference-counted by
            // default, so a second acquire would need a second release.
            if (!this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
                if (!this.wakeLock.isHeld()) {
                    AppLogger.INSTANCE.info("Unable to hold wakeLock.");
                }
            }
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        }
    }

    public void release() {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            // Clearing the field makes the next acquire() create a new lock. A lock that is not
            // held is kept and reused.
            this.wakeLock = null;
        }
    }
}
