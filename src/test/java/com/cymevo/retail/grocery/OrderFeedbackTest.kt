/*
 * Signs in on one start, then starts again so the home opens the feedback sheet. The test fills
 * the rating, a chip and a comment in that dialog's view and saves. It then polls order 2001 in
 * the backend until the order has a rate.
 */
package com.cymevo.retail.grocery

import android.view.View
import android.widget.ImageButton
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import com.google.android.flexbox.FlexboxLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A signed-in user's start opens the feedback dialog of the delivered, unrated order; the
 * rating, a chip and a comment reach the backend's order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OrderFeedbackTest : GroceryRun() {

    @Test
    fun theDeliveredOrdersRatingReachesTheBackend() {
        signIn(startAtHome(), "505550021")
        val main = startAtHome()
        // The second start is the one that shows the sheet, and its dialog's decor view holds
        // every control used below.
        val dialog = sheet(main).requireDialog()
        val view = dialog.window!!.decorView
        assertTrue(texts(view).toString(), texts(view).containsAll(listOf("How was your order?", "Fresh Market Marina")))
        view.findViewById<View>(R.id.rbBadFeedback).performClick()
        val chips = view.findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
        // The second chip, at index 1, is the one saved as Missing items.
        waitFor { chips.getChildAt(1) }.performClick()
        view.findViewById<View>(R.id.tvOrderFeedbackComment).performClick()
        view.findViewById<EditText>(R.id.etFeedbackComment).setText("Two items were missing")
        // The toolbar's first image button is tapped after the comment is typed, before saving.
        view.findViewById<Toolbar>(R.id.toolbar).run { (0 until childCount).map { getChildAt(it) }.first { it is ImageButton } }.performClick()
        println("== 20-feedback ==\n  " + texts(view).joinToString("\n  "))
        view.findViewById<View>(R.id.saveButton).performClick()
        // The save reaches the backend later, so the order is read until it has a rate.
        val order = waitFor { backend.data.byId("orders", "_id", 2001L).takeIf { it.has("rate") } }
        assertEquals(1, order.get("rate").asInt)
        // The chips are stored as a JSON array of their labels.
        assertEquals("[\"Missing items\"]", order.get("rateChips").toString())
        assertEquals("Two items were missing", order.get("rateComment").asString)
        waitFor { dialog.takeIf { !it.isShowing } }
    }
}
