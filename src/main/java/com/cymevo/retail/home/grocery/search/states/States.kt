/*
 * Lists the four search screen layouts SearchStateMachine switches between.
 */
package com.cymevo.retail.home.grocery.search.states

enum class States {
    RECENT_TRENDING,
    SEARCH,
    EMPTY_RESULT,
    TO_SHORT_WORD
}
