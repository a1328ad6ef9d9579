/*
 * Passes a successful add-card response to observers of the view model's add-card stream.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.model.response.PlaceOrderResponse

private suspend fun ReviewAndConfirmViewModel.addNewCardSuccess(response:PlaceOrderResponse) {
    // postValue lets this be called off the main thread; observers get the response later.
    _addNewCard.postValue(response)
}
