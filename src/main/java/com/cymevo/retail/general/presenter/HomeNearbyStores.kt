/*
 * Loads the nearby-stores part of the offers screen and fills the presenter's fields with the
 * results. It settles a store list sorted by distance and shows it on the main thread. It then
 * turns the store ids into a promo request and runs a recommended call, a categories call and one
 * product call per store. The presenter is shared state, and potentialPromoRequest must be set
 * before the async blocks read it.
 */
package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.convertToStoreProducts
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.ifResultSuccessSusp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadHomeNearbyStores(
    stores: List<StoreListing>?,
    presenter: OffersFragmentPresenter
) {
    // An empty (but present) list means the nearby stores still have to be fetched
    val safeStores = if (stores?.isEmpty() == true)
        // A null list skips the fetch and becomes empty, so the function returns once the empty
        // list is shown.
        DataProvider.getNearbyStores().sortedBy { it.distance }
    else
        stores?.sortedBy { it.distance } ?: emptyList()

    presenter.stores = safeStores

    withContext(Dispatchers.Main) {
        presentStores(presenter, safeStores)
    }

    // With no store ids the function stops here, so no request below is made.
    val potentialPromo = safeStores.map(StoreListing::id)
        .toTypedArray()
        .takeIf { it.isNotEmpty() }
        ?.also { presenter.potentialPromoRequest = PotentialPromoRequest(arrayOf<Int?>(*it)) }
        ?: return

    // Started before the categories call, so both run at once; it is awaited only after categories
    // finish.
    val recommendedCall = async {
        DataProvider.getRecommendedForYou(presenter.potentialPromoRequest!!)
    }
    // One deferred per store index, all started before any is awaited; three stores give three
    // calls.
    val productCalls = potentialPromo.indices.map { i ->
        async { productCall(potentialPromo, i) }
    }

    ifResultSuccessSusp(
        DataProvider.getCategoriesWithDiscountByStores(
            presenter.potentialPromoRequest!!,
            0
        )
    ) {
        // Runs only when the categories call succeeds; a failure is ignored.
        handleStoreCategories(presenter)
    }

    checkResultSusp(
        recommendedCall.await(),
        { recommendeds ->
            presenter.products = recommendeds
            recommendeds.forEach {
                it ?: return@forEach
                // A non-null recommended item takes its matching entry from safeStores; one with no
                // match keeps its own store.
                safeStores.firstOrNull { store -> store.id == it.store?.id }?.let { store -> it.store = store }
            }
            presenter.view?.populateRecommended(presenter.products)
        },
        { error ->
            presenter.view?.showError(error.getSafeErrorMessage())
        }
    )

    // Clearing the existing list keeps only this load's results.
    if (presenter.storeProducts != null)
        presenter.storeProducts?.clear()
    else
        presenter.storeProducts = mutableListOf()

    // Awaited in store order, so added entries follow safeStores; failed calls and null data add
    // nothing.
    productCalls.forEach {
        val result = it.await()

        if (result is Result.Success) {
            result.data.data?.let { data ->
                data.convertToProducts(safeStores).convertToStoreProducts()?.let { storeProduct ->
                    presenter.storeProducts?.add(storeProduct)
                }
            }
        }
    }

    withContext(Dispatchers.Main) {
        // Shown even when empty.
        presenter.view?.populateStoreProducts(presenter.storeProducts ?: emptyList())
    }
}
