package com.cymevo.retail.beauty

import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A booking's card path: paying with a new card goes to the billing service, which answers unpaid;
 * the review screen shows the payment error and no booking is made.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CardPaymentRefusedTest : BeautyRun() {

    @Test
    fun anUnpaidCardBooksNothing() {
        val main = openVertical("Beauty", "501234545")
        scheduleService(main, "Glow Salon", "Haircut")
        confirmFirstSlot(main)
        assertTrue("Pay with a new card" in texts(main.window.decorView))
        book(main, "Omar")
        val error = waitFor { texts(popupView(R.id.textViewMessage)).takeIf { it.isNotEmpty() } }
        show(main, "44-card-refused")
        assertEquals(listOf("payment not authorised"), error)
        assertTrue(backend.data.where("bookings") { it["client"] == backendUser("501234545")["_id"] }.isEmpty())
    }
}
