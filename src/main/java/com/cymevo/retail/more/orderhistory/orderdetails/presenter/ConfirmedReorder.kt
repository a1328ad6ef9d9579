/*
 * Replaces the online basket with a past order's items and asks the server to re-place it for the
 * given store, using the selected place's coordinates. A success response leads to
 * confirmedReorderNavigate and an error leads to confirmedReorderError.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.model.ReorderRequestModel
import com.cymevo.retail.model.mapToProductForReorderPairV2
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import java.math.BigDecimal

internal suspend fun OnlineShoppingOrderInfoPresenter.confirmedReorder(storeId: Int) {
    DataProvider.clearOnlineBasketAndCheckOut(
            storeId,
            order.store?.instantDeliveryOption ?: false
    )
    val place = DataProvider.getSelectedPlace()
    // The basket is cleared before the reorder request is built.
    val productPairList = order.items.mapToProductForReorderPairV2()

    // Converting through toString keeps the decimal form shown for the number; without a selected
    // place both coordinates become zero.
    val lat = place?.lat?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    val lon = place?.lon?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO

    val reorderRequestModel =
            ReorderRequestModel(storeId.toLong(), productPairList, lon, lat)
    val result = DataProvider.makeReorderV2(reorderRequestModel)
    result.checkResultSusp(
            { confirmedReorderNavigate(storeId, it) },
            { confirmedReorderError(it) }
    )
}
