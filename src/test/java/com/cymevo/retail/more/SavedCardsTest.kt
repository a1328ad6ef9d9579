/*
 * Drives the saved-cards flow against the test backend. A card is written into the signed-in
 * user's backend record, and the Payments screen must list it as its only row. Deleting it through
 * the row's icon and the confirm dialog must then leave that record's creditCards array empty.
 */
package com.cymevo.retail.more

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SavedCardsTest : AccountRun() {

    /** The saved cards list shows the backend's card, deleting it removes it there. */
    @Test
    fun savedCardsAreListedAndDeleted() {
        val main = startAtHome()
        signIn(main, "501234504")
        // The card goes into the backend record before Payments is opened, so the list waited for
        // below holds it as its one row.
        backendUser("501234504").getAsJsonArray("creditCards").add(JsonObject().apply {
            addProperty("recurrenceId", "rec-4242")
            addProperty("CardNumber", "411111******4242")
            addProperty("CardBrand", "Visa")
        })
        shown<View>(main, R.id.payments).performClick()
        assertEquals("Payments", toolbarTitle(main))
        val cards = waitFor { main.findViewById<RecyclerView>(R.id.creditCardsRecyclerView)?.takeIf { it.childCount == 1 } }
        show(main, "payments")
        assertTrue(texts(cards).toString(), texts(cards).any { it.endsWith("4242") })
        cards.getChildAt(0).findViewById<View>(R.id.checkImage).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        // Waiting for the list to empty before reading the backend keeps the final check after the
        // delete has gone through.
        waitFor { main.findViewById<RecyclerView>(R.id.creditCardsRecyclerView)?.takeIf { it.childCount == 0 } }
        assertEquals(JsonArray(), backendUser("501234504").getAsJsonArray("creditCards"))
    }
}
