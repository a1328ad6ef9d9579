package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.response.PotentialPromoResponse
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.getSafeErrorMessage

/**
 * Handles an unsuccessful potential promotions result by forwarding the safe error
 * message to the view.
 */
suspend fun OffersFragmentPresenter.showPromotionsError(promoRes: Result<PotentialPromoResponse>) {
    // The cast throws if given a success, so callers must pass only an error result.
    view?.showError((promoRes as Result.Error).exception.getSafeErrorMessage())
}
