/*
 * Converts the network model into the parcelable one, mapping each list element with its own
 * converter; a null visitAgain stays null.
 */
@file:JvmName("BeautyFilterAndVisitAgainKt")

package com.cymevo.retail.home.beauty.model

fun BeautyFilterAndVisitAgainNetworkDao.toBeautyFilterAndVisitAgain() = BeautyFilterAndVisitAgain(
    sortOptions = this.sortOptions.map { it.toSortOption() },
    filters = this.filters.map { it.toBeautyFilter() },
    visitAgain = this.visitAgain?.map { it.toBeautyAvailableLocations() },
    availableLocationIds = this.availableLocationIds
)
