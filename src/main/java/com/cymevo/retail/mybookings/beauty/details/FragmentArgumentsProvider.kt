/*
 * Returns the fragment's arguments bundle on each call, and throws IllegalStateException naming
 * the fragment when no arguments were set.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {

    override operator fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments",
        )
    }
}
