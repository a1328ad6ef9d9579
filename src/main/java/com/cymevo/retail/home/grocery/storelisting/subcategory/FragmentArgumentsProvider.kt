/*
 * Returns the fragment's arguments bundle on each call, throwing IllegalStateException when it is
 * null instead of passing null on.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
