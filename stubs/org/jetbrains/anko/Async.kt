// Stand-in for Anko (org.jetbrains.anko, not served): the async helpers this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Holds the receiver of doAsync weakly, so a late uiThread does not keep it alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

internal object AnkoExecutor {
    val executor: ExecutorService = Executors.newCachedThreadPool()
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
}

/** Runs [f] on the main thread with the receiver, unless it is gone (collected or a finishing activity). */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (ref is Activity && (ref.isFinishing || ref.isDestroyed)) return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        AnkoExecutor.mainHandler.post {
            val r = weakRef.get() ?: return@post
            if (r is Activity && (r.isFinishing || r.isDestroyed)) return@post
            f(r)
        }
    }
    return true
}

/** Runs [task] on a background thread; a throwable goes to [exceptionHandler], or is printed. */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return AnkoExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler != null) exceptionHandler(t) else t.printStackTrace()
        }
    }
}
