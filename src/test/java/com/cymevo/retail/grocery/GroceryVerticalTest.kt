/*
 * Opens the Grocery vertical, picks Supermarkets and reads the list of available stores.
 */
package com.cymevo.retail.grocery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The Grocery vertical shows its assortments and the stores delivering to the place, each with its express delivery time. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GroceryVerticalTest : GroceryRun() {

    @Test
    fun theGroceryVerticalShowsItsAssortmentsAndTheStoresDeliveringHere() {
        val main = openGrocery()
        row(main, R.id.rvAssortments, "Supermarkets").performClick()
        val marina = texts(row(main, R.id.rvAvailableStores, "Fresh Market Marina"))
        show(main, "8-assortment")
        // The Marina store's row shows its express delivery time of 60 min.
        assertTrue(marina.toString(), marina.contains("60 min"))
        val stores = main.findViewById<RecyclerView>(R.id.rvAvailableStores)
        // Only the rows the list has laid out are read, joined into one string for the failure
        // message.
        val names = (0 until stores.childCount).map { texts(stores.getChildAt(it)) }.toString()
        // Daily Bread is absent here, though the home's Stores near you section lists Daily Bread
        // Marina.
        assertTrue(names, !names.contains("Daily Bread"))
    }
}
