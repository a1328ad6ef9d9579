/*
 * Sends a recommended-products result to the view: the products on success, or an error message on
 * failure.
 */
package com.cymevo.retail.general.presenter

import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.getSafeErrorMessage

fun OffersFragmentPresenter.applyRecommendedResult(result: Result<List<RecommendedProduct>>) {
    // Results that are neither Success nor Error leave the view unchanged.
    when (result) {
        is Result.Success -> view?.populateRecommended(result.data)
        is Result.Error -> view?.showError(result.exception.getSafeErrorMessage())
        else -> {}
    }
}
