/*
 * Saves a paid order through DataProvider and sets the stored order time to ten minutes ago. The
 * app is then started from its splash screen, which has to start the payment completed activity.
 * The test builds that activity from the started intent and waits for the order id to fill in. It
 * then checks the store's logo URL on the backend, a drawn back button, and a total row that
 * starts order details for the same order.
 */
package com.cymevo.retail.general

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cymevo.retail.App
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.general.activities.OrderDetailsActivity
import com.cymevo.retail.general.activities.PaymentCompletedActivity
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.Store
import com.cymevo.retail.network.DataProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.math.BigDecimal

/**
 * A start with a scan&go order paid ten minutes ago, whose instant status the backend does
 * not confirm, opens the payment completed screen with that order and its store's logo; its
 * grand total opens the receipt.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PaymentCompletedTest : AppRun() {

    @Test
    fun aRecentUnconfirmedOrderOpensThePaymentCompletedScreen() {
        // The store is given only an id and a name, so the logo URL checked below comes from the
        // app, not from this object.
        val order = Order(
            id = 7001, totalGross = 23.5, currency = "AED", store = Store(id = 3, name = "Daily Bread Marina"),
            products = arrayListOf(OrderProduct(barcode = 6291000000073, quantity = BigDecimal(2)), OrderProduct(barcode = 6291000000080, quantity = BigDecimal.ONE))
        )
        // runBlocking waits for the save to finish before the splash starts and looks for a recent
        // order.
        runBlocking { DataProvider.updateOrder(order) }
        // 10 * 60 * 1000 = 600,000 ms, ten minutes before now.
        App.prefs.orderTime = System.currentTimeMillis() - 10 * 60 * 1000
        val intent = started(startSplash(), PaymentCompletedActivity::class.java)
        val screen = Robolectric.buildActivity(PaymentCompletedActivity::class.java, intent).setup().get()
        // The id text stays empty until the order is bound, so this retries until it is not.
        waitFor { screen.findViewById<TextView>(R.id.orderId).text.takeIf { it.isNotEmpty() } }
        show(screen, "64-payment-completed")
        assertEquals(backend.url() + "images/dailybread.png", screen.order?.store?.logoUrl)
        val back = screen.findViewById<ImageView>(R.id.backButton)
        // Shown, laid out with a height, and with an image set: the icon is actually drawn.
        assertTrue(back.isShown && back.height > 0 && back.drawable != null)
        // The grand total, shown, opens the order's receipt.
        val grandTotal = screen.findViewById<View>(R.id.GrandTotalView)
        assertTrue(grandTotal.isShown && grandTotal.height > 0)
        // 23.5 is shown with two decimals before the currency: "23.50 AED".
        assertEquals(listOf("Total", "23.50 AED"), texts(grandTotal))
        grandTotal.performClick()
        // The receipt's intent carries the order as the Parcelable extra "Order", with the seeded
        // id 7001.
        assertEquals(7001L, started(screen, OrderDetailsActivity::class.java).getParcelableExtra<Order>("Order")?.id)
    }
}
