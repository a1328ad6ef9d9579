/*
 * Signs in a client whose cart already holds Cheddar Cheese 200g and opens that line's
 * instructions. It picks a replacement from the replacement search and saves it with a comment. It
 * then reads the backend's basket until the instructions arrive.
 */
package com.cymevo.retail.grocery

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A cart line's instructions for when it is out of stock, a replacement picked on the
 * replacement search and a comment, saved and sent with the backend's basket.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class InstructionsTest : GroceryRun() {

    @Test
    fun aLinesInstructionsWithAPickedReplacementReachTheBasket() {
        val main = openStore()
        // This client's cart holds the cheddar line that the steps below open.
        signIn(main, "501234651")
        openTab(main, R.id.tab_online_shopping)
        openCart(main)
        row(main, R.id.bucketList, "Cheddar Cheese 200g").findViewById<View>(R.id.tvInstructions).performClick()
        shown<View>(main, R.id.tvSearchReplacementOption).performClick()
        // The search for the product's own name shows first.
        shown<View>(main, R.id.llEmptyList)
        val search = main.findViewById<EditText>(R.id.etSearch)
        search.setText("milk")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The checkbox picks Fresh Milk 1L as the replacement.
        row(main, R.id.rvResults, "Fresh Milk 1L").findViewById<View>(R.id.cbProductSelected).performClick()
        // Waits for a shown toolbar whose save item is visible, then saves the pick.
        val toolbar = waitFor { views(main.window.decorView).filterIsInstance<Toolbar>().firstOrNull { it.isShown && it.menu.findItem(R.id.action_save)?.isVisible == true } }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        shown<EditText>(main, R.id.etComment).setText("Same brand please")
        show(main, "17-instructions")
        main.findViewById<View>(R.id.btnSave).performClick()
        // Once saved, the cart line offers Edit instructions.
        row(main, R.id.bucketList, "Edit instructions")
        show(main, "17-cart")
        // The basket updates after the save, so its cheddar product is read until its instructions
        // are a JSON object.
        val instructions = waitFor {
            ownedBy("baskets", "501234651").single().getAsJsonArray("products")
                .first { it.asJsonObject.get("name").asString == "Cheddar Cheese 200g" }.asJsonObject.get("instructions").takeIf { it.isJsonObject }?.asJsonObject
        }
        assertEquals("items-list", instructions.get("type").asString)
        assertEquals("Same brand please", instructions.get("comment").asString)
        // The single replacement item is the picked milk, matched by its barcode.
        assertEquals(6291000000059L, instructions.getAsJsonArray("items").single().asJsonObject.get("barcode").asLong)
    }
}
