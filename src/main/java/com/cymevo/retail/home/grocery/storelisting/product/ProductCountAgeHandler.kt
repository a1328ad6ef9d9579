/*
 * Handles the age-restriction result after a quantity is picked for a product in one of the
 * product lists. An unknown age shows the age dialog: confirming adds the product with that
 * quantity, and closing refreshes the row at the given position. A confirmed age adds the product
 * right away. Any other state does nothing.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener

import java.math.BigDecimal

class ProductCountAgeHandler(
    private val fragment: ProductDetailsFragment,
    private val product: RecommendedProduct,
    private val number: BigDecimal,
    private val position: Int,
) : (AgeRestriction) -> Unit {
    override fun invoke(ageRestriction: AgeRestriction) {
        when (ageRestriction) {
            is AgeRestriction.Unknown -> fragment.showAgeRestrictionDialog(
                DialogClickListener(
                    ProductCountConfirmListener(fragment, product, number),
                    ProductCountCloseAction(fragment, position)
                )
            )
            is AgeRestriction.Confirmed -> {
                fragment.localViewModel.addProductToBasket(product, number)
                // Restarts the fragment handler's timer with 3000L, as the dialog's confirm path
                // does, so both ways of adding end the same.
                with(fragment.handler) {
                    restartTimer(3000L)
                }
            }
            else -> {}
        }
    }
}
