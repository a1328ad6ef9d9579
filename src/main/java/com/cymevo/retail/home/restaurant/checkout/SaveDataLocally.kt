/*
 * Writes a restaurant checkout entity to the app-wide database through the restaurant order
 * checkout DAO's upsert call.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.App
import com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity

fun RestaurantCheckoutViewModel.saveDataLocally(entity: RestaurantOrderCheckoutEntity){

    App.buyNGoDatabase.restaurantOrderCheckoutDao().upsert(entity)
}
