package com.cymevo.retail.utils

/**
 * Both methods are called from a dialog button's click handler, after the choice is made.
 */
interface AlertDialogsClickListener {
    fun setPositiveButton()
    fun setNegativeButton()
}
