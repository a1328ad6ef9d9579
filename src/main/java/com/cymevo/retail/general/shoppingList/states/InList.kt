/*
 * List mode of the shopping-list screen. It shows the add button, hides the search view and its
 * keyboard, and hides the menu item. Each call to execute reapplies these changes to the views
 * that all three states share.
 */
package com.cymevo.retail.general.shoppingList.states

import android.view.MenuItem

import com.cymevo.retail.general.views.CustomShoppingListAutocompleteView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.visible
import com.google.android.material.button.MaterialButton

class InList(private val fullSearchView: CustomShoppingListAutocompleteView, private val addBtn: MaterialButton, private val menuItem: MenuItem) : ListState {

    override fun execute() {
        addBtn.visible()
        fullSearchView.invisible()
        fullSearchView.hideKeyboard()
        menuItem.isVisible = false
    }
}
