package com.cymevo.retail.grocery

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.storelisting.product.ProductDetailsImageCarouselFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * A product's tap opens its details: its price before and after the discount, origin, store, similar
 * items, whose tap shows that item (its back arrow the product before, which "Add to cart" then adds), and "you
 * may also like"; a sold-out product offers no "Add to cart" but alternatives; adding an age-restricted product
 * asks for the buyer's age first.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProductDetailsTest : GroceryRun() {

    @Test
    fun aProductShowsItsDetailsAndAnAgeRestrictedOneAsksForTheAge() {
        // A lighter yogurt in stock, the sold-out one's alternative.
        backend.data.array("products").add(backend.data.byId("products", "id", "d1-6291000000120").deepCopy().apply {
            addProperty("available", true)
            addProperty("stock", 40)
            getAsJsonObject("product").apply { addProperty("_id", "p1-6291000000137"); addProperty("barcode", 6291000000137L); addProperty("name", "Greek Yogurt 500g Light") }
        })
        val main = openStore()
        row(main, R.id.rvOnSale, "Bananas").performClick()
        val bananas = sheet(main).requireDialog()
        val details = bananas.window!!.decorView
        waitFor {
            texts(details).takeIf {
                it.containsAll(listOf("Bananas", "AED 5.5", "AED 6.5", "UAE", "Fresh Market Marina", "Similar items", "Red Apples",
                    "You may also like", "Cucumbers"))
            }
        }
        // The picture opens full screen; back returns to the details.
        tap(details.findViewById<View>(R.id.pager).findViewWithTag("slide:0"))
        val carousel = { sheet(main).childFragmentManager.fragments.any { it is ProductDetailsImageCarouselFragment } }
        waitFor { carousel().takeIf { it } }
        bananas.onBackPressed()
        waitFor { carousel().takeIf { !it } }
        assertTrue(bananas.isShowing)
        tap(rowIn(details.findViewById(R.id.rvSimilarItems), "Red Apples"))
        waitFor { details.findViewById<TextView>(R.id.productTitle).takeIf { it.text == "Red Apples" } }
        tap(views(details.findViewById(R.id.toolbar)).first { it is ImageButton })
        waitFor { details.findViewById<TextView>(R.id.productTitle).takeIf { it.text == "Bananas" } }
        details.findViewById<View>(R.id.applyButton).performClick()
        waitFor { main.findViewById<TextView>(R.id.textViewOnlineBasketTotalPrice)?.takeIf { it.isShown && it.text == "AED 5.50" } }
        rowIn(main.findViewById(R.id.rvStoresProductList), "Greek Yogurt 500g").performClick()
        val yogurt = waitFor { sheet(main).requireDialog().takeIf { it != bananas } }
        waitFor { texts(yogurt.window!!.decorView).takeIf { it.contains("Out of stock") } }
        assertFalse(yogurt.findViewById<View>(R.id.applyButton).isShown)
        tap(rowIn(yogurt.findViewById(R.id.rvSimilarItems), "Greek Yogurt 500g Light"))
        waitFor { yogurt.findViewById<TextView>(R.id.tvSimilarItemsHeader).takeIf { it.isShown && it.text == "Similar items" } }
        // The alternative is in stock: its price shows again.
        waitFor { yogurt.findViewById<TextView>(R.id.tvPrice).takeIf { it.isShown && it.text.isNotEmpty() } }
        yogurt.onBackPressed()
        rowIn(main.findViewById(R.id.rvStoresProductList), "Lager Beer 6 pack").performClick()
        waitFor { sheet(main).requireDialog().takeIf { it != bananas && it != yogurt } }.findViewById<View>(R.id.applyButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains("Age restriction") } }
    }
}
