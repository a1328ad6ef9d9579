/*
 * Declares a no-argument extension on RestaurantCheckoutViewModel, callable like a member of that
 * view model.
 */
package com.cymevo.retail.home.restaurant.checkout

fun RestaurantCheckoutViewModel.saveCheckOutInfo(){
    TODO("Not yet implemented")
}
