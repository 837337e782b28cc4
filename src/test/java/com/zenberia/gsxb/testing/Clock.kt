package com.zenberia.gsxb.testing

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper until [what] gives a value, for up to [seconds] of real time (network and
 * background work run on real threads); the clock moves [stepMs] a round, with 0 only what is due runs.
 */
fun <T> await(stepMs: Long = 0, seconds: Int = 30, what: () -> T?): T? {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        if (stepMs > 0) ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
        what()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** Runs the main looper's clock in [stepMs] steps until [done], for up to 30 s; fails the test when it doesn't come. */
fun until(stepMs: Long = 20, done: () -> Boolean) {
    await(stepMs) { true.takeIf { done() } } ?: fail("timed out")
}
