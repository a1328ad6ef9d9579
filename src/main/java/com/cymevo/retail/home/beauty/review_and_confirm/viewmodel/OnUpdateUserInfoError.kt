/*
 * Receives update failures from updateUserInfoRequest's result check and takes no action.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.viewmodel

import com.cymevo.retail.utils.ApiError

internal suspend fun onUpdateUserInfoError(e: ApiError) {
}
