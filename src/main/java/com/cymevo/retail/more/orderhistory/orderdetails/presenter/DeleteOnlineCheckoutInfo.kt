/*
 * Deletes a store's saved online checkout info through the app database's checkout DAO.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.presenter

import com.cymevo.retail.App

internal fun deleteOnlineCheckoutInfo(storeId: Int) {
    App.buyNGoDatabase.onlineCheckoutDao().deleteCheckoutInfo(storeId)
}
