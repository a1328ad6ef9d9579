package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity
import com.cymevo.retail.utils.CustomPreferences

/* The steps the restaurant checkout screens call, on this package's helpers. */

internal fun createSharedPreferences(): CustomPreferences = RestaurantCheckoutSharedPrefs()

internal suspend fun clearTableInBackground() = ClearTableAction()()

internal fun RestaurantCheckoutViewModel.saveDataLocallyInBackground(entity: RestaurantOrderCheckoutEntity) =
    saveDataLocally(entity)

/* The ON_STOP save: the checkout entity this screen keeps in step with its choices goes back to the table. */
internal fun RestaurantCheckoutViewModel.saveCheckOutInfoInBackground() =
    saveDataLocally(restaurantLocalData)
