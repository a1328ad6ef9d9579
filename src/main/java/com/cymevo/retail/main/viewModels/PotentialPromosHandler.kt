/*
 * Merges fetched potential promotions into the online-shopping list, saves that list, then adds
 * banner-only promotions at the front and posts the result.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.response.PotentialPromoResponse
import com.cymevo.retail.model.toOnlinePromotion
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkIfNotEnded
import com.cymevo.retail.utils.safeValue

internal fun MainActivityHomeViewModel.handlePotentialPromos(response: PotentialPromoResponse) {
    // Ended promos are dropped, and a null list becomes empty.
    val safePromos = response.potentialPromos?.filter { it.checkIfNotEnded } ?: listOf()
    // With updatePromos set, the fresh list replaces the current one and the flag is cleared.
    // Otherwise, earlier image-only items are removed before the union.
    var currentList: List<Promotion> =
        if (updatePromos) {
            updatePromos = false
            safePromos
        } else {
            (_onlineShoppingPromotions.safeValue
                .filter { it != Promotion(imageUrls = it.imageUrls) }
                .union(safePromos)).toList()
        }

    val dbPromos = currentList.map { it.toOnlinePromotion() }.toMutableList()
    DataProvider.saveOnlineShoppingPromo(null, dbPromos)

    // each banner is put at the head of the list
    response.banner?.let { bannerImage ->
        bannerImage.forEach {
            // Each banner is inserted at index 0, so banners [a, b] end up as [b, a, ...].
            currentList = currentList.toMutableList().apply {
                add(
                    0,
                    Promotion(
                        imageUrls = listOf(it)
                    )
                )
            }
        }
    }

    _onlineShoppingPromotions.postValue(currentList)
}
