/*
 * Exposes the CleverTap app inbox as LiveData holding the unread count and the converted messages.
 * While the LiveData has an active observer, it registers itself as the inbox listener and asks
 * the SDK to initialize the inbox. The SDK's initialize and update callbacks then re-read all
 * messages and post a fresh InBox. Becoming inactive clears the listener again. Every SDK call
 * goes through the nullable cleverTapApi and is skipped when it is null.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.util.Log
import androidx.lifecycle.LiveData
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.CTInboxListener
import java.util.Date

class CleverTapAppInboxLiveData(private val cleverTapManager: CleverTapManager) :
    LiveData<CleverTapAppInboxLiveData.InBox>(), CTInboxListener {

    data class InAppMessagePage(val title:String, val message:String)
    data class InBox(val unreadCount:Int, val data:List<InAppMessage>)

    /**
     * Uses postValue, so callbacks may arrive on any thread; with no API instance it posts an
     * empty inbox with a count of 0.
     */
    private fun postUpdates(){
        val unreadCount = cleverTapManager.cleverTapApi?.getInboxMessageUnreadCount() ?: 0
        val inAppMessages = cleverTapManager.cleverTapApi?.getAllInboxMessages()?.toInAppNotifications()
        postValue(InBox(unreadCount, inAppMessages ?: emptyList()))
    }
    /**
     * Only the first content entry is used, so carousel types get a one-page list. A message with
     * no content or an unrecognized type yields null and is dropped by mapNotNull.
     */
    private fun CTInboxMessage.toInAppNotification(): InAppMessage? {
        val content = this.getInboxMessageContents().firstOrNull() ?: return null
        val message = when ("${this.getType()}") {
            "simple" -> InAppMessage.SimpleMessage(
                InAppMessagePage(
                    content.getTitle(),
                    content.getMessage()
                )
            )
            "message-icon" -> InAppMessage.SimpleMessageWithIcon(
                InAppMessagePage(
                    content.getTitle(),
                    content.getMessage()
                )
            )
            "carousel" -> InAppMessage.Carousel(
                listOf(
                    InAppMessagePage(
                        content.getTitle(),
                        content.getMessage()
                    )
                )
            )
            "carousel-image" -> InAppMessage.CarouselWithImage(
                listOf(
                    InAppMessagePage(
                        content.getTitle(),
                        content.getMessage()
                    )
                )
            )
            else -> null
        } ?: return null
        message.isRead = this.isRead()
        // getDate() is treated as seconds, so a value of 60 becomes 60000 ms for Date.
        message.timeStamp = Date(this.getDate() * 1000)
        message.message = this
        return message
    }
    private fun ArrayList<CTInboxMessage>.toInAppNotifications(): List<InAppMessage> =
        mapNotNull { it.toInAppNotification() }

    override fun inboxDidInitialize() {
        Log.d("InApp", "inboxDidInitialize")
        postUpdates()
    }

    override fun inboxMessagesDidUpdate() {
        Log.d("InApp", "inboxMessagesDidUpdate")
        postUpdates()
    }

    /**
     * Marks each message that is currently unread as read, then calls flush().
     */
    fun markAllAsRead(){
        cleverTapManager.cleverTapApi?.getUnreadInboxMessages()?.forEach {
            cleverTapManager.cleverTapApi?.markReadInboxMessage(it)
        }
        cleverTapManager.cleverTapApi?.flush()
    }

    override fun onActive() {
        Log.d("InApp", "onActive")
        cleverTapManager.cleverTapApi?.setCTNotificationInboxListener(this)
        cleverTapManager.cleverTapApi?.initializeInbox()
        cleverTapManager.cleverTapApi?.flush()
    }

    override fun onInactive() {
        Log.d("InApp", "onInactive")
        cleverTapManager.cleverTapApi?.setCTNotificationInboxListener(null)
    }

    fun reloadNotifications() {
        cleverTapManager.cleverTapApi?.initializeInbox()
        cleverTapManager.cleverTapApi?.flush()
    }
}
