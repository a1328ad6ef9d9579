package com.cymevo.retail.general.presenter

/**
 * Drops the view into its loading state.
 */
fun OffersFragmentPresenter.showNearbyStoresLoading() {
    // Nothing happens when no view is attached.
    view?.showLoading()
}
