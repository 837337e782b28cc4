package u6c1

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers for the app's coroutines. */
object u637_2 {
    /** For blocking network and disk work. */
    fun ב(): CoroutineDispatcher = Dispatchers.IO
}
