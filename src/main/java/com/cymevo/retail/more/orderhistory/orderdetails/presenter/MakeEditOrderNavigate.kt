/*
 * Opens the store landing in edit mode when a view is attached.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

private suspend fun OnlineShoppingOrderInfoPresenter.makeEditOrderNavigate(storeId: Int) {
    this.view?.navigateToStoreLandingEdit(storeId)
}
