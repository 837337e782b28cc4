package app.util

import java.util.concurrent.atomic.AtomicInteger

/** Process-wide ids for request codes and notifications; kept within 16 bits. */
object SequenceCounter {
    private val counter = AtomicInteger(1000)

    @JvmStatic
    fun nextValue(): Int = counter.getAndUpdate { if (it >= 0xFFFF) 1000 else it + 1 }
}
