/*
 * Handles SMS Retriever broadcasts and, when retrieval succeeds, pulls the first four-digit run
 * out of the message. It then rebroadcasts that code inside the app with action INTENT and the
 * code under extra SMS, for whichever component listens for it.
 */
package com.cymevo.retail.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val INTENT = "com.cymevo.retail.sms_received"
        const val SMS = "SMS"
    }

    /**
     * Matches the first four consecutive digits anywhere, so "code 123456" yields "1234".
     */
    private val codePattern = "(\\d{4})".toRegex()

    override fun onReceive(context: Context, intent: Intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

            // A missing status or any code other than SUCCESS leaves the broadcast unanswered.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // If no four digits are found, nothing is sent.
                    codePattern.find(message)?.let {
                        val code = it.value
                        val smsReceivedIntent =
                                Intent().apply {
                                    action = INTENT
                                    // Restricts delivery to receivers in this app's own package.
                                    setPackage(context.packageName)
                                    putExtra(SMS, code)
                                }
                        context.sendBroadcast(smsReceivedIntent)
                    }
                }
            }
        }
    }
}
