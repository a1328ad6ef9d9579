package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.response.StoreOffers
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result

/* The steps of loadHomeNearbyStores (HomeNearbyStores.kt). */

internal fun presentStores(presenter: OffersFragmentPresenter, stores: List<StoreListing>) {
    presenter.view?.populateShops(stores)
}

/** The offers of the store at [index] of [storeIds], first page. */
internal suspend fun productCall(storeIds: Array<Int>, index: Int): Result<StoreOffers> =
    DataProvider.getStoreOffers(storeIds[index], 0)

/** Keeps the categories with discounts on the presenter and shows them. */
internal fun ResponseProductScheme<Category>.handleStoreCategories(presenter: OffersFragmentPresenter) {
    presenter.categories = this
    presenter.view?.showCategories(this, presenter.potentialPromoRequest!!)
}
