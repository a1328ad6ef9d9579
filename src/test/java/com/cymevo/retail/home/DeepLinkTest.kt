/*
 * Starts the app afresh for each link intent and checks the screen it lands on. The targets are
 * the home for a store id that is not a number, a store, a category's products and on-sale
 * products, a venue, a vertical's grid, and a product's dialog over its store. Signed in, the test
 * then gives the messaging service a new token and a data message. It waits for the token to reach
 * the backend user, then opens the notification's saved intent as one more start.
 */
package com.cymevo.retail.home

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.notifications.SwanMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The app opened from a link, and from a push's notification, shows the link's target;
 * Firebase Messaging's token reaches the signed-in user's profile.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DeepLinkTest : AccountRun() {

    /**
     * Wraps the URI string in an ACTION_VIEW intent, the form another app uses to open a link.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** Opens the link from a new start, once what earlier steps started is passed over. */
    private fun open(uri: Intent): MainActivity {
        // Drains the activities that earlier steps asked to start. nextStartedActivity returns
        // null when none is left, which ends generateSequence, so count() gives how many were
        // pending. The lambda yields a value only on a pass that finds none.
        waitFor { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.count().takeIf { it == 0 } }
        return startAtHome(uri)
    }

    /**
     * Returns the TextView once it is shown with exactly this text. The text is a CharSequence, so
     * toString() is needed for an equal comparison with a String.
     */
    private fun shows(activity: Activity, id: Int, text: String) =
        waitFor { activity.findViewById<TextView>(id)?.takeIf { it.isShown && it.text.toString() == text } }

    @Test
    fun linksAndAPushOpenTheirTargets() {
        // A store id that is no number: the home opens.
        val home = open(link("com.example.app://home/stores/x1"))
        row(home, R.id.rv_home_verticals, "Grocery")
        show(home, "3-bad-link")

        val store = open(link("com.example.app://home/stores/3"))
        shows(store, R.id.storeName, "Daily Bread Marina")
        show(store, "3-store")

        // A store's category, and its products on sale.
        row(open(link("com.example.app://home/stores/1/categories/4")), R.id.mSubcategoryProductList, "Orange Juice 1L")
        row(open(link("com.example.app://home/stores/1/onSale")), R.id.rvFlowProducts, "Cheddar Cheese 200g")

        val venue = open(link("com.example.app://home/venue/1"))
        shows(venue, R.id.beauty_name_text_view, "Glow Salon")
        show(venue, "3-venue")

        // The Cleaning vertical (channel 5) opens as the grid opens it.
        row(open(link("com.example.app://home/vertical/6")), R.id.rv_popular_categories, "Cleaning")

        val product = open(link("com.example.app://home/stores/1/products/6291000000066"))
        shows(product, R.id.storeName, "Fresh Market Marina")
        show(product, "3-product")
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains("Cheddar Cheese 200g") } }

        // A push for a signed-in user: its notification opens the restaurant.
        signIn(product, "501234520")
        // create() runs the service's onCreate without binding it, so its callbacks can then be
        // called directly.
        val service = Robolectric.buildService(SwanMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-20")
        waitFor { backendUser("501234520").get("pushDeviceId")?.asString?.takeIf { it == "fcm-token-20" } }
        // The message has only data fields, so the notification checked below must come from the
        // service's own handling. single() fails if the service posts none or more than one.
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Olive Grill is open")
                .addData("body", "Order your lunch now")
                .addData("replacement_deeplink", "com.example.app://home/restaurant/1")
                .build()
        )
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Olive Grill is open", shadowOf(notification).contentTitle)
        // The notification's PendingIntent is read back through its shadow's saved intents. The
        // last one is started as a fresh launch.
        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        val restaurant = open(tap)
        shows(restaurant, R.id.restaurant_name_text_view, "Olive Grill")
        show(restaurant, "3-push-restaurant")
    }
}
