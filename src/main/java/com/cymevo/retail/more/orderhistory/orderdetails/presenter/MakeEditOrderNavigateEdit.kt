/*
 * Does the same navigation as makeEditOrderNavigate, skipped when no view is attached.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

private suspend fun OnlineShoppingOrderInfoPresenter.makeEditOrderNavigateEdit(storeId: Int) {
    this@makeEditOrderNavigateEdit.view?.navigateToStoreLandingEdit(storeId)
}
