/*
 * Base dialog fragment whose dialog cannot be cancelled. It passes the back key to a listener that
 * subclasses register, and it reports its class name as the current analytics screen.
 */
package com.cymevo.retail.architecture

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseDialogFragment : DialogFragment() {

    val navigableActivity: NavigableActivity?
        get() = activity as? NavigableActivity

    private var backPressedListener: () -> Unit = { }

    protected fun setOnSystemBackPressListener(code: () -> Unit) {
        backPressedListener = code
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        // Consumes every back key event, so the dialog never closes on back. The listener runs
        // once per press, on key up: DOWN returns true without calling it, and UP calls it.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                backPressedListener()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        activity?.let {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            mFirebaseAnalytics.setCurrentScreen(
                it,
                javaClass.simpleName,
                javaClass.simpleName
            ) // enable track screen
        }
        return dialog
    }

}
