// Stands in for the Intercom messenger SDK's user registration (io.intercom.android:intercom-sdk),
// which can't be had here: it only carries the user id to the stand-in Intercom client.
package io.intercom.android.sdk.identity

class Registration private constructor() {

    var userId: String? = null
        private set

    fun withUserId(userId: String): Registration {
        this.userId = userId
        return this
    }

    companion object {
        @JvmStatic
        fun create(): Registration = Registration()
    }
}
