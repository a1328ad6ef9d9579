package com.cymevo.retail.grocery

import android.view.View
import com.cymevo.retail.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * Job 11: a product's tap opens its details: its price before and after the discount, origin, store, similar
 * items and "you may also like"; adding an age-restricted product asks for the buyer's age first.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProductDetailsTest : GroceryRun() {

    @Test
    fun aProductShowsItsDetailsAndAnAgeRestrictedOneAsksForTheAge() {
        val main = openStore()
        row(main, R.id.rvOnSale, "Bananas").performClick()
        val bananas = sheet(main).requireDialog()
        waitFor {
            texts(bananas.window!!.decorView)
                .takeIf { it.containsAll(listOf("Bananas", "5.5 AED", "6.5 AED", "UAE", "Fresh Market Marina", "Red Apples", "Cucumbers")) }
        }
        bananas.onBackPressed()
        rowIn(main.findViewById(R.id.rvStoresProductList), "Lager Beer 6 pack").performClick()
        waitFor { sheet(main).requireDialog().takeIf { it != bananas } }.findViewById<View>(R.id.applyButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains("Age restriction") } }
    }
}
