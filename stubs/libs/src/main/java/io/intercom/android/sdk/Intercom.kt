// Stands in for the Intercom messenger SDK (io.intercom.android:intercom-sdk), whose runtime
// libraries can't be had here. There is no Intercom service on this machine: the messenger does
// not open, and the unread conversation count stays 0.
package io.intercom.android.sdk

import android.util.Log
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {

    private val unreadCountListeners = mutableSetOf<UnreadConversationCountListener>()

    private var userHash: String? = null

    fun displayMessenger() {
        Log.i(TAG, "displayMessenger: no Intercom messenger here")
    }

    fun handlePushMessage() {}

    fun logout() {}

    /** Kept for the next login; nothing is sent anywhere. */
    fun setUserHash(hash: String) {
        userHash = hash
    }

    fun loginIdentifiedUser(registration: Registration) {
        Log.i(TAG, "loginIdentifiedUser ${registration.userId}: no Intercom service here")
    }

    fun loginUnidentifiedUser() {
        Log.i(TAG, "loginUnidentifiedUser: no Intercom service here")
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadCountListeners += listener
    }

    fun removeUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadCountListeners -= listener
    }

    companion object {
        private const val TAG = "Intercom"
        private val client = Intercom()

        @JvmStatic
        fun client(): Intercom = client
    }
}
