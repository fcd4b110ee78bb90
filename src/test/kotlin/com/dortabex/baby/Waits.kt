package com.dortabex.baby

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds: view models and repositories work on
 * Dispatchers.IO and post back to the main thread.
 */
fun waitFor(what: String = "condition", done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("timed out waiting for $what", done())
}
