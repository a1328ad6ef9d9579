package com.cymevo.retail.home.clevertapappinbox

import android.util.Log
import androidx.lifecycle.LiveData
import com.clevertap.android.sdk.inbox.CTInboxMessage
import inbox.InboxListener
import java.util.Date

/**
 * Publishes inbox snapshots to observers and listens for inbox changes only while it has active
 * observers.
 */
class CleverTapAppInboxLiveData(private val cleverTapManager: CleverTapManager) :
    LiveData<CleverTapAppInboxLiveData.InBox>(), InboxListener {

    data class InAppMessagePage(val title:String, val message:String)
    data class InBox(val unreadCount:Int, val data:List<InAppMessage>)

    private fun postUpdates(){
        /**
         * Without an API instance the count falls back to 0 and the list to empty.
         */
        val unreadCount = cleverTapManager.cleverTapApi?.I() ?: 0
        val inAppMessages = cleverTapManager.cleverTapApi?.v()?.toInAppNotifications()
        /**
         * postValue rather than setValue, so listener callbacks can call this off the main thread.
         */
        postValue(InBox(unreadCount, inAppMessages ?: emptyList()))
    }
    private fun CTInboxMessage.toInAppNotification(): InAppMessage? {
        // Only the first d() entry feeds the page. Messages with no entry, or with an unrecognised
        // h() value, are dropped.
        val content = this.d().firstOrNull() ?: return null
        val message = when ("${this.h()}") {
            "simple" -> InAppMessage.SimpleMessage(
                InAppMessagePage(
                    content.p(),
                    content.m()
                )
            )
            "message-icon" -> InAppMessage.SimpleMessageWithIcon(
                InAppMessagePage(
                    content.p(),
                    content.m()
                )
            )
            "carousel" -> InAppMessage.Carousel(
                listOf(
                    InAppMessagePage(
                        content.p(),
                        content.m()
                    )
                )
            )
            "carousel-image" -> InAppMessage.CarouselWithImage(
                listOf(
                    InAppMessagePage(
                        content.p(),
                        content.m()
                    )
                )
            )
            else -> null
        } ?: return null
        message.isRead = this.j()
        // Multiplied by 1000 because Date takes milliseconds, so c() is read as seconds: 1700
        // becomes 1,700,000 ms.
        message.timeStamp = Date(this.c() * 1000)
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

    fun markAllAsRead(){
        cleverTapManager.cleverTapApi?.M()?.forEach {
            cleverTapManager.cleverTapApi?.U(it)
        }
        cleverTapManager.cleverTapApi?.q()
    }

    override fun onActive() {
        Log.d("InApp", "onActive")
        // The listener is attached here and detached in onInactive, so updates only post while
        // observed. O() and q() then run so data arrives right away.
        cleverTapManager.cleverTapApi?.u0(this)
        cleverTapManager.cleverTapApi?.O()
        cleverTapManager.cleverTapApi?.q()
    }

    override fun onInactive() {
        Log.d("InApp", "onInactive")
        cleverTapManager.cleverTapApi?.u0(null)
    }

    fun reloadNotifications() {
        cleverTapManager.cleverTapApi?.O()
        cleverTapManager.cleverTapApi?.q()
    }
}
