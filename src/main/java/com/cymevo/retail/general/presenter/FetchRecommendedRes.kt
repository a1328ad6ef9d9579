package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result

/**
 * Fetches the personalised recommendations for the supplied request.
 */
suspend fun fetchRecommendedRes(request: PotentialPromoRequest): Result<List<RecommendedProduct>> = DataProvider.getRecommendedForYou(request)
