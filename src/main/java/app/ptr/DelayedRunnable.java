/*
 * Runs subclass code once, then forwards to a stored Runnable. The first tryRun sets state 1 and
 * calls run(), and repeat calls do nothing. Once runAndFinish has set state 2, every tryRun runs
 * the stored Runnable at once.
 */
package app.ptr;

public abstract class DelayedRunnable implements Runnable {

    public Runnable runnable;
    public byte state = 0;

    public void reset() {
        state = 0;
    }

    public void setRunnable(Runnable mRunnable) {
        this.runnable = mRunnable;
    }

    public void tryRunCurrent() {
        tryRun(null);
    }

    public void tryRun(Runnable runnable) {

        if (runnable != null) {
            this.runnable = runnable;
        }

        switch (state) {
            case 0:
                state = 1;
                run();
                break;
            case 2:
                runAndFinish();
                break;
        }
    }

    public void runAndFinish() {
        if (runnable != null) {
            runnable.run();
        }
        state = 2;
    }

}
