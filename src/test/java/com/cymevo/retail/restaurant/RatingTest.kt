package com.cymevo.retail.restaurant

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The rating prompts the Realtime Database tree holds for a user (seed.json: a delivered
 * Olive Grill order and a Glow Salon booking) open on the home at the app's next start; each is
 * rated with stars, a chip and a comment, and the ratings reach the backend.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RatingTest : RestaurantSteps() {

    /**
     * The rating screen on top, for the title: stars (five drawn), the first chip (its label on it,
     * in another colour than the selected chip's), a comment, submit.
     */
    private fun MainActivity.rate(title: String, stars: Float, comment: String) {
        waitFor { findViewById<View>(R.id.tv_restaurant_name)?.takeIf { texts(it) == listOf("with $title") } }
        show(this, "35-$title")
        val bar = shown<RatingBar>(this, R.id.rating)
        assertEquals(5 * bar.progressDrawable.intrinsicWidth, bar.width - bar.paddingLeft - bar.paddingRight)
        bar.rating = stars
        val chip = shown<CardView>(this, R.id.chip1)
        chip.performClick()
        val label = chip.findViewById<TextView>(R.id.tv_chip1)
        assertNotEquals(chip.cardBackgroundColor.defaultColor, label.currentTextColor)
        // A second chip tapped after the first is selected too, as the first is.
        val chip2 = shown<CardView>(this, R.id.chip2)
        chip2.performClick()
        assertEquals(chip.cardBackgroundColor.defaultColor, chip2.cardBackgroundColor.defaultColor)
        findViewById<EditText>(R.id.tvReview).setText(comment)
        findViewById<View>(R.id.btn_submit_review).performClick()
    }

    @Test
    fun theRestaurantOrderAndTheBookingPromptedAreRated() {
        signIn(startAtHome(), "501170035")
        val main = startAtHome()
        // Both prompts open, one over the other: each is rated as it shows.
        val ratings = mapOf("Glow Salon" to (4f to "Kind and on time"), "Olive Grill" to (5f to "Hot and quick"))
        val first = waitFor { main.findViewById<View>(R.id.tv_restaurant_name)?.let { texts(it).singleOrNull() } }
        ratings.keys.sortedBy { "with $it" != first }.forEach { main.rate(it, ratings.getValue(it).first, ratings.getValue(it).second) }
        waitFor { destination(main).takeIf { it == R.id.onlineShoppingHomeFragment } }

        val booking = backend.data.byId("bookings", "_id", 90002)
        assertEquals(4, booking.get("rating").asInt)
        assertEquals(listOf("Expertise", "Communication"), booking.getAsJsonArray("ratingChips").map { it.asString })
        val order = backend.data.byId("restaurantOrders", "_id", 90001)
        assertEquals(5, order.get("rating").asInt)
        assertTrue(backend.data.where("restaurantReviews") { it.get("review").asString == "Hot and quick" }.isNotEmpty())
        val prompts = backend.data.`object`("tree").getAsJsonObject("ratings").getAsJsonObject("5e0000000000000000007035")
        assertEquals(0, prompts.getAsJsonObject("restaurant").size() + prompts.getAsJsonObject("beauty").size())
    }
}
