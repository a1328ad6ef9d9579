/*
 * Results mode of the shopping-list screen. It hides the add button, switches the search view from
 * its shadow to its result list, and shows the menu item. The view stays in whatever visibility it
 * was already in.
 */
package com.cymevo.retail.general.shoppingList.states

import android.view.MenuItem
import android.view.View

import com.cymevo.retail.general.views.CustomShoppingListAutocompleteView
import com.cymevo.retail.utils.invisible
import com.google.android.material.button.MaterialButton

class InResults(private val fullSearchView: CustomShoppingListAutocompleteView, private val addBtn: MaterialButton, private val menuItem: MenuItem) : ListState {

    override fun execute() {
        // The button is hidden only while it is VISIBLE. A button in any other visibility is left
        // untouched.
        if(addBtn.visibility == View.VISIBLE) { addBtn.invisible() }
        fullSearchView.hideShadowAndShowList()
        menuItem.isVisible = true
    }
}
