package com.cymevo.retail.grocery

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GroceryJobsTest : GroceryRun() {

    /** Job 8: the Grocery vertical shows its assortments and the stores delivering to the place. */
    @Test
    fun theGroceryVerticalShowsItsAssortmentsAndTheStoresDeliveringHere() {
        val main = openGrocery()
        row(main, R.id.rvAssortments, "Supermarkets").performClick()
        row(main, R.id.rvAvailableStores, "Fresh Market Marina")
        show(main, "8-assortment")
        val stores = main.findViewById<RecyclerView>(R.id.rvAvailableStores)
        val names = (0 until stores.childCount).map { texts(stores.getChildAt(it)) }.toString()
        assertTrue(names, !names.contains("Daily Bread"))
    }

    /** Job 9: a store tap opens its landing page with its on-sale products and categories. */
    @Test
    fun aStoreTapOpensItsLandingPageWithItsProducts() {
        val main = openStore()
        row(main, R.id.rvOnSale, "Bananas")
        row(main, R.id.rvCategories, "Fruits")
        show(main, "9-store")
    }

    /** Job 12: a search in a store, sent from the keyboard, lists the store's matching products. */
    @Test
    fun aSearchInAStoreListsItsMatchingProducts() {
        val main = openStore()
        main.findViewById<View>(R.id.search).performClick()
        val field = waitFor { main.findViewById<EditText>(R.id.search_edit_text)?.takeIf { it.isShown } }
        field.setText("banan")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        row(main, R.id.mSubcategoryProductList, "Bananas")
        show(main, "12-search")
    }

}
