// Stands in for the Intercom messenger SDK (io.intercom.android:intercom-sdk), whose runtime
// libraries can't be had here. There is no Intercom service on this machine: the messenger does
// not open, and the unread conversation count stays 0.
package io.intercom.android.sdk

import android.util.Log

class Intercom private constructor() {

    private val unreadCountListeners = mutableSetOf<UnreadConversationCountListener>()

    fun displayMessenger() {
        Log.i(TAG, "displayMessenger: no Intercom messenger here")
    }

    fun handlePushMessage() {}

    fun logout() {}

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
