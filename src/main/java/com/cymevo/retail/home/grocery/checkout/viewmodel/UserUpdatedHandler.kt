package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.User

internal class UserUpdatedHandler(
    private val viewModel: OnlineShoppingCheckoutViewModel,
    private val user: User
) : (User) -> Unit {

    /**
     * Saves the updated user given as the callback argument, and identifies analytics with it.
     */
    override fun invoke(userUpdated: User) {
        viewModel.sharedPrefs.setUserInfo(userUpdated)
        App.analyticsManager.identify(userUpdated)
    }
}
