/*
 * Callbacks for a BigDecimal value changing from old to new, and for number, delete and picker
 * events.
 */
package com.cymevo.retail.views

import java.math.BigDecimal

interface NumberChangeListener {
    fun onChangeNumber(old: BigDecimal, new: BigDecimal)
    fun onNumberClicked()
    fun onDeleteClicked()
    fun onPickerSelected()
    fun onPickerDismiss()
}
