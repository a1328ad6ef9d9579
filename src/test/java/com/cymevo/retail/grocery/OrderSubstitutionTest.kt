package com.cymevo.retail.grocery

import android.view.View
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The picker's suggestions for an order in picking (the stand-in's Realtime Database tree)
 * show behind the home's substitutions button; one is rejected, the other approved, and the
 * answer reaches the backend's order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OrderSubstitutionTest : GroceryRun() {

    @Test
    fun theApprovedAndRejectedSubstitutionsReachTheOrder() {
        signIn(startAtHome(), "505550021")
        val main = startAtHome()
        // The start first asks for the delivered order's rating, which the user skips.
        val feedback = sheet(main).requireDialog()
        feedback.findViewById<View>(R.id.buttonSkip).performClick()
        waitFor { feedback.takeIf { !it.isShowing } }
        shown<TextView>(main, R.id.orderSubstitutionsButton).performClick()
        row(main, R.id.rvItems, "Tomatoes")
        show(main, "21-substitutions")
        // Tomatoes' "don't replace" comes first; the croissants keep their first suggestion.
        row(main, R.id.rvItems, main.getString(R.string.dont_replace_the_item)).performClick()
        row(main, R.id.rvItems, main.getString(R.string.confirm_replacements_btn_text))
            .findViewById<View>(R.id.primaryButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView) == listOf("Replacements", "Got it") } }
        val lines = backend.data.byId("orders", "_id", 2002L).getAsJsonArray("items").map { it.asJsonObject }
        assertEquals(listOf("removed", "replaced"), lines.map { it.get("status").asString })
        assertEquals("White Bread", lines[1].getAsJsonObject("replacedItem").get("name").asString)
        waitFor { main.findViewById<View>(R.id.orderSubstitutionsButton).takeIf { !it.isShown } }
    }
}
