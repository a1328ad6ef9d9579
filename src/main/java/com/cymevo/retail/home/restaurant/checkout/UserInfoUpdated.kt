/*
 * A function object that stores the updated user it receives in the view model's shared
 * preferences as userInfo.
 */
package com.cymevo.retail.home.restaurant.checkout

import com.cymevo.retail.model.User

private class UserInfoUpdated(
    private val viewModel: RestaurantCheckoutViewModel,
    private val user: User,
): (User) -> Unit {
    override fun invoke(userUpdated: User) {
        viewModel.sharedPrefs.userInfo = userUpdated
    }
}
