package com.cymevo.retail.grocery

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A search in a store offers the trending searches, suggests its products as the name is typed, says when
 * none match until the next search, and, sent from the keyboard, lists the store's matching products, all of them first.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StoreSearchTest : GroceryRun() {

    @Test
    fun aSearchInAStoreListsItsMatchingProducts() {
        val main = openStore()
        main.findViewById<View>(R.id.search).performClick()
        val field = waitFor { main.findViewById<EditText>(R.id.search_edit_text)?.takeIf { it.isShown } }
        waitFor { main.findViewById<TextView>(R.id.trendingTitle)?.takeIf { it.isShown && it.text == "Trending searches" } }
        row(main, R.id.trendingRV, "Red Apples")
        field.setText("pizza")
        waitFor { main.findViewById<TextView>(R.id.emptyScreenProductName)?.takeIf { it.isShown && it.text.contains("pizza") } }
        field.setText("j")
        waitFor { main.findViewById<View>(R.id.nothingToShowView)?.takeIf { it.isShown } }
        assertFalse(main.findViewById<View>(R.id.emptyResultsScreen).isShown)
        field.setText("juice")
        row(main, R.id.trendingRV, "Orange Juice 1L")
        // Clearing the field brings back the trending searches.
        field.setText("")
        waitFor { main.findViewById<TextView>(R.id.trendingTitle)?.takeIf { it.isShown && it.text == "Trending searches" } }
        row(main, R.id.trendingRV, "Red Apples")
        field.setText("banan")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(row(main, R.id.mSubcategoryProductList, "Bananas").width > 0)
        assertEquals(listOf("All", "Fruits & Vegetables"), texts(main.findViewById(R.id.tabLayout)))
        show(main, "12-search")
    }
}
