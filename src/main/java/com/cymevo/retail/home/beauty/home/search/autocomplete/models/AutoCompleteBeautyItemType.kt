/*
 * Two row kinds, Section and Item, each tied to one AutoCompleteBeautyRowType value.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.models

sealed class AutoCompleteBeautyItemType(val value: AutoCompleteBeautyRowType) {

    object Section : AutoCompleteBeautyItemType(AutoCompleteBeautyRowType.SECTION)
    object Item : AutoCompleteBeautyItemType(AutoCompleteBeautyRowType.ITEM)
}
