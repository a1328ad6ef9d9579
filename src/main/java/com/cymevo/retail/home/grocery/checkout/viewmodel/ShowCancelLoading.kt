/*
 * Turns the loading spinner on; showCancelError and completeOrderCancellation later post false to
 * turn it off.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

internal suspend fun OnlineShoppingCheckoutViewModel.showCancelLoading() {
    loadingProgressBar.postValue(true)
}
