package playback

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val singleThread: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

/** Runs task off the main thread, one at a time in submission order. */
fun doAsyncSingleThread(task: () -> Unit) {
    singleThread.execute {
        try {
            task()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
