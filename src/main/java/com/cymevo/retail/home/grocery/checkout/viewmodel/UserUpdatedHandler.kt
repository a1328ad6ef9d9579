package com.cymevo.retail.home.grocery.checkout.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.User

internal class UserUpdatedHandler(
    private val viewModel: OnlineShoppingCheckoutViewModel,
    private val user: User
) : (User) -> Unit {

    /**
     * Saves the user given at construction, while analytics is identified with the callback
     * argument.
     */
    override fun invoke(userUpdated: User) {
        viewModel.sharedPrefs.setUserInfo(user)
        App.analyticsManager.identify(userUpdated)
    }
}
