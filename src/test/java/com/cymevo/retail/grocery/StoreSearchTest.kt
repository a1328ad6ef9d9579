package com.cymevo.retail.grocery

import com.cymevo.retail.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 12: a search in a store, sent from the keyboard, lists the store's matching products. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StoreSearchTest : GroceryRun() {

    @Test
    fun aSearchInAStoreListsItsMatchingProducts() {
        val main = openStore()
        searchInStore(main, "banan")
        row(main, R.id.mSubcategoryProductList, "Bananas")
        show(main, "12-search")
    }
}
