/*
 * Sends the name as first name and the email to DataProvider.updateUser for userId, then hands the
 * result to checkResultSusp.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.model.request.UpdateUserProfileRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp

internal suspend fun updateUserInfoRequest(userId: String, name: String, email: String) {
    val result = DataProvider.updateUser(
        userId,
        UpdateUserProfileRequest(
            firstName = name,
            email = email,
        )
    )

    // On success the returned user is saved with its stored cards, and errors go to
    // onUpdateUserInfoError.
    result.checkResultSusp(::updateUserCreditCards, ::onUpdateUserInfoError)
}
