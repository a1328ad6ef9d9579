/*
 * Receives Firebase push messages and routes each one to a single handling path. Messages with an
 * adjust_purpose key are dropped, Intercom pushes go to the Intercom client when an access token
 * exists, and CleverTap pushes are either built locally with a deep link or passed to CleverTap's
 * own renderer. Any other message is shown as a locally built notification, but only for a user
 * with an access token. Every locally built notification uses the "order" channel and id 1, so
 * each new one replaces the last. onNewToken passes a refreshed token to CleverTap, Intercom,
 * Adjust and local prefs, and to the backend when signed in.
 */
package com.cymevo.retail.notifications

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.adjust.sdk.Adjust
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.model.request.PushNotificationsBody
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.startup.SplashActivity
import com.cymevo.retail.utils.createDeeplinkPendingIntent
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class SwanMessagingService: FirebaseMessagingService() {
    /**
     * One client per service instance, used both to recognise and handle Intercom pushes and to
     * register new tokens.
     */
    private val intercomPushClient = IntercomPushClient()

    companion object {
        // Channel for every notification this service builds itself; the three ids below are only
        // registered for CleverTap's renderer.
        private const val NOTIFICATION_CHANNEL_ID_GENERAL = "order"
        private const val NOTIFICATION_CHANNEL_ID_CLEVER_TAP_TEST = "TestChannel"
        private const val NOTIFICATION_CHANNEL_ID_CLEVER_TAP_PROD_INTERNAL = "INTERNAL"
        private const val NOTIFICATION_CHANNEL_ID_CLEVER_TAP_PROD_EXTERNAL = "EXTERNAL"
    }

    /**
     * Registers a channel through CleverTap with maximum importance, no description, a false flag
     * and the app's raw sound resource given as a URI string.
     */
    private fun createCleverTapChannel(channelId: String, channelName: String) {
        val soundUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.mazic_sound)
        CleverTapAPI.createNotificationChannel(
            applicationContext,
            channelId,
            channelName,
            null,
            NotificationManager.IMPORTANCE_MAX,
            false,
            soundUri.toString()
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("TAG", "From: ${remoteMessage.from}")
        val messageData = remoteMessage.data
        // Copies the data map into a Bundle because the CleverTap calls below take a Bundle, while
        // messageData stays a map for the Intercom client.
        val message = Bundle().apply {
            for ((key, value) in remoteMessage.data) {
                    putString(key, value)
            }
        }

        // Such messages return before any branch runs, so no notification is shown for them.
        if (message.containsKey("adjust_purpose")) {
            return
        }

        // Intercom is checked first, so a push it recognises never reaches CleverTap; without an
        // access token it is silently dropped.
        if (intercomPushClient.isIntercomPush(messageData)) {
            if (App.prefs.accessToken != null) {
                intercomPushClient.handlePush(application, messageData)
            }
        } else if(CleverTapAPI.getNotificationInfo(message).fromCleverTap) {
            // A wzrk_dl value makes the app build the notification itself so a tap opens that link
            // through createDeeplinkPendingIntent instead of CleverTap's default handling.
            if (message.getString("wzrk_dl") != null) {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val soundUri =
                        Uri.parse("android.resource://" + packageName + "/" + R.raw.mazic_sound)

                // If O then handle notification channel and sound
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later an existing channel keeps its original importance and
                    // sound when recreated, so changes here only reach installs that have not yet
                    // created the "order" channel.
                    val notificationChannel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID_GENERAL,
                        "Notifications",
                        NotificationManager.IMPORTANCE_MAX
                    )
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                    notificationChannel.enableLights(true)
                    notificationChannel.enableVibration(true)
                    notificationChannel.setSound(soundUri, audioAttributes)
                    manager.createNotificationChannel(notificationChannel)
                }

                // The ?.let leaves this nullable, so the content intent below is attached only
                // when the helper produced one.
                val contentIntent = message.getString("wzrk_dl")?.let { createDeeplinkPendingIntent(
                    it,
                    applicationContext
                ) }

                // Title comes from the nt key and text from nm; both are repeated in BigTextStyle
                // so the expanded view shows the full text.
                val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_GENERAL)
                    .setSmallIcon(R.drawable.ic_notification_swan)
                    .setContentTitle(message.getString("nt"))
                    .setAutoCancel(true)
                    .setContentText(message.getString("nm"))
                    .setSound(soundUri)
                    .setColor(ContextCompat.getColor(this, R.color.P300))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(NotificationCompat.BigTextStyle()
                        .setBigContentTitle(message.getString("nt"))
                        .bigText(message.getString("nm")))

                if (contentIntent != null) {
                    builder.setContentIntent(contentIntent)
                }

                manager.notify(1, builder.build())
            } else {

                // Create channel for clevertap
                createCleverTapChannel(NOTIFICATION_CHANNEL_ID_CLEVER_TAP_TEST, "CleverTapTestChannel") //test
                createCleverTapChannel(NOTIFICATION_CHANNEL_ID_CLEVER_TAP_PROD_INTERNAL, "CleverTapInternal") //internal
                createCleverTapChannel(NOTIFICATION_CHANNEL_ID_CLEVER_TAP_PROD_EXTERNAL, "CleverTapExternal") //external


                CleverTapAPI.createNotification(applicationContext, message)
                val cleverTap = CleverTapAPI.getDefaultInstance(applicationContext)
                // getDefaultInstance can return null, in which case the viewed event is skipped
                // but the notification is still created.
                cleverTap?.pushNotificationViewedEvent(message)
            }
        } else {
            if (App.prefs.accessToken != null) {
                // getMyMemoryState fills in this process's importance; the resulting flag is only
                // logged and does not change what is shown.
                val myProcess = ActivityManager.RunningAppProcessInfo()

                ActivityManager.getMyMemoryState(myProcess)

                val isInBackground: Boolean = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                Log.d("is In Background", isInBackground.toString())
                    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val soundUri =
                        Uri.parse("android.resource://" + packageName + "/" + R.raw.mazic_sound)

                    // If O then handle notification channel and sound
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationChannel = NotificationChannel(
                            NOTIFICATION_CHANNEL_ID_GENERAL,
                            "Notifications",
                            NotificationManager.IMPORTANCE_MAX
                        )
                        val audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                        notificationChannel.enableLights(true)
                        notificationChannel.enableVibration(true)
                        notificationChannel.setSound(soundUri, audioAttributes)
                        manager.createNotificationChannel(notificationChannel)
                    }


                    // A replacement_deeplink value gives a deep-link intent; without one the
                    // fallback below opens SplashActivity.
                    val replacementDeeplink = message.getString("replacement_deeplink")
                    val deeplinkIntent = Intent(applicationContext,SplashActivity::class.java)
                    var contentIntent =  replacementDeeplink?.let {
                        createDeeplinkPendingIntent(
                            it,
                            applicationContext
                        )
                    }

                if (contentIntent == null){
                    // Request code 0 with FLAG_IMMUTABLE, so the fallback intent cannot be altered
                    // by whoever receives it.
                    contentIntent  = PendingIntent.getActivity(applicationContext, 0,deeplinkIntent,  PendingIntent.FLAG_IMMUTABLE)
                }

                // Title and text come from the title and body keys; a missing key leaves that
                // field null.
                if (messageData.isNotEmpty()) {
                    val remoteData = remoteMessage.data

                    Log.d("TAG", "Message data payload: " + remoteMessage.data)

                    val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_GENERAL)
                        .setSmallIcon(R.drawable.ic_notification_swan)
                        .setContentTitle(remoteData["title"])
                        .setAutoCancel(true)
                        .setContentText(remoteData["body"])
                        .setSound(soundUri)
                        .setColor(ContextCompat.getColor(this, R.color.P300))
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(contentIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setStyle(NotificationCompat.BigTextStyle()
                            .setBigContentTitle(remoteData["title"])
                            .bigText(remoteData["body"]))

                    manager.notify(1, builder.build())
                }


                // Check if message contains a notification payload.
                remoteMessage.notification?.let {
                    Log.d("TAG", "Message Notification Body: ${it.body}")
                    // Uses the same id 1 as the data-payload notification, so a message carrying
                    // both payloads ends with only this one visible.
                    val builder =
                        NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_GENERAL)
                            .setSmallIcon(R.drawable.ic_notification_swan)
                            .setContentTitle(it.title)
                            .setAutoCancel(true)
                            .setSound(soundUri)
                            .setContentText(it.body)
                            .setColor(ContextCompat.getColor(this, R.color.P300))
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(contentIntent)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setStyle(NotificationCompat.BigTextStyle()
                                .setBigContentTitle(it.title)
                                .bigText(it.body))
                    manager.notify(1, builder.build())
                }

            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each service receives the new token; CleverTap gets it through its default instance only
        // when one exists.
        CleverTapAPI.getDefaultInstance(applicationContext)?.pushFcmRegistrationId(token, true)
        intercomPushClient.sendTokenToIntercom(application, token)

        Adjust.setPushToken(token, applicationContext)

        // Stored locally whether or not a user is signed in, so the token is kept even when the
        // backend update below is skipped.
        App.prefs.setPushNotificationsToken(token)

        if (App.prefs.accessToken != null) {
            // Runs the backend update on the IO dispatcher in GlobalScope, detached from the
            // service's lifecycle, and does not wait for its result.
            GlobalScope.launch(Dispatchers.IO) {
                val userId = App.prefs.userInfo?.id ?: ""
                DataProvider.updateUserPushNotificationsToken(
                    userId,
                    PushNotificationsBody(pushDeviceId = token)
                )
            }
        }
    }
}
