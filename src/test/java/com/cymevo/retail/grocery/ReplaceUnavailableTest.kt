/*
 * Signs in the user whose cart holds a sold-out line and opens that line's replacement screen. It
 * then searches for milk, selects a result and saves. The checks cover both sides: the cart lists
 * the replacement among its available lines and hides the sold-out list. The user's only backend
 * basket holds the remaining line followed by the replacement.
 */
package com.cymevo.retail.grocery

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The cart's sold-out line opens its replacement, whose own name finds nothing in stock; a
 * searched product replaces it in the cart and in the backend's basket.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ReplaceUnavailableTest : GroceryRun() {

    @Test
    fun aSoldOutLineIsReplacedByASearchedProduct() {
        val main = openStore()
        signIn(main, "501234652")
        openTab(main, R.id.tab_online_shopping)
        openCart(main)
        row(main, R.id.bucketListSold, "Greek Yogurt 500g").findViewById<View>(R.id.productItem).performClick()
        shown<View>(main, R.id.llEmptyList)
        val search = main.findViewById<EditText>(R.id.etSearch)
        search.setText("milk")
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key on the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        row(main, R.id.rvResults, "Fresh Milk 1L").findViewById<View>(R.id.cbProductSelected).performClick()
        show(main, "18-replacement")
        // Save is clicked only after it reports enabled, which follows the selection above.
        waitFor { main.findViewById<View>(R.id.btnSave).takeIf { it.isEnabled } }.performClick()
        row(main, R.id.bucketList, "Fresh Milk 1L")
        show(main, "18-cart")
        // The sold-out section must be GONE, not just empty or invisible.
        assertEquals(View.GONE, main.findViewById<View>(R.id.bucketListSold).visibility)
        assertEquals(listOf("Cheddar Cheese 200g", "Fresh Milk 1L"),
            ownedBy("baskets", "501234652").single().getAsJsonArray("products").map { it.asJsonObject.get("name").asString })
    }
}
