/*
 * Logs the user out locally: it empties the cached tables in the app database, logs out the
 * Intercom client, and then clears the tokens, user info, last payment method and check-in and
 * order times in preferences.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import io.intercom.android.sdk.Intercom

suspend fun logoutUser() {
    //clear all saved data from db
    App.buyNGoDatabase.apply {
        onlineBasketDao().deleteAll()
        cartDao().clearTable()
        onlineCheckedInStoreDao().deleteAllCheckedInStores()
        onlinePromotionsDao().clearTable()
        productRecommendationDao().clearTable()
        addedProductsDao().clearTable()
        orderDao().clearTable()
        onlineInstructionsDao().clearAll()
        lowInStockDao().clearTable()
        storeDao().clearTable()
        onlineCheckoutDao().deleteAllCheckoutInfo()
        placeDao().clearServerSynchronization()
    }

    //log out Intercom user
    Intercom.client().logout()

    //remove token values and update Shared preferences
    App.prefs.apply {
        userInfo = null
        lastUsedPaymentMethod = null
        accessToken = null
        refreshToken = null
        checkInTime = null
        orderTime = null
    }
}
