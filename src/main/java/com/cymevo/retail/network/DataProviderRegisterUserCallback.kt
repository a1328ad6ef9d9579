/*
 * Saves the access token, refresh token and just-registered flag from a registration response into
 * app preferences.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.cymevo.retail.model.response.RegisterUserResponse

internal val DataProviderRegisterUserCallback: (RegisterUserResponse) -> Unit = {
    App.prefs.accessToken = it.accessToken
    App.prefs.refreshToken = it.refreshToken
    App.prefs.justRegistered = it.justRegistered
}
