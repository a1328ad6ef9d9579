// Stands in for the Intercom SDK's IntercomPushClient (io.intercom.android:intercom-sdk, not usable
// here). With no Intercom service here, no push comes from it and no token goes to it.
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {

    fun isIntercomPush(message: Map<String, String>): Boolean = false

    fun handlePush(application: Application, message: Map<String, String>) {}

    fun sendTokenToIntercom(application: Application, token: String) {}
}
