/*
 * Handles a changed quantity for one product in the store listing. If the change came from the
 * deposit path, it navigates to the deposit screen with a product copy carrying the new quantity
 * and the store's listing data. Otherwise it calls checkAgeRestriction with the position and
 * quantity, passing a callback that refreshes the on-sale items at that position.
 */
package com.cymevo.retail.home.grocery.storelisting

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.home.grocery.storelisting.deposit.DepositFragmentDirections
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.getToStoreListing
import java.math.BigDecimal

internal class NumberChangedAction(
    private val product: RecommendedProduct,
    private val fragment: OnlineShoppingStoreLandingFragment,
    private val position: Int,
    private val quantity: BigDecimal
) : (Boolean) -> Unit {

    override fun invoke(fromDeposit: Boolean) {
        if (fromDeposit) {
            // The new quantity is set on the copy rather than on the product field itself.
            val copiedProduct = product.copy()
            copiedProduct.quantity = quantity
            val action: NavDirections = DepositFragmentDirections.actionDepositeWaterFragment(
                copiedProduct,
                fragment.storeGraphViewModel.store.getToStoreListing()
            )
            fragment.findNavController().navigate(action)
        } else {
            fragment.checkAgeRestriction(product, position, quantity) {
                fragment.notifyOnSaleItems(position)
            }
        }
    }
}
