/*
 * Four constants with no fields, selecting the scope of a search flow.
 */
package com.cymevo.retail.model.enums

enum class SearchFlowType() {
    DISCOUNT,
    ONLINE,
    ONLINE_GLOBAL,
    ONLINE_SEARCH

}
