/*
 * Opens the action URL of one carousel page when it is tapped, using the content at the position
 * fixed at construction. Any failure, including a position outside the contents, is caught and
 * logged instead of thrown.
 */
package com.cymevo.retail.home.clevertapappinbox

import android.os.Bundle
import android.view.View

import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.Logger

import org.json.JSONObject

class InboxCTAForViewPagerClickListener(
    private val inboxMessage: CTInboxMessage,
    private val position: Int
) : View.OnClickListener {

    companion object {
        private const val WZRK_PREFIX = "wzrk_"
    }

    override fun onClick(v: View) {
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
            // position indexes inboxMessageContents directly, so position 0 opens the first
            // content's action URL, and a null URL does nothing.
            val landingUrl = inboxMessage.inboxMessageContents[position].getActionUrl()
            if (landingUrl != null) {
                v.context.fireUrlThroughIntent(landingUrl)
            }

        } catch (t: Throwable) {
            Logger.d("Error handling notification button click: " + t)
        }

    }
}
