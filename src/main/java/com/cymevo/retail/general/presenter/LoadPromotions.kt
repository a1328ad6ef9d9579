package com.cymevo.retail.general.presenter

import com.cymevo.retail.App
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the promotions for the given stores.
 *
 * When the user is authorised it first queries the recommendations ([fetchRecommendedRes]) and
 * then the potential promotions, dispatching to the matching `show*` callbacks on the main thread.
 * Unauthorised users only get the potential promotions (with no recommendations row).
 */
suspend fun OffersFragmentPresenter.loadPromotions(stores: List<StoreListing>?) {
    // A null store list skips every request and every view callback.
    val storeIdAr = stores?.map { it.id }?.toTypedArray<Int?>()
    storeIdAr?.let {
        // An empty store list also returns here, before any request or view update.
        if (storeIdAr.isEmpty()) return@let

        val potentialPromoRequest = PotentialPromoRequest(storeIdAr)

        /*
        * Recommendations are shown only if we have session info
        * */
        if (App.prefs.accessToken != null) {
            // The async block is awaited at once, so recommendations are fetched and shown before
            // the potential promotions are requested.
            val recommendedRes = coroutineScope {
                async {
                    fetchRecommendedRes(potentialPromoRequest)
                }.await()
            }
            withContext(Dispatchers.Main) {
                showRecommendedResult(recommendedRes)
            }
        } else {
            withContext(Dispatchers.Main) {
                showUnauthorizedPromotions()
            }
        }
        /*
        * At this point load the potential promos and show them with the recommended
        * */
        val promoRes = if (App.prefs.accessToken != null)
            DataProvider.getPotentialPromos(potentialPromoRequest)
        else
        // People that are not logged in should see the potential promos too.
        // Only the recommended are absent when permforming unauthorized calls.
            DataProvider.getUnauthorizedPotentialPromos(potentialPromoRequest)
        // On success, getImagesForPromotions runs in the caller's context; only the error path
        // switches to the main thread.
        when (promoRes) {
            is Result.Success -> {
                // todo cache
                getImagesForPromotions(promoRes.data.potentialPromos, stores)
            }
            is Result.Error -> {
                // todo load cache
                withContext(Dispatchers.Main) {
                    showPromotionsError(promoRes)
                }
            }
        }
    }
}
