/*
 * Confirm action for the age dialog opened from a quantity pick. It adds the product with the
 * chosen quantity to the basket and restarts the fragment handler's timer with 3000L.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import android.content.DialogInterface

import com.cymevo.retail.model.response.RecommendedProduct

import java.math.BigDecimal

class ProductCountConfirmListener(
    private val fragment: ProductDetailsFragment,
    private val product: RecommendedProduct,
    private val number: BigDecimal
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.localViewModel.addProductToBasket(product, number)
        with(fragment.handler) {
            restartTimer(3000L)
        }
        // This path also records the age check, which the Confirmed branch does not.
        fragment.localViewModel.setAgeChecked()
    }
}
