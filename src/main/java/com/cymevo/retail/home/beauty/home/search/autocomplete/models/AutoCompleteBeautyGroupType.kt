/*
 * Numeric group values; ItemView matches item ids against them to pick icons.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.models

enum class AutoCompleteBeautyGroupType(val groupValue: Long) {

    VENUE(1),
    SERVICE(2)
}
