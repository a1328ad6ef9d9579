// Stands in for the Intercom SDK's UnreadConversationCountListener (io.intercom.android:intercom-sdk,
// not usable here).
package io.intercom.android.sdk

fun interface UnreadConversationCountListener {
    fun onCountUpdate(conversationCount: Int)
}
