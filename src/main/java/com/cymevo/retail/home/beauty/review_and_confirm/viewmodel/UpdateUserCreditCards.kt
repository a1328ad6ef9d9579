/*
 * Stores the given user in App.prefs, carrying over the credit cards already saved there.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.App
import com.cymevo.retail.model.User

internal suspend fun updateUserCreditCards(user: User) {
    user.creditCards = App.prefs.getUserInfo()?.creditCards
    App.prefs.setUserInfo(user)
}
