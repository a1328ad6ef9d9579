/*
 * On confirming the age dialog, opens order options and saves the product to the basket, then
 * records the age check.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import android.content.DialogInterface

class InitListenersAgeUnknownConfirm(
    private val fragment: ProductDetailsFragment
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.showOrderOptionsDialog()
        fragment.localViewModel.saveProductToBasket()
        fragment.localViewModel.setAgeChecked()
    }
}
