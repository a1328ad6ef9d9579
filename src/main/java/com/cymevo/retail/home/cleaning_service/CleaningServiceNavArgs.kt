/*
 * Returns the fragment's arguments Bundle, or throws IllegalStateException when it has none.
 */
package com.cymevo.retail.home.cleaning_service

import android.os.Bundle

import androidx.fragment.app.Fragment

fun Fragment.cleaningServiceNavArgs(): Bundle {
    return arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
