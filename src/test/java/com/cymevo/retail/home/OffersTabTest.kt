/*
 * Opens the Offers tab and finds offers inside its titled sections, each a row of the outer list
 * that holds its own nested list. It checks two offers, opens a store, then returns to the tab and
 * opens a venue. For each one it waits for the name view.
 */
package com.cymevo.retail.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The Offers tab lists the stores and venues on promotion; a tap opens the store or the venue. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OffersTabTest : AccountRun() {

    /** The offer of that name inside the tab's section of that title. */
    private fun offer(main: MainActivity, section: String, name: String): View {
        val rv = row(main, R.id.rv_section, section).findViewById<RecyclerView>(R.id.rv_section_item)
        // Only the nested list's current children are searched, so the named offer must be among
        // the rows already bound. The lambda yields null until one of them contains the name.
        return waitFor { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { texts(it).contains(name) } }
    }

    @Test
    fun theOffersListStoresAndVenuesAndOpenThem() {
        val main = startAtHome()
        openTab(main, R.id.tab_offers)
        offer(main, "Offers", "Daily Bread Marina")
        offer(main, "Salons on offer", "Glow Salon")
        show(main, "6-offers")
        offer(main, "Offers", "Fresh Market Marina").performClick()
        waitFor { main.findViewById<TextView>(R.id.storeName)?.takeIf { it.isShown && it.text.toString() == "Fresh Market Marina" } }
        show(main, "6-store")
        // Opening the tab again leaves the store screen before the venue's offer is looked up.
        openTab(main, R.id.tab_offers)
        offer(main, "Salons on offer", "Glow Salon").performClick()
        waitFor { main.findViewById<TextView>(R.id.beauty_name_text_view)?.takeIf { it.isShown && it.text.toString() == "Glow Salon" } }
        show(main, "6-venue")
    }
}
