/*
 * Keys for ListsStateMachine.setState. Each key maps to one stored ListState instance.
 */
package com.cymevo.retail.general.shoppingList.states

enum class States {
    LIST,
    SEARCH,
    RESULT
}
