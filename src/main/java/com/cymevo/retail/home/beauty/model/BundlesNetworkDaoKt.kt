/*
 * Converts between the bundle models along the path network DAO → Bundles → BundlesFromCart, plus
 * the per-service conversion used for the nested list. Each function copies fields by name and
 * does no validation.
 */
@file:JvmName("BundlesNetworkDaoKt")

package com.cymevo.retail.home.beauty.model

fun BundlesNetworkDao.toBeautyBundle() = Bundles(
    id = id,
    active = active,
    name = name,
    nameLocalized = nameLocalized,
    imageUrl = imageUrl,
    description = description,
    descriptionLocalized = descriptionLocalized,
    category = category,
    subCategory = subCategory,
    price = price,
    locationId = locationId,
    servicesLimit = servicesLimit,
    startDate = startDate,
    endDate = endDate,
    exclusivePrice=exclusivePrice,
    servicesInsideBundle = servicesInsideBundle.map { it.toBeautyServiceBundle() },
    promoLables=promoLables,
    exclusivePromoLables=exclusivePromoLables,
    averageRating=averageRating
)

fun Bundles.toBeautyBundlesFromCart() =
    BundlesFromCart(
        id =id,
        bundleId =id,
        price = price,
        active = active,
        services = servicesInsideBundle,
        imageUrl = imageUrl,
        description = description,
        descriptionLocalized = descriptionLocalized,
        startDate = startDate,
        endDate = endDate,
        name = name,
        exclusivePrice=exclusivePrice,
        promoLables=promoLables,
        exclusivePromoLables=exclusivePromoLables,
        nameLocalized = nameLocalized
    )

/**
 * Copies six fields, and toBeautyBundle applies this to every element of the nested services list.
 */
fun ServiceInsideBundleNetworkDao.toBeautyServiceBundle() = ServiceInsideBundle(
    id = id,
    name = name,
    descriptionLocalized=descriptionLocalized,
    nameLocalized=nameLocalized,
    description = description,
    duration = duration,
)
