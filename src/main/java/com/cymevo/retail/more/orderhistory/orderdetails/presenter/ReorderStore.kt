/*
 * Sends a reorder request built from the current order's items for one store. On success, it
 * clears that store's checkout info and opens the store's landing. On failure, it hands the error
 * to the reorder failure handler.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.model.ProductForReorderPair
import com.cymevo.retail.model.ReorderRequestModel
import com.cymevo.retail.model.mapToProductForReorderPairV2
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import java.math.BigDecimal

internal suspend fun OnlineShoppingOrderInfoPresenter.reorderStore(storeId: Int) {
    val selectedPlace = DataProvider.getSelectedPlace()
    val productsList: List<ProductForReorderPair> = order.items.mapToProductForReorderPairV2()

    // Without a selected place, latitude and longitude fall back to zero instead of failing.
    val reorderInput = ReorderRequestModel(
        (storeId.toLong()), productsList,
        lat = (selectedPlace?.lat?.toBigDecimal() ?: BigDecimal.ZERO),
        long = (selectedPlace?.lon?.toBigDecimal() ?: BigDecimal.ZERO)
    )

    checkResultSusp(
        result = DataProvider.makeReorderV2(reorderInput),
        onSuccess = { navigateToReorderedStore(storeId, it) },
        onError = { handleReorderFailure(it) }
    )
}
