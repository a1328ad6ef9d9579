package com.cymevo.retail.home.grocery.storelisting

import com.cymevo.retail.model.response.RecommendedProduct
import java.math.BigDecimal

internal class CheckAgeRestrictionReset(
    private val product: RecommendedProduct,
    private val fragment: OnlineShoppingStoreLandingFragment,
    private val position: Int,
    private val code: () -> Unit
) : () -> Unit {

    // Resets the product's quantity, closes the open stepper and runs the follow-up action.
    override fun invoke() {
        // The quantity is zeroed before the row is notified, so the redrawn row shows the reset
        // value.
        product.quantity = BigDecimal.ZERO
        fragment.storesProductsAdapter.notifyItem(position)
        fragment.storesProductsAdapter.findOpenedStepperAndCloseIt()
        code.invoke()
    }
}
