/*
 * Search mode of the shopping-list screen. It shows the search view, opens the keyboard for it,
 * and shows the shadow in place of the list. It also hides the add button and shows the menu item.
 */
package com.cymevo.retail.general.shoppingList.states

import android.view.MenuItem

import com.cymevo.retail.general.views.CustomShoppingListAutocompleteView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.visible
import com.google.android.material.button.MaterialButton

class InSearch(private val fullSearchView: CustomShoppingListAutocompleteView, private val addBtn: MaterialButton, private val menuItem: MenuItem) : ListState {

    override fun execute() {
        fullSearchView.visible()
        fullSearchView.showKeyboard()
        fullSearchView.hideListAndShowShadow()
        addBtn.invisible()
        menuItem.isVisible = true
    }
}
