/*
 * Three constants with no data; a screen holds exactly one of them.
 */
package com.cymevo.retail.model.enums

enum class CategoryViewStates{
    NOTHING,
    EMPTY_LIST,
    LOADED
}
