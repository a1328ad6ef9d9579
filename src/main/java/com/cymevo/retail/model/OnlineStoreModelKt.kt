/*
 * Converts a nullable checked-in store into an OnlineShoppingStore, copying fields one by one. A
 * null store still yields an object: id becomes -3, flags false, fees 0.0, skipDayCount 0,
 * paymentMethods an empty list, and all other fields null.
 */
package com.cymevo.retail.model

import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.model.response.OnlineShoppingStore

/**
 * The receiver is nullable, so callers can read this on a null store without checking first. Every
 * access uses ?. and each non-null target field gets a fallback through ?:.
 */
val OnlineStoreModel.CheckedInStore?.toOnlineShoppingStore: OnlineShoppingStore get() {
    // A getter builds a new object on every read. ChainInfo gets chainId, chainName, two empty
    // strings and the logo URL in that order. chainId is also copied into chain, and ageChecked
    // feeds ageConfirmed.
    return OnlineShoppingStore(
        id = this?.id ?: -3,
        address = this?.address,
        addressLocalized = this?.addressLocalized,
        name = this?.name,
        nameLocalized = this?.nameLocalized,
        chainInfo = ChainInfo(
            this?.chainId, this?.chainName, "", "", this?.chainLogoUrl
        ),
        instantDeliveryFee = this?.instantDeliveryFee ?: 0.0,
        instantDeliveryOption = this?.instantDeliveryOption ?: false,
        timeslot = this?.timeslot,
        imageUrl = this?.imageUrl,
        instantDeliveryTime = this?.instantDeliveryTime,
        storeAssortments = this?.storeAssortments,
        storeAssortmentsLocalized = this?.storeAssortmentsLocalized,
        serviceFee = this?.serviceFee,
        skipTime = this?.skipTime,
        skipDay = this?.skipDay ?: false,
        allDay = this?.allDay ?: false,
        lastAvailableSlot = this?.lastAvailableSlot,
        freeText = this?.freeText,
        skipSlot = this?.skipSlot,
        isPremium = this?.isPremium ?: false,
        isOnSale = this?.isOnSale ?: false,
        storeDeliveryAreaId = this?.storeDeliveryAreaId,
        minOrderAmount = this?.minOrderAmount,
        storeMinOrderAmount = this?.storeMinOrderAmount,
        closeDeliveryTime = this?.closeDeliveryTime,
        openDeliveryTime = this?.openDeliveryTime,
        sheduledDeliveryFee = this?.sheduledDeliveryFee ?: 0.0,
        belowMinimumDeliveryFee = this?.belowMinimumDeliveryFee ?: 0.0,
        constantDeliveryFee = this?.constantDeliveryFee ?: 0.0,
        sheduledDeliveryOption = this?.sheduledDeliveryOption ?: false,
        paymentMethods = this?.paymentMethods ?: listOf(),
        ageConfirmed = this?.ageChecked ?: false,
        active = this?.active ?: false,
        activeForOffline = this?.activeForOffline ?: false,
        activeForOnline = this?.activeForOnline ?: false,
        activeForPromotions = this?.activeForPromotions ?: false,
        lastAvailableSlotLocalized = this?.lastAvailableSlotLocalized,
        freeTextLocalized = this?.freeTextLocalized,
        skipDayCount = this?.skipDayCount ?: 0,
        cutOffEnabled = this?.cutOffEnabled ?: false,
        chain = this?.chainId,
        workingInstantDeliveryHours = this?.workingInstantDeliveryHours,
        isTopTrending = this?.isTopTrending ?: false,
        isNewlyAdded = this?.isNewlyAdded ?: false,
        belowInstantDeliveryFee = this?.belowInstantDeliveryFee ?: 0.0,
        isAddToOrderChecked = this?.isAddToOrderChecked ?: false
    )
}
