/*
 * Creates the default CleverTap instance for the context and configures it once at construction:
 * network info reporting, global debug logging, a token-refresh log hook, and registration of any
 * stored FCM token. The instance may be null, so every call on it is null-safe.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.content.Context
import android.util.Log
import com.cymevo.retail.App
import com.clevertap.android.sdk.CleverTapAPI

class CleverTapManager(context: Context) {
    private var cleverTapAPI: CleverTapAPI? = null

    val cleverTapApi: CleverTapAPI? get() = cleverTapAPI

    init {
        cleverTapAPI = CleverTapAPI.getDefaultInstance(context)
        cleverTapAPI?.enableDeviceNetworkInfoReporting(true)
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG)
        cleverTapAPI?.setDevicePushTokenRefreshListener{ _, _ -> Log.d("InApp", "TOKEN received")}
        App.prefs.pushNotificationsToken?.let {
            cleverTapAPI?.pushFcmRegistrationId(it,true)
        }
    }

}
