/*
 * Classifies filters by their range and multi-select flags, and converts a network filter into the
 * parcelable model.
 */
@file:JvmName("RestaurantFilterKt")

package com.cymevo.retail.home.restaurant.model

/**
 * A filter with both flags set matches none of these three kinds.
 */
val RestaurantFilter.isRangeSelectFilter: Boolean
    get() {
        return isRangeFilter && !multiSelect
    }

val RestaurantFilter.isMultiSelectFilter: Boolean
    get() {
        return !isRangeFilter && multiSelect
    }

val RestaurantFilter.isSingleSelectFilter: Boolean
    get() {
        return !isRangeFilter && !multiSelect
    }

/**
 * The key also serves as the id, and every option is converted with that key. A missing option
 * list becomes empty, and missing range or searchable flags become false.
 */
fun RestaurantFilterNetworkDao.toRestaurantFilter() = RestaurantFilter(
    id = key,
    name = name,
    nameLocalized = nameLocalized,
    multiSelect = multiSelect,
    key = key,
    options = options?.map { it.toRestaurantFilterOptions(key) } ?: emptyList(),
    minLimitOption = minLimitOption?.toRestaurantFilterOptions(key),
    maxLimitOption = maxLimitOption?.toRestaurantFilterOptions(key),
    minSelectOption = minLimitOption?.toRestaurantFilterOptions(key),
    maxSelectOption = maxLimitOption?.toRestaurantFilterOptions(key),
    isRangeFilter = isRange ?: false,
    isSearchable = isSearchable ?: false
)
