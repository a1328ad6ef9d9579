package com.cymevo.retail.general

import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.utils.DialogNavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The in-store discounts, OffersFragment at the start of tab_discounts_graph (started by
 * its host here: nothing in the app does), list the nearby stores (their logos, nearest first),
 * products picked for you (a discounted one opens its details), discounts by category and each
 * store's offers; the nearest store opens its landing page, where a category opens its discounts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InStoreDiscountsTest : AppRun() {

    @Test
    fun theNearbyStoresOffersAndAStoresPage() {
        val main = startAtHome()
        val host = DialogNavHostFragment.create(R.navigation.tab_discounts_graph)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        row(main, R.id.rvStoresProductList, "Discounts at Fresh Market Marina")
        row(main, R.id.mPickedForYou, "Croissants 4 pack")
        // A weighed product's size: its unit once.
        assertTrue(texts(row(main, R.id.mPickedForYou, "Red Apples")).contains("1 kg"))
        row(main, R.id.mBrowseCategories, "Fruits & Vegetables")
        val stores = waitFor { main.findViewById<RecyclerView>(R.id.nearbyStores)?.takeIf { it.childCount == 2 } }
        show(main, "62-offers")
        // A discounted pick opens its details.
        row(main, R.id.mPickedForYou, "Orange Juice 1L").performClick()
        val details = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains("Orange Juice 1L") } }
        // This flow loads no similar items: no heading stands over an empty list.
        assertTrue(texts(details.window!!.decorView).none { it == "Similar items" || it == "You may also like" })
        details.cancel()
        waitFor { host.navController.currentDestination?.takeIf { it.id == R.id.OffersFragment } }
        stores.getChildAt(0).performClick()
        row(main, R.id.rvCategories, "Dairy & Eggs")
        show(main, "62-store")
        row(main, R.id.rvCategories, "Beverages").performClick()
        row(main, R.id.mSubcategoryProductList, "Orange Juice 1L")
        show(main, "62-category")
    }
}
