/*
 * Supplies the fragment's arguments Bundle on demand, failing loudly with IllegalStateException
 * when none were set.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}
