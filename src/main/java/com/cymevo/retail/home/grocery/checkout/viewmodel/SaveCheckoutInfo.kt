/*
 * Writes the view model's current checkout model through the checkout DAO.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App

internal fun OnlineShoppingCheckoutViewModel.saveCheckoutInfo(){
        App.buyNGoDatabase.onlineCheckoutDao().saveCheckoutInfo(checkOutModel)
    }
