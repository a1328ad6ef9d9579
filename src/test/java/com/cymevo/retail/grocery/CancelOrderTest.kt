/*
 * Opens order 2003 from the grocery Orders tab. The test waits for both the cancel button and the
 * view model's cancellation reasons before tapping cancel, so the sheet has reasons to list. It
 * picks "Changed my mind" and confirms, then checks the message on screen and the backend's
 * status. Going back, it checks that a Cancelled row appears in the list.
 */
package com.cymevo.retail.grocery

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The placed order is cancelled from its screen with one of the backend's reasons; the
 * order then shows cancelled, here and in the Orders tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CancelOrderTest : GroceryRun() {

    @Test
    fun aPlacedOrderIsCancelledWithAReason() {
        val main = openGroceryOrders()
        row(main, R.id.rvOrders, "Order ID: 2003").performClick()
        val cancel = waitFor { main.findViewById<View>(R.id.btnCancel)?.takeIf { it.isShown } }
        // waitFor retries until the reasons LiveData holds a value; tapping earlier could open the
        // sheet before the reasons arrive.
        waitFor { ViewModelProvider(main)[MainActivityHomeViewModel::class.java].cancellationReasons.value }
        cancel.performClick()
        val sheet = sheet(main).requireDialog().window!!.decorView
        val reasons = sheet.findViewById<RecyclerView>(R.id.rvReasons)
        // Only laid-out children are searched, retried until the row with that reason appears.
        val reason = waitFor { (0 until reasons.childCount).map { reasons.getChildAt(it) }.firstOrNull { texts(it).contains("Changed my mind") } }
        // Prints the sheet's texts under a heading in place of a screenshot.
        println("== 23-reasons ==\n  " + texts(sheet).joinToString("\n  "))
        // The title's question mark is the code's, after the emoji.
        assertEquals(listOf("Cancel order 😔?"), texts(sheet.findViewById(R.id.tvCancelOrderTitle)))
        reason.findViewById<View>(R.id.rd_reason).performClick()
        sheet.findViewById<View>(R.id.btnPrimary).performClick()
        waitFor { texts(main.window.decorView).takeIf { it.contains("Your order was cancelled: Changed my mind") } }
        show(main, "23-cancelled")
        // The backend's record must carry the new status, not just the screen.
        assertEquals("cancelled", backend.data.byId("orders", "_id", 2003L).get("status").asString)
        // Back leaves the order's screen for the Orders list.
        main.onBackPressed()
        row(main, R.id.rvOrders, "Cancelled")
    }
}
