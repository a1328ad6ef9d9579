/*
 * Saves the current store, converted to its database form, through the checked-in store DAO.
 */
package com.cymevo.retail.home.grocery.storelisting.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.utils.toDBOnlineStore

fun StoreLandingGraphViewModel.loadStoreInfoCheckIn() {
    App.buyNGoDatabase.onlineCheckedInStoreDao().checkIn(store.toDBOnlineStore)
}
