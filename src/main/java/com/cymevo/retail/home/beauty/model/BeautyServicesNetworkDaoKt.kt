/*
 * Turns the network record into the BeautyServices model. Nested services and bundles go through
 * their own converters, all other fields are copied unchanged, and null lists stay null.
 */
@file:JvmName("BeautyServicesNetworkDaoKt")

package com.cymevo.retail.home.beauty.model

fun BeautyServicesNetworkDao.toBeautyService(): BeautyServices {
    return BeautyServices(
        id = id,
        services = services?.map { it.toService() },
        assortmentIds = this.assortmentIds,
        genders = this.genders,
        name = this.name,
        nameLocalized = this.nameLocalized,
        active = this.active,
        isBundle = this.isBundle,
        imageUrls = this.imageUrls,
        description = this.description,
        descriptionLocalized = this.descriptionLocalized,
        bundles = this.bundles?.map { it.toBeautyBundle() }

    )
}
