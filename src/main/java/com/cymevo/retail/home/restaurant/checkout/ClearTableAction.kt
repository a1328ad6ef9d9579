/*
 * Empties the restaurant order checkout table in the app-wide database through its DAO.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.App

internal class ClearTableAction {

    suspend operator fun invoke() {
        App.buyNGoDatabase.restaurantOrderCheckoutDao().clearTable()
    }
}
