/*
 * Sets each promotion's temporary image, then hands the whole list to the view. Brand promos take
 * the logo of the brand whose id matches their condition. Basket promos take the chain logo of the
 * first nearby store named in their store ids. If the brand lookup fails, only basket images are
 * set, and the view still gets the promos.
 */
package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.response.Brands
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.checkResultSusp

suspend fun OffersFragmentPresenter.getImagesForPromotions(
    potentialPromos: List<Promotion>?,
    nearbyStores: List<StoreListing>?
) {
    // A null promo list returns early, and the view is never updated.
    val promos = potentialPromos ?: return
    val result = DataProvider.getBrandsInfo()
    result.checkResultSusp({ brands: List<Brands> ->
        promos.forEach { promo ->
            when (promo.type) {
                PromoType.brand -> {
                    // When no brand matches, tempImage becomes null, clearing any earlier image.
                    promo.tempImage = brands.find { it.id == promo.conditions?.brandId }?.logoUrl
                }

                PromoType.basket -> {
                    // Promos without a matching nearby store keep their current image
                    nearbyStores?.find { shop ->
                        promo.conditions?.storeIds?.contains(shop.id) == true
                    }?.let { shop -> promo.tempImage = shop.chainInfo?.logoUrl }
                }

                else -> {}
            }
        }
        view?.populatePromos(promos)
    }, { _: ApiError ->
        promos.forEach { promo ->
            if (promo.type == PromoType.basket) {
                nearbyStores?.find { shop ->
                    promo.conditions?.storeIds?.contains(shop.id) == true
                }?.let { shop -> promo.tempImage = shop.chainInfo?.logoUrl }
            }
        }
        view?.populatePromos(promos)
    })
}
