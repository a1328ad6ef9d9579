/*
 * Converts between Promotion and the BannerData variants shown as banners, and wraps CleverTap
 * display units as banners. toBannerData and toPromotion pass 22 values by position, so they rely
 * on both constructors declaring them in exactly this order. Swapping two parameters of the same
 * type would still compile but silently exchange their values.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.model.Promotion
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent

/**
 * Each read of this property builds a new PromotionBanner; nothing is cached.
 */
val Promotion.toBannerData: BannerData.PromotionBanner get() =
    BannerData.PromotionBanner(
        id,
        priority,
        status,
        enabled,
        storeId,
        type,
        name,
        nameLocalized,
        title,
        titleLocalized,
        subTitle,
        subTitleLocalized,
        description,
        descriptionLocalized,
        discountValueDiff,
        discountAmountDiff,
        imageUrls,
        color,
        endDate,
        popupImageUrl,
        conditions,
        tempImage
    )

/**
 * Keeps only imageUrls and drops every other promotion field.
 */
val Promotion.toImageBannerData: BannerData.ImageBanner get() =
    BannerData.ImageBanner(imageUrls)

/**
 * This is the inverse of toBannerData and has the same order requirement, so both lists must
 * change together.
 */
val BannerData.PromotionBanner.toPromotion: Promotion get() =
    Promotion(
        id,
        priority,
        status,
        enabled,
        storeId,
        type,
        name,
        nameLocalized,
        title,
        titleLocalized,
        subTitle,
        subTitleLocalized,
        description,
        descriptionLocalized,
        discountValueDiff,
        discountAmountDiff,
        imageUrls,
        color,
        endDate,
        popupImageUrl,
        conditions,
        tempImage
    )

/**
 * Uses named arguments, so parameter order doesn't matter here. unitId defaults to the empty
 * string when the caller passes none.
 */
fun CleverTapDisplayUnitContent.toBannerData(unitId: String = "") =
    BannerData.CleverTapBanner(
        title = title,
        titleColor = titleColor,
        message = message,
        messageColor = messageColor,
        media = media,
        contentType = contentType,
        posterUrl = posterUrl,
        actionUrl = actionUrl,
        icon = icon,
        error = error,
        unitId = unitId
    )
