/*
 * Switches the shopping-list screen between its list, search and results modes. Each mode is a
 * ListState built once over the same search view, button and menu item. Calling setState picks the
 * matching instance and runs its execute.
 */
package com.cymevo.retail.general.shoppingList.states

import android.view.MenuItem

import com.cymevo.retail.general.views.CustomShoppingListAutocompleteView
import com.google.android.material.button.MaterialButton

class ListsStateMachine(fullSearchView: CustomShoppingListAutocompleteView, addBtn: MaterialButton, menuItem: MenuItem) {
    private val searchState: ListState = InSearch(fullSearchView,addBtn, menuItem)
    private val resultsState: ListState = InResults(fullSearchView,addBtn, menuItem)
    private val inListState: ListState = InList(fullSearchView,addBtn, menuItem)

    /**
     * This starts as the list state, but nothing is applied to the views until the first setState
     * call.
     */
    private var currentState: ListState = inListState

    /**
     * The check matches on the runtime type of currentState. Each branch runs the stored instance
     * of that type, so the effect equals currentState.execute().
     */
    private fun start() {
        when(currentState){
            is InList -> inListState.execute()
            is InSearch -> searchState.execute()
            is InResults -> resultsState.execute()
        }
    }

    fun getState(): ListState = currentState

    /**
     * The state is reapplied even if it is unchanged. For example, calling setState(SEARCH) twice
     * runs InSearch.execute twice.
     */
    fun setState(state: States){
        currentState = when(state) {
            States.LIST -> inListState
            States.SEARCH -> searchState
            States.RESULT -> resultsState
        }
        start()
    }
}
