package com.cymevo.retail.general

import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.utils.DialogNavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 62: the in-store discounts, OffersFragment at the start of tab_discounts_graph (started by
 * its host here: nothing in the app does), list the nearby stores (their logos, nearest first),
 * products picked for you, discounts by category and each store's offers; the nearest store opens
 * its landing page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InStoreDiscountsTest : AppRun() {

    @Test
    fun theNearbyStoresOffersAndAStoresPage() {
        val main = startAtHome()
        main.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DialogNavHostFragment.create(R.navigation.tab_discounts_graph)).commitNow()
        row(main, R.id.rvStoresProductList, "Discounts at Fresh Market Marina")
        row(main, R.id.mPickedForYou, "Croissants 4 pack")
        row(main, R.id.mBrowseCategories, "Fruits & Vegetables")
        val stores = waitFor { main.findViewById<RecyclerView>(R.id.nearbyStores)?.takeIf { it.childCount == 2 } }
        show(main, "62-offers")
        stores.getChildAt(0).performClick()
        row(main, R.id.rvCategories, "Dairy & Eggs")
        show(main, "62-store")
    }
}
