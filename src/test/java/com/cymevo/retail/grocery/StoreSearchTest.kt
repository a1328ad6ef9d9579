package com.cymevo.retail.grocery

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
        main.findViewById<View>(R.id.search).performClick()
        val field = waitFor { main.findViewById<EditText>(R.id.search_edit_text)?.takeIf { it.isShown } }
        field.setText("banan")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        row(main, R.id.mSubcategoryProductList, "Bananas")
        show(main, "12-search")
    }
}
