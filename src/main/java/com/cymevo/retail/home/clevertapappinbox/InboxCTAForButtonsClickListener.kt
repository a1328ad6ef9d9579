/*
 * Handles a tap on a call-to-action button of an inbox message, reading link details from the
 * message's first content through the button's JSON. A copy-type link puts its copy text on the
 * clipboard and shows a popup. handleClick then opens the button's link URL, or the content's
 * action URL when there is no button object. Errors inside handleClick are logged at debug level
 * rather than thrown.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import com.cymevo.retail.views.PopupNotification
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.Logger

import org.json.JSONObject

class InboxCTAForButtonsClickListener : View.OnClickListener {

    private val inboxMessage: CTInboxMessage
    private val buttonText: String?
    private val buttonObject: JSONObject?

    companion object {
        private const val WZRK_PREFIX = "wzrk_"
        private const val COPY_TYPE = "copy"
    }

    /**
     * A null buttonObject makes handleClick fall back to the first content's action URL instead of
     * a button link.
     */
    constructor(inboxMessage: CTInboxMessage, buttonText: String?, buttonObject: JSONObject?) {
        this.inboxMessage = inboxMessage
        this.buttonText = buttonText
        this.buttonObject = buttonObject
    }

    private fun copyToClipboard(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The button text becomes the clip's label, and the copied text is the first content's
        // link text looked up by buttonObject.
        val clip = ClipData.newPlainText(
            buttonText,
            inboxMessage.inboxMessageContents.first().getLinkCopyText(buttonObject)
        )
        clipboard.setPrimaryClip(clip)

        PopupNotification.showMessage(context, "Copied to Clipboard", 3000)
    }

    override fun onClick(v: View) {
        val cta = inboxMessage.inboxMessageContents.first()
        if (cta.getLinktype(buttonObject).equals(COPY_TYPE, ignoreCase = true)) {
            copyToClipboard(v.context)
        }
        // handleClick also runs for copy links, but it returns before opening any URL in that
        // case.
        handleClick(v.context, buttonText, buttonObject, cta.getLinkKeyValue(buttonObject))
    }

    /**
     * This function handles the actual click action on the notification
     */
    private fun handleClick(
        context: Context,
        buttonText: String?,
        buttonObject: JSONObject?,
        buttonCustomExtras: HashMap<String, String>?
    ) {
        try {
            val extras = Bundle()
            val wzrk_params: JSONObject = inboxMessage.wzrkParams
            val keys = wzrk_params.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (key.startsWith(WZRK_PREFIX)) {
                    extras.putString(key, wzrk_params.getString(key))
                }
            }

            // Non-blank button text is recorded under wzrk_c2a, while null or blank text is left
            // out.
            val isRichTemplate = buttonText != null && buttonText.isNotBlank()
            val customExtras = buttonCustomExtras != null && buttonCustomExtras.isNotEmpty()
            if (isRichTemplate) {
                extras.putString("wzrk_c2a", buttonText)
            }

            if (buttonObject != null) {
                // When the button carries custom key-values, no URL is opened at all.
                if (customExtras) {
                    return
                }

                val cta = inboxMessage.inboxMessageContents[0]
                if (cta.getLinktype(buttonObject)
                        .equals(COPY_TYPE, ignoreCase = true)
                ) {
                    return
                } else {
                    // Any other link type opens the button's URL, and only when one is present.
                    val url = inboxMessage.inboxMessageContents[0].getLinkUrl(buttonObject)
                    if (url != null) {
                        context.fireUrlThroughIntent(url)
                    }
                }
            } else {
                val url = inboxMessage.inboxMessageContents[0].getActionUrl()
                if (url != null) {
                    context.fireUrlThroughIntent(url)
                }
            }
        } catch (t: Throwable) {
            Logger.d("Error handling notification button click: " + t)
        }
    }
}
