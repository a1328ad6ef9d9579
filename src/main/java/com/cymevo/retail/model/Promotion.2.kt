package com.cymevo.retail.model

import com.cymevo.retail.model.response.OnlineShoppingPromoCode

/**
 * Null diffs count as zero, so a promotion with no diffs counts as applied.
 */
fun Promotion.checkIfApplied() = (discountAmountDiff ?: 0) <= 0 && (discountValueDiff ?: 0.0) <= 0.0

/**
 * Null id becomes empty; subtitle, description, color and both diffs are always null.
 */
fun OnlineShoppingPromoCode.toOnlinePromotion(storeId: Int): OnlinePromoModel.Promotion =
    OnlinePromoModel.Promotion(
        id.orEmpty(),
        priority,
        status,
        enabled,
        storeId,
        type,
        name,
        title = title,
        subTitle = null,
        description = null,
        discountValueDiff = null,
        discountAmountDiff = null,
        color = null,
        endDate = endDate,
        conditions = conditions,
    )

/**
 * Missing type defaults to coupon, priority to 0, status to an empty string.
 */
fun OnlinePromoModel.Promotion.toPromotion(): OnlineShoppingPromoCode =
    OnlineShoppingPromoCode(
        id,
        0,
        type ?: PromoType.coupon,
        name,
        title,
        0,
        null,
        endDate,
        priority ?: 0,
        status.orEmpty(),
        enabled,
        "",
        null,
        conditions,
    )

/**
 * A null storeId becomes 0.
 */
fun Promotion.toOnlinePromotion(): OnlinePromoModel.Promotion =
    OnlinePromoModel.Promotion(
        id,
        priority,
        status,
        enabled,
        storeId?.toInt() ?: 0,
        type,
        name,
        title = title,
        titleLocalized = titleLocalized,
        subTitle = subTitle,
        subTitleLocalized = subTitleLocalized,
        description = description,
        discountValueDiff = discountValueDiff,
        discountAmountDiff = discountAmountDiff,
        color = color,
        endDate = endDate,
        conditions = conditions,
    )
