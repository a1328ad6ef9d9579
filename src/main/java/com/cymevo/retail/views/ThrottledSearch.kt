/*
 * Debounces text changes from an EditText or a SearchView before passing them to a delegate. Each
 * change cancels the pending Timer, stores the latest term in mSearchTerm and schedules a new task
 * after mDelayMilliseconds. When a task fires, it hops to the UI thread and calls the delegate
 * unless the activity has been destroyed, so only the last change in a burst is reported.
 */
package com.cymevo.retail.views

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.SearchView
import java.util.Timer
import java.util.TimerTask

class ThrottledSearch @JvmOverloads constructor(private val mActivity: ComponentActivity, private val mDelegate: Delegate, private val mDelayMilliseconds: Long = DEFAULT_DELAY) {

    private var mTimer: Timer? = null
    private var mSearchTerm: String? = ""


        fun attachTo(editText: EditText) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    onTextChanged(charSequence)
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }

        /**
         * With the default delay, typing "a" at 0 ms and "ab" at 100 ms cancels the first timer,
         * and the delegate gets "ab" at about 500 ms.
         */
        fun onTextChanged(charSequence: CharSequence) {
            mTimer?.cancel()
            // A fresh Timer is needed because a cancelled java.util.Timer cannot schedule again.
            val timer = Timer()
            mTimer = timer
            mSearchTerm = charSequence.toString()
            mTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // Cancelling the timer that just ran lets its background thread end.
                    timer.cancel()
                    mActivity.runOnUiThread {
                        if (!mActivity.isDestroyed) {
                            // mSearchTerm is read when the task runs, not when it was scheduled.
                            mDelegate.onThrottledSearch(mSearchTerm?:"")
                        }
                    }
                }
            }, mDelayMilliseconds)
        }

    fun attachTo(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String): Boolean {
                onTextChanged(newText)
                return true
            }

            // Submit is consumed without starting a search, so only typing triggers the delegate.
            override fun onQueryTextSubmit(query: String) = true
        })
    }

    interface Delegate {

        fun onThrottledSearch(searchTerm: String)
    }

    companion object {

        private const val DEFAULT_DELAY: Long = 400
    }
}
