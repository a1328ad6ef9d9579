/*
 * Builds an option from its network form, taking key from the parent filter.
 */
@file:JvmName("BeautyFilterOptionsKt")

package com.cymevo.retail.home.beauty.model

fun BeautyFilterOptionsNetworkDao.toBeautyFilterOptions(
    key: String
) = BeautyFilterOptions(
    name,
    nameLocalized,
    key,
    value
)
