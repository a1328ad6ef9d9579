/*
 * Converts a ServicesNetworkDao into the Services model, and the JvmName annotation fixes the Java
 * class name for this top-level function.
 */
@file:JvmName("ServicesNetworkDaoKt")

package com.cymevo.retail.home.beauty.model

/**
 * Arguments are positional, so their order must match the parameter order of the Services
 * constructor.
 */
fun ServicesNetworkDao.toService() = Services(
    this.id,
    this.bundleId,
    this.active,
    this.pricingType,
    this.allStaff,
    this.name,
    this.nameLocalized,
    this.description,
    this.category,
    this.subCategory,
    this.price,
    this.exclusivePrice,
    this.duration,
    this.descriptionLocalized,
    this.customPricing,
    this.genderWiseImageUrls,
    this.genders,
    this.staff,
    this.location,
    this.customPricingId,
    this.promoLables,
    this.exclusivePromoLables,
    this.averageRating,
    this.serviceOptions
)
