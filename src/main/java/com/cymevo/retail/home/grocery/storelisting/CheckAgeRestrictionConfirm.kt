/*
 * Dialog callback that ignores the dialog argument: it marks the age check as done on the
 * fragment's store graph view model, then adds the product at the captured quantity.
 */
package com.cymevo.retail.home.grocery.storelisting

import android.content.DialogInterface
import com.cymevo.retail.model.response.RecommendedProduct
import java.math.BigDecimal

internal class CheckAgeRestrictionConfirm(
    private val fragment: OnlineShoppingStoreLandingFragment,
    private val product: RecommendedProduct,
    private val quantity: BigDecimal
) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        fragment.storeGraphViewModel.setAgeChecked()
        fragment.addProductToCart(product, quantity)
    }
}
