/*
 * Handles 401 responses for an OkHttp client by refreshing the access token and retrying. A token
 * captured before locking is compared inside a shared lock, so when several calls fail at once
 * only one refresh runs and the others retry with the new token. A rejected refresh retries the
 * call tagged LOGOUT, which this class then refuses to handle again.
 */
package com.cymevo.retail.network

import android.util.Log

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Route

import com.cymevo.retail.App
import com.cymevo.retail.model.request.RefreshAccessTokenRequest
import com.cymevo.retail.model.response.RegisterUserResponse

import retrofit2.Response

class TokenAuthenticator : Authenticator {
    private val HEADER_AUTHORIZATION = "Authorization"

    override fun authenticate(route: Route?, response: okhttp3.Response): Request? { 
        // Only 401s are handled; requests whose URL contains "accessToken" and requests already
        // tagged LOGOUT return null, which makes OkHttp deliver the 401 instead of looping.
        if (response.code == 401 && !response.request.url.toString().contains("accessToken") && response.request.tag() != LOGOUT) {
            // Captured outside the lock so it can later show whether another thread has already
            // replaced the token.
            val savingAccessToken: String = App.prefs.accessToken ?: return null
            Log.e("Auth", response.code.toString())

            // lock lives in the companion, so every authenticator instance waits on the same
            // monitor.
            synchronized(lock) {
                val savedRefreshToken = App.prefs.refreshToken
                if(savedRefreshToken != null) {

                    val savedAccessToken: String = App.prefs.accessToken ?: return null

                    if (savingAccessToken != savedAccessToken) {
                        // logged in, with a new token, retry call with new token
                        return response.request.newBuilder().header(HEADER_AUTHORIZATION, savedAccessToken).build()
                    } else {
                        // same token, we can try to refresh it
                        val refreshResponse: Response<RegisterUserResponse> = RestAPI.service.refreshToken(
                            RefreshAccessTokenRequest(savedRefreshToken)).execute()

                        // On 200 both tokens are replaced from the body; a null body stores null
                        // tokens and sends an empty Authorization header.
                        return if (refreshResponse.code() == 200) {
                            Log.e("AUTH", "Token refreshed")
                            App.prefs.refreshToken = refreshResponse.body()?.refreshToken
                            App.prefs.accessToken = refreshResponse.body()?.accessToken
                            // successfully got the new refresh token
                            // retry the initial call with new token
                            response.request.newBuilder().header(HEADER_AUTHORIZATION, App.prefs.accessToken ?: "").build()
                        } else if (refreshResponse.code() == 401) {
                            // refresh token not accepted, logout
                            Log.e("AUTH", "Token refreshing failed")
                            // The tag makes the retried call return null from this method if it
                            // gets another 401.
                            response.request.newBuilder().tag(LOGOUT).build()
                        } else {
                            // unknown failure, retry the unchanged request
                            Log.e("AUTH", "Token refreshing failed - unknown error")
                            response.request.newBuilder().build()
                        }
                    }
                } else {
                    return null
                }
            }
        } else {
            return null
        }
    }

    companion object {
        var lock = 0
        const val LOGOUT = "LOGOUT"
    }
}
