/*
 * Dialog confirmation callback that starts reordering a past online order at the chosen place.
 */
package com.cymevo.retail.reorder

import android.content.DialogInterface
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse

internal class ReorderProductsOnConfirm(
    private val fragment: OnlineOrderHistoryForReorderFragment,
    private val place: Place,
    private val reOrder: OnlineShoppingOrderResponse
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The dialog argument is not used, so this call does not dismiss it.
        fragment.reorderProducts(place, reOrder)
    }
}
