package com.cymevo.retail.beauty

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * A completed salon booking rated from the Orders tab (stars, a chip, a comment; submit
 * waits for stars): the backend keeps the rating and the review, and the row shows the rating;
 * at the next start the app asks for the five-part review of another completed booking (submit
 * waits for all five), which the backend keeps.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ReviewBookingTest : BeautyRun() {

    @Test
    fun aCompletedBookingsReviewReachesTheBackend() {
        val main = openBookings("Beauty")
        row(main, R.id.rvOrders, "Haircut").findViewById<View>(R.id.my_booking_rating).performClick()
        val submit = shown<View>(main, R.id.btn_submit_review)
        assertFalse(submit.isEnabled)
        main.findViewById<RatingBar>(R.id.rating).rating = 4f
        main.findViewById<View>(R.id.chip1).performClick()
        main.findViewById<EditText>(R.id.tvReview).setText("Quick and careful")
        show(main, "50-review")
        submit.performClick()
        val rated = row(main, R.id.rvOrders, "Haircut").findViewById<TextView>(R.id.my_booking_rating)
        show(main, "50-reviewed")
        assertEquals("4.0", rated.text.toString())
        val booking = backend.data.byId("bookings", "_id", 901)
        assertEquals("4 [\"Expertise\"]", "${booking.get("rating")} ${booking.get("ratingChips")}")
        val review = backend.data.array("beautyReviews").last().asJsonObject
        assertEquals("Mira: 4 Quick and careful", "${review.get("clientName").asString}: ${review.get("rating")} ${review.get("review").asString}")

        // At the app's next start, the five-part review of her booking at home not rated yet.
        val again = startAtHome()
        val send = shown<View>(again, R.id.venue_review_submit)
        assertFalse(send.isEnabled)
        assertEquals(listOf("Rate your booking", "at Glow at Home", "Cleanliness", "Staff", "Expertise", "Safety", "Value for money", "Submit review"),
            texts(send.parent as View))
        listOf(R.id.rating_1 to 5f, R.id.rating_2 to 4f, R.id.rating_3 to 5f, R.id.rating_4 to 4f, R.id.rating_5 to 3f).forEach { (part, stars) ->
            again.findViewById<View>(part).findViewById<RatingBar>(R.id.rating_star).rating = stars
        }
        again.findViewById<EditText>(R.id.venue_review_rating_comment).setText("Neat and friendly")
        show(again, "50-five-parts")
        send.takeIf { it.isEnabled }!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.primaryButton) }.performClick()
        val home = backend.data.byId("bookings", "_id", 905)
        assertEquals("4.2 5.0 4.0 Neat and friendly", "${home["rating"]} ${home["review"].asJsonObject["cleanlinessRating"]} " +
            "${home["review"].asJsonObject["staffBehaviourRating"]} ${home["review"].asJsonObject["review"].asString}")
    }
}
