package com.cymevo.retail.beauty

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The home's Beauty vertical lists the in-salon venues near the chosen place, nearest
 * first, sorted and filtered through its sheets; the carts sheet opens a cart's venue; a place
 * with no venues says so.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InSalonHomeTest : BeautyRun() {

    private fun salons(main: MainActivity, expected: List<String>) = waitFor {
        rows(main, R.id.rvAvailableSalons).map { text(it, R.id.tvAvailableStoreName) + " " + text(it, R.id.tv_distance) }.takeIf { it == expected }
    }

    /** The sheet the bar's sort or filter opens: its texts, once the option is picked and applied (or the sheet closed by [close]). */
    private fun pick(main: MainActivity, bar: Int, option: String, close: Int = R.id.btnPrimary): List<String> {
        shown<View>(main, R.id.layout_filter_view).findViewById<View>(bar).performClick()
        val options = sheet<RecyclerView>(R.id.rvFilterOptions)
        val offered = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        waitFor { (0 until options.childCount).map { options.getChildAt(it) }.firstOrNull { option in texts(it) } }.performClick()
        sheet<View>(close).performClick()
        return offered
    }

    @Test
    fun theBeautyVerticalListsTheSalonsNearby() {
        val main = openVertical("Beauty")
        salons(main, listOf("Glow Salon 225 m", "Rose Spa 1.72 km"))
        show(main, "36-insalon-home")
        // The list's title; one sort and filter bar (the other sticks only once it scrolls away); no banner space without banners.
        assertEquals(listOf("Salons near you"), texts(shown<View>(main, R.id.tv_salons_near)))
        assertFalse(main.findViewById<View>(R.id.filter_top_layout).isShown)
        assertFalse(main.findViewById<View>(R.id.bannerRV).isShown)
        // Men picked in the filter sheet, then the sheet closed by its handle: the sort applied next filters nothing.
        pick(main, R.id.filterLayout, "Men", R.id.mPopupHandle)
        assertEquals(listOf("Sort by", "Rating", "Cancel", "Apply"), pick(main, R.id.sortByLayout, "Rating"))
        salons(main, listOf("Rose Spa 1.72 km", "Glow Salon 225 m"))
        // A cart at Rose Spa, which the filter for men then leaves out of the list.
        row(main, R.id.rvAvailableSalons, "Rose Spa").performClick()
        row(main, R.id.rv_saloon_setvices, "Gel manicure").findViewById<View>(R.id.add_to_cart_view).performClick()
        shown<View>(main, R.id.text_with_button_button)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("Filters", "Women", "Men", "Cancel", "Apply"), pick(main, R.id.filterLayout, "Men"))
        salons(main, listOf("Glow Salon 225 m"))
        show(main, "36-men")
        main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_cart).actionView!!.performClick()
        waitFor { sheet<RecyclerView>(R.id.rv_cart_item).getChildAt(0) }.performClick()
        row(main, R.id.rv_saloon_setvices, "Gel manicure")
        main.onBackPressedDispatcher.onBackPressed()
        choosePlace(main, "Creek")
        val placeholder = shown<View>(main, R.id.emptyListPlaceholder)
        show(main, "36-no-salons")
        assertEquals(listOf(main.getString(R.string.spreading_fast_your_location_next)), texts(placeholder))
        // One gender toggle over it: the other and the categories are in the content the placeholder hides.
        assertEquals(listOf("Women", "Men"), texts(shown(main, R.id.categoryGenderTop)))
        assertFalse(main.findViewById<View>(R.id.categoryGender).isShown || main.findViewById<View>(R.id.rv_popular_categories).isShown)
    }
}
