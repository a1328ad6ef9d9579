/*
 * Models one inbox entry as one of four layouts. Each wraps one page or a list of pages, and all
 * of them share mutable read state, the source CTInboxMessage and a timestamp.
 */
package com.cymevo.retail.home.clevertapappinbox

import com.clevertap.android.sdk.inbox.CTInboxMessage

import java.util.Date

sealed class InAppMessage {

    data class SimpleMessage(val page: CleverTapAppInboxLiveData.InAppMessagePage) : InAppMessage()

    data class SimpleMessageWithIcon(val page: CleverTapAppInboxLiveData.InAppMessagePage) : InAppMessage()

    data class Carousel(val pages: List<CleverTapAppInboxLiveData.InAppMessagePage>) : InAppMessage()

    data class CarouselWithImage(val pages: List<CleverTapAppInboxLiveData.InAppMessagePage>) : InAppMessage()

    var isRead = false

    var message: CTInboxMessage? = null

    var timeStamp: Date = Date()

}
