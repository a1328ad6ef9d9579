/*
 * One mode of the shopping-list screen. execute applies that mode's view changes.
 */
package com.cymevo.retail.general.shoppingList.states

interface ListState {
    fun execute()
}
