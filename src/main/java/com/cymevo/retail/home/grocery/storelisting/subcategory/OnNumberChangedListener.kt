/*
 * Handles a quantity change for one product in the subcategory list. For deposit products it
 * navigates to the deposit screen with the new quantity. Otherwise it asks the store graph view
 * model for the product's age restriction. Confirmed adds to cart directly, Unknown shows an age
 * dialog first, and any other result does nothing.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.home.grocery.storelisting.deposit.DepositFragmentDirections
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.toStoreListing
import java.math.BigDecimal

class OnNumberChangedListener(
    private val product: RecommendedProduct,
    private val fragment: OnlineShoppingSubCategoryFragment,
    private val quantity: BigDecimal,
    private val position: Int
) :
    (Boolean) -> Unit {
    override fun invoke(isDeposit: Boolean) {
        if (isDeposit) {
            // Works on a copy, so setting the new quantity for the deposit screen leaves the
            // list's product unchanged.
            with(product.copy()) {
                this.quantity = this@OnNumberChangedListener.quantity
                fragment.findNavController().navigate(
                    DepositFragmentDirections.actionDepositeWaterFragment(
                        this,
                        fragment.storeGraphViewModel.store.toStoreListing
                    )
                )
            }
        } else {
            fragment.storeGraphViewModel.checkCategory(product) {
                if (it is AgeRestriction.Unknown) {
                    // Accepting records the age check in the view model, then adds the product
                    // with the requested quantity.
                    val onPositive: (DialogInterface) -> Unit = {
                        fragment.storeGraphViewModel.setAgeChecked()
                        fragment.addProductToCart(product, quantity)
                    }

                    // Declining sets the list's product quantity to zero and redraws its row at
                    // position, so the stepper shows nothing added.
                    val onNegative: () -> Unit = {
                        product.quantity = BigDecimal.ZERO
                        fragment.notifyItem(position)
                    }
                    fragment.showAgeRestrictionDialog(DialogClickListener(onPositive, onNegative))
                } else if (it is AgeRestriction.Confirmed) {
                    fragment.addProductToCart(product, quantity)
                }
            }
        }
    }

}
