/*
 * Pops the back stack to cleaningServiceFragment, keeping that fragment, then calls
 * callAddUpdateRemove.
 */
package com.cymevo.retail.home.cleaning_service

import androidx.navigation.fragment.findNavController
import com.cymevo.retail.R

fun CleaningServiceFragment.popBackAndUpdate() {
    findNavController().popBackStack(R.id.cleaningServiceFragment, false)
    callAddUpdateRemove()
}
