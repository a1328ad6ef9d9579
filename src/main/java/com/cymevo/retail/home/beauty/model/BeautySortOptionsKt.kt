/*
 * Builds a BeautySortOption from its network form by copying every field. It also generates a
 * fresh random UUID as the id, so converting the same record twice gives two different ids.
 */
@file:JvmName("BeautySortOptionsKt")

package com.cymevo.retail.home.beauty.model

import java.util.UUID

fun BeautySortOptionsNetworkDao.toSortOption(): BeautySortOption{
    return BeautySortOption(
        id = UUID.randomUUID().toString(),
        name = this.name,
        nameLocalized = this.nameLocalized,
        sortOrder = this.sortOrder,
        sortBy = this.sortBy
    )
}
