package com.cymevo.retail.general.presenter

/**
 * Users with no session get no recommendations: the view hides the recommendations row.
 */
fun OffersFragmentPresenter.showUnauthorizedPromotions() {
    view?.populateRecommended(null)
}
