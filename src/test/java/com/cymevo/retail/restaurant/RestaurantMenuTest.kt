/*
 * A Robolectric test that walks from the home into one restaurant and checks its menu screen, then
 * its second and third detail tabs, ending on a gallery photo's own screen. Every check reads
 * views off the one MainActivity that startAtHome returns, and the details and gallery lists are
 * read only after their tab has been clicked, so the tab clicks must follow the menu checks.
 */
package com.cymevo.retail.restaurant

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Open a restaurant: its menu and codes, its details (reviews, cuisines, amenities), its gallery and a photo. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RestaurantMenuTest : RestaurantSteps() {

    @Test
    fun aRestaurantOpensWithItsMenuCodesDetailsAndGallery() {
        val main = startAtHome()
        main.openOliveGrill()
        show(main, "29-menu")
        assertEquals("Olive Grill", shown<TextView>(main, R.id.restaurant_name_text_view).text.toString())
        // Its rating, as the listing gives it, under the name.
        assertEquals(listOf("4.5"), waitFor { texts(shown(main, R.id.rating_value)).takeIf { it.isNotEmpty() } })
        row(main, R.id.dishes_recycler_view, "Chicken Skewers")
        // containsAll passes with the codes in any order and with extra promos listed, so only
        // these two texts are required.
        assertTrue(texts(shown(main, R.id.rv_promos)).containsAll(listOf("Use code GRILL20", "Use code OLIVE10")))
        // No cart bar while the cart is empty.
        assertFalse(main.findViewById<View>(R.id.text_with_button_button).isShown)
        // The help (messenger) image has its image.
        assertTrue(shown<ImageView>(main, R.id.restaurant_help_image).drawable != null)

        val tabs = shown<TabLayout>(main, R.id.restaurant_details_tab_layout)
        // TabLayout counts tabs from zero, so index 1 is the second tab and index 2 further down
        // is the third; the !! fails the test outright if that tab is missing.
        tabs.getTabAt(1)!!.view.performClick()
        // The texts of the three lists are joined into one list, so the check below passes
        // whichever of the lists holds each expected text.
        val details = listOf(R.id.review_list, R.id.rv_cusine, R.id.rv_amenities).flatMap { texts(shown(main, it)) }
        show(main, "29-details")
        assertTrue(details.toString(), details.containsAll(listOf("Great skewers", "Mediterranean", "Vegetarian options")))

        tabs.getTabAt(2)!!.view.performClick()
        // getChildAt gives null while fewer than two photos are laid out, so the block has a view
        // to click only once the second photo exists.
        waitFor { shown<RecyclerView>(main, R.id.venue_gallery_recycler_view).getChildAt(1) }.performClick()
        waitFor { destination(main).takeIf { it == R.id.restaurant_gallery_details } }
        // The takeIf keeps the block's value null until exactly two photos are laid out in the
        // detail list, so a count of 2 is what the assert then sees.
        assertEquals(2, waitFor { shown<RecyclerView>(main, R.id.venue_gallery_detail_recycler_view).childCount.takeIf { it == 2 } })
        show(main, "29-photo")
    }
}
