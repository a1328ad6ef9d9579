package com.cymevo.retail.utils

/**
 * Both methods are called from a dialog button's click handler, after the choice is made. A lambda
 * stands for the positive button alone; the negative button then does nothing.
 */
fun interface AlertDialogsClickListener {
    fun setPositiveButton()
    fun setNegativeButton() {}
}
