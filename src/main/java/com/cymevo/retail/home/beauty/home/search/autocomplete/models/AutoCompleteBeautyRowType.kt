/*
 * ITEM and SECTION row kinds, referenced by AutoCompleteBeautyItemType's two objects.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.models

enum class AutoCompleteBeautyRowType {
    ITEM, SECTION
}
