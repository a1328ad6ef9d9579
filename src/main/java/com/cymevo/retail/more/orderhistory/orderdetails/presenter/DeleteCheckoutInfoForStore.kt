/*
 * Removes the store's saved checkout info; the caller picks the dispatcher.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.App

internal suspend fun deleteCheckoutInfoForStore(storeId: Int) {
        App.buyNGoDatabase.onlineCheckoutDao().deleteCheckoutInfo(storeId)
    }
