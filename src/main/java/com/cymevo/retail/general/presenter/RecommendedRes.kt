/*
 * Adds a suspending presenter extension that fetches recommended products for the current
 * potentialPromoRequest.
 */
package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result

suspend fun OffersFragmentPresenter.recommendedRes(): Result<List<RecommendedProduct>> {

    // The `!!` throws NullPointerException unless potentialPromoRequest is set before this runs.
    return DataProvider.getRecommendedForYou(potentialPromoRequest!!)
}
