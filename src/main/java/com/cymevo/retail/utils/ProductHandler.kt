/*
 * Debounces a runnable on a Handler. restartTimer clears pending work and reposts the runnable
 * after a delay, and the cancel-and-perform methods run it right away instead; isCancelled records
 * whether pending work was already cleared.
 */
package com.cymevo.retail.utils

import android.os.Handler

class ProductHandler(
    var runnable: () -> Unit,
    private var handler: Handler
) {

    var isCancelled = false

    private fun cancelRequest() {
        isCancelled = true
        // A null token removes every callback and message on this handler, not just this runnable.
        handler.removeCallbacksAndMessages(null)
    }

    private fun postDelayed(delay: Long) {
        handler.postDelayed(runnable, delay)
        // Reset after posting so the immediate-run methods know a post is pending.
        isCancelled = false
    }

    fun cancelTimerAndPerformRequest() {
        if (!isCancelled) {
            cancelRequest()
            runnable()
        }
    }

    /**
     * Unlike cancelTimerAndPerformRequest, this runs the runnable even when the timer was already
     * cancelled.
     */
    fun cancelTimerAndAlwaysPerformRequest() {
        when {
            !isCancelled -> {
                cancelRequest()
                runnable()
            }
            else -> runnable()
        }
    }

    fun restartTimer(delay: Long) {
        cancelRequest()
        postDelayed(delay)
    }


}
