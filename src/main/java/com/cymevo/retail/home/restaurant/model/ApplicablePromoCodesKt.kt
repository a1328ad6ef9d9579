/*
 * Maps the network model to the parcelable ApplicablePromoCodes by passing every field across
 * unchanged, in constructor order.
 */
@file:JvmName("ApplicablePromoCodesKt")

package com.cymevo.retail.home.restaurant.model

fun ApplicablePromoCodesNetworkDao.toApplicablePromoCodes(): ApplicablePromoCodes {
    return ApplicablePromoCodes(
        title,
        titleLocalized,
        subTitle,
        subTitleLocalized,
        description,
        descriptionLocalized,
        conditions
    )
}
