/*
 * Maps a network filter, giving every option the filter's own key.
 */
@file:JvmName("BeautyFilterKt")

package com.cymevo.retail.home.beauty.model

fun BeautyFilterNetworkDao.toBeautyFilter() = BeautyFilter(
    key,
    name,
    nameLocalized,
    multiSelect,
    options.map { it.toBeautyFilterOptions(key) }
)
