/*
 * Callback that detaches a PopUpNotificationView from the ViewGroup supplied at construction.
 */
package com.cymevo.retail.main

import android.view.ViewGroup

import com.cymevo.retail.views.PopUpNotificationView

/**
 * Implementing the function type lets an instance be passed wherever a (PopUpNotificationView) ->
 * Unit is expected.
 */
class ErrorViewRemover(private val view: ViewGroup) : (PopUpNotificationView) -> Unit {
        override fun invoke(it: PopUpNotificationView) {
            view.removeView(it)
        }
    }
