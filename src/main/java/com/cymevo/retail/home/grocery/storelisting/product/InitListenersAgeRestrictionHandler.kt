/*
 * Handles the age-restriction result on the product details screen. An unknown age opens the age
 * dialog with a confirm action and a no-op cancel. A confirmed age opens order options and saves
 * the product to the basket.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener

class InitListenersAgeRestrictionHandler(
    private val fragment: ProductDetailsFragment
) : (AgeRestriction) -> Unit {
    override fun invoke(ageRestriction: AgeRestriction) {
        // Any other restriction state falls through and does nothing, so no dialog opens and
        // nothing is saved.
        when (ageRestriction) {
            is AgeRestriction.Unknown -> fragment.showAgeRestrictionDialog(
                DialogClickListener(
                    InitListenersAgeUnknownConfirm(fragment),
                    InitListenersAgeUnknownCancel
                )
            )
            is AgeRestriction.Confirmed -> {
                fragment.showOrderOptionsDialog()
                fragment.localViewModel.saveProductToBasket()
            }
            else -> {}
        }
    }
}
