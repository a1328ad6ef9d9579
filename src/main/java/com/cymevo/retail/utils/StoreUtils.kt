/*
 * Computes a store's delivery fee and converts store data between the network, database and
 * listing models. AvailableStoreResponse and OnlineShoppingStore are mapped to
 * OnlineStoreModel.CheckedInStore. Store, OnlineStore and OnlineShoppingStore are each mapped to
 * StoreListing. Most mappers accept a null receiver and fill the gaps with fixed defaults: id -3,
 * name "--", false for flags and an empty list for payment methods. The list conversion depends on
 * a per-item toOnlineShoppingStore from the model package and fails with NullPointerException if
 * any element converts to null.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.model.OnlineStore
import com.cymevo.retail.model.OnlineStoreModel
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.toOnlineShoppingStore
import com.cymevo.retail.model.response.AvailableStoreResponse
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.StoreListing
import java.math.BigDecimal

/**
 * Constant delivery fee plus either the below-minimum fee or the regular fee,
 * depending on whether the amount is under the store's minimum order amount.
 */
fun calculateServiceFee(store: OnlineShoppingStore?, amount: BigDecimal?, isInstantTypeDelivery: Boolean, customScheduledDeliveryFee: Double? = null): Double {
    // For instant delivery, customScheduledDeliveryFee is ignored. With constantDeliveryFee 2.0
    // and minOrderAmount 20.0, an amount of 15 gives 2.0 plus belowInstantDeliveryFee, and an
    // amount of 25 gives 2.0 plus instantDeliveryFee.
    return if (isInstantTypeDelivery) {
        // The Double minimum goes through toString so BigDecimal gets its short decimal text: 20.1
        // compares as 20.1, not as its long binary expansion. A null amount counts as zero, so any
        // positive minimum takes the below-minimum fee. With a null store the minimum is 0, zero
        // is not below it, and every fee falls back to 0.0, so the result is 0.0.
        if ((amount ?: BigDecimal.ZERO) < BigDecimal((store?.minOrderAmount ?: 0.0).toString()))
            (store?.constantDeliveryFee ?: 0.0)
                .plus(store?.belowInstantDeliveryFee ?: 0.0)
        else
            (store?.constantDeliveryFee ?: 0.0)
                .plus(store?.instantDeliveryFee ?: 0.0)
    } else {
        // In the scheduled branch the custom fee replaces only the regular scheduled fee, never
        // the below-minimum fee. With constant 1.5, minimum 30 and custom 4.0, an amount of 40
        // gives 5.5, and an amount of 10 gives 1.5 plus belowMinimumDeliveryFee.
        if ((amount ?: BigDecimal.ZERO) < BigDecimal((store?.minOrderAmount ?: 0.0).toString()))
            (store?.constantDeliveryFee ?: 0.0)
                .plus(store?.belowMinimumDeliveryFee ?: 0.0)
        else
            (store?.constantDeliveryFee ?: 0.0)
                .plus(customScheduledDeliveryFee ?: store?.sheduledDeliveryFee ?: 0.0)
    }
}

/**
 * Combines store identity fields from storeInfo and chain name and logo from chainInfo with
 * delivery settings read from the response itself. A null response still yields a CheckedInStore,
 * with id -3 and name "--".
 */
fun AvailableStoreResponse?.getToDBOnlineStore(): OnlineStoreModel.CheckedInStore {
    val storeInfo = this?.storeInfo
    val chainInfo = this?.chainInfo
    // logoUrl falls back to imageUrl. belowInstantDeliveryFee defaults to 0.0, while the other
    // fees stay null. skipDayCount defaults to 0.
    return OnlineStoreModel.CheckedInStore(
        id = storeInfo?.id ?: -3,
        chainId = chainInfo?.id,
        address = storeInfo?.address,
        addressLocalized = storeInfo?.addressLocalized,
        name = storeInfo?.name ?: "--",
        nameLocalized = storeInfo?.nameLocalized,
        logoUrl = storeInfo?.logoUrl ?: storeInfo?.imageUrl,
        imageUrl = storeInfo?.imageUrl,
        chainName = chainInfo?.name,
        chainLogoUrl = chainInfo?.logoUrl,
        openDeliveryTime = this?.openDeliveryTime,
        closeDeliveryTime = this?.closeDeliveryTime,
        minOrderAmount = this?.minOrderAmount,
        storeMinOrderAmount = storeInfo?.storeMinOrderAmount,
        instantDeliveryTime = this?.instantDeliveryTime,
        instantDeliveryOption = this?.instantDeliveryOption ?: false,
        serviceFee = this?.serviceFee,
        instantDeliveryFee = this?.instantDeliveryFee,
        timeslot = this?.timeSlots,
        skipTime = this?.skipTime,
        skipDay = this?.skipDay ?: false,
        allDay = this?.allDay ?: false,
        lastAvailableSlot = this?.lastAvailableSlot,
        lastAvailableSlotLocalized = this?.lastAvailableSlotLocalized,
        skipSlot = this?.skipSlot,
        isPremium = storeInfo?.isPremium ?: false,
        freeText = storeInfo?.freeText,
        freeTextLocalized = storeInfo?.freeTextLocalized,
        storeAssortments = storeInfo?.storeAssortments,
        storeAssortmentsLocalized = storeInfo?.storeAssortmentsLocalized,
        isOnSale = storeInfo?.isOnSale ?: false,
        storeDeliveryAreaId = this?.storeDeliveryAreaId,
        sheduledDeliveryFee = this?.sheduledDeliveryFee,
        belowMinimumDeliveryFee = this?.belowMinimumDeliveryFee,
        paymentMethods = storeInfo?.paymentMethods ?: listOf(),
        sheduledDeliveryOption = this?.sheduledDeliveryOption ?: false,
        constantDeliveryFee = this?.constantDeliveryFee,
        cantOrderBelowMinimum = storeInfo?.cantOrderBelowMinimum ?: false,
        active = storeInfo?.active ?: false,
        activeForOffline = storeInfo?.activeForOffline ?: false,
        activeForOnline = storeInfo?.activeForOnline ?: false,
        activeForPromotions = storeInfo?.activeForPromotions ?: false,
        workingInstantDeliveryHours = this?.workingInstantDeliveryHours,
        isTopTrending = storeInfo?.isTopTrending ?: false,
        isNewlyAdded = storeInfo?.isNewlyAdded ?: false,
        skipDayCount = this?.skipDayCount ?: 0,
        cutOffEnabled = this?.cutOffEnabled ?: false,
        belowInstantDeliveryFee = this?.belowInstantDeliveryFee ?: 0.0
    )
}

/**
 * Keeps the input order and size, and the result is always a new list. A single element whose
 * conversion returns null aborts the whole call.
 */
val List<OnlineStoreModel.CheckedInStore>.toOnlineShoppingStore: List<OnlineShoppingStore>
    get() = buildList {
        // The label is required because inside buildList, plain this is the list being built, not
        // the receiver list.
        this@toOnlineShoppingStore.forEach { checkedInStore ->
            add(checkedInStore.toOnlineShoppingStore!!)
        }
    }

/**
 * This Store variant passes neither storeDeliveryAreaId, paymentMethods nor phoneNumber, so those
 * are left to the StoreListing constructor. Only the country code is copied, not the whole
 * country.
 */
fun Store?.getToStoreListing() =
    StoreListing(
        id = this?.id ?: -3,
        logoUrl = this?.logoUrl,
        address = this?.address,
        addressLocalized = this?.addressLocalized,
        name = this?.name,
        nameLocalized = this?.nameLocalized,
        chain = this?.chain,
        distance = this?.distance,
        minimalBasketValue = this?.minimalBasketValue,
        location = this?.location,
        qrCode = this?.qrCode,
        createAt = this?.createAt,
        updatedAt = this?.updatedAt,
        schedule = this?.schedule,
        chainInfo = this?.chainInfo,
        imageUrl = this?.imageUrl,
        selectedStore = this?.selectedStore ?: false,
        cantOrderBelowMinimum = this?.cantOrderBelowMinimum ?: false,
        country = this?.country?.code
    )

/**
 * This OnlineStore variant also carries storeDeliveryAreaId, phoneNumber and paymentMethods, with
 * a null list replaced by an empty one.
 */
fun OnlineStore?.getToStoreListing() =
    StoreListing(
        id = this?.id ?: -3,
        logoUrl = this?.logoUrl,
        address = this?.address,
        addressLocalized = this?.addressLocalized,
        name = this?.name,
        nameLocalized = this?.nameLocalized,
        chain = this?.chain,
        distance = this?.distance,
        minimalBasketValue = this?.minimalBasketValue,
        location = this?.location,
        qrCode = this?.qrCode,
        createAt = this?.createAt,
        updatedAt = this?.updatedAt,
        schedule = this?.schedule,
        chainInfo = this?.chainInfo,
        imageUrl = this?.imageUrl,
        storeDeliveryAreaId = this?.storeDeliveryAreaId,
        paymentMethods = this?.paymentMethods ?: listOf(),
        selectedStore = this?.selectedStore ?: false,
        cantOrderBelowMinimum = this?.cantOrderBelowMinimum ?: false,
        country = this?.country?.code,
        phoneNumber = this?.phoneNumber
    )

/**
 * This variant passes no country, delivery area, payment methods or phone number, unlike the
 * OnlineStore mapping.
 */
fun OnlineShoppingStore?.getToStoreListing() =
    StoreListing(
        id = this?.id ?: -3,
        logoUrl = this?.logoUrl,
        address = this?.address,
        addressLocalized = this?.addressLocalized,
        name = this?.name,
        nameLocalized = this?.nameLocalized,
        chain = this?.chain,
        distance = this?.distance,
        minimalBasketValue = this?.minimalBasketValue,
        location = this?.location,
        qrCode = this?.qrCode,
        createAt = this?.createAt,
        updatedAt = this?.updatedAt,
        schedule = this?.schedule,
        chainInfo = this?.chainInfo,
        imageUrl = this?.imageUrl,
        selectedStore = this?.selectedStore ?: false,
        cantOrderBelowMinimum = this?.cantOrderBelowMinimum ?: false
    )

/** getToStoreListing for the callers that read it as a property. */
@get:JvmName("toStoreListing")
val OnlineShoppingStore?.toStoreListing get() = getToStoreListing()

/**
 * The receiver is non-null, so fields are copied as they are; only name, logoUrl and skipDayCount
 * get fallbacks. chainId comes from chain here, whereas the response mapping uses chainInfo.id.
 * This mapping copies isAddToOrderChecked but leaves out freeTextLocalized and
 * lastAvailableSlotLocalized, so a round trip through here drops those localized values.
 */
val OnlineShoppingStore.toDBOnlineStore: OnlineStoreModel.CheckedInStore
    get() = OnlineStoreModel.CheckedInStore(
        id = id,
        chainId = chain,
        address = address,
        addressLocalized = addressLocalized,
        name = name ?: "--",
        nameLocalized = nameLocalized,
        logoUrl = logoUrl ?: imageUrl,
        imageUrl = imageUrl,
        chainName = chainInfo?.name,
        chainLogoUrl = chainInfo?.logoUrl,
        openDeliveryTime = openDeliveryTime,
        closeDeliveryTime = closeDeliveryTime,
        minOrderAmount = minOrderAmount,
        storeMinOrderAmount = storeMinOrderAmount,
        instantDeliveryTime = instantDeliveryTime,
        instantDeliveryOption = instantDeliveryOption,
        serviceFee = serviceFee,
        instantDeliveryFee = instantDeliveryFee,
        timeslot = timeslot,
        skipTime = skipTime,
        skipDay = skipDay,
        allDay = allDay,
        lastAvailableSlot = lastAvailableSlot,
        skipSlot = skipSlot,
        isPremium = isPremium,
        freeText = freeText,
        storeAssortments = storeAssortments,
        storeAssortmentsLocalized = storeAssortmentsLocalized,
        isOnSale = isOnSale,
        storeDeliveryAreaId = storeDeliveryAreaId,
        sheduledDeliveryFee = sheduledDeliveryFee,
        belowMinimumDeliveryFee = belowMinimumDeliveryFee,
        paymentMethods = paymentMethods,
        sheduledDeliveryOption = sheduledDeliveryOption,
        constantDeliveryFee = constantDeliveryFee,
        cantOrderBelowMinimum = cantOrderBelowMinimum,
        active = active,
        activeForOffline = activeForOffline,
        activeForOnline = activeForOnline,
        isAddToOrderChecked = isAddToOrderChecked,
        workingInstantDeliveryHours = workingInstantDeliveryHours,
        isNewlyAdded = isNewlyAdded,
        isTopTrending = isTopTrending,
        skipDayCount = skipDayCount ?: 0,
        cutOffEnabled = cutOffEnabled,
        belowInstantDeliveryFee = belowInstantDeliveryFee,
        activeForPromotions = activeForPromotions,
    )

/** getToDBOnlineStore for the callers that read it as a property of the response. */
@get:JvmName("toDBOnlineStore")
val AvailableStoreResponse?.toDBOnlineStore get() = getToDBOnlineStore()
