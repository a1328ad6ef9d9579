package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.getSafeErrorMessage

/**
 * Shows the recommendations row from a successful result, or the error message of a failed one.
 */
fun OffersFragmentPresenter.showRecommendedResult(recommendedRes: Result<List<RecommendedProduct>>) {
    when (recommendedRes) {
        is Result.Success -> view?.populateRecommended(recommendedRes.data)
        is Result.Error -> view?.showError(recommendedRes.exception.getSafeErrorMessage())
        else -> {}
    }
}
