/*
 * One autocomplete row: ItemView uses id, label, highlightText and secondaryInfo; SectionView uses
 * only label.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete.models

data class AutoCompleteBeautyItemViewModel(
    val id: Long,
    val label: String,
    val group: String,
    val itemType: AutoCompleteBeautyItemType,
    val highlightText: String,
    val secondaryInfo: String? = null
)
