/*
 * Schedules a block to run once after a delay.
 */
package com.cymevo.retail.utils

import android.os.Handler

class Run {

    companion object {

        fun after(delay: Long, process: () -> Unit) {
            // Handler() with no argument binds to the calling thread's Looper, so the caller must
            // be on a looper thread.
            Handler().postDelayed({
                process()
            }, delay)
        }

    }

}
