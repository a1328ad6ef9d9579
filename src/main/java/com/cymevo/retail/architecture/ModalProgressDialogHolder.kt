/*
 * Contract for hosts that show and hide a modal progress dialog, with dimming on by default.
 */
package com.cymevo.retail.architecture

interface ModalProgressDialogHolder {
    fun showModalProgressDialog(dimBackground: Boolean = true)
    fun hideModalProgressDialog()
}
