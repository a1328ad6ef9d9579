package com.cymevo.retail.model.response

/**
 * A null list gives null rather than an empty list. Null items are still mapped, each to a
 * placeholder store.
 */
val List<AvailableStoreResponse?>?.toOnlineShoppingStores: List<OnlineShoppingStore>?
    get() = run { this?.map { item -> getToOnlineShoppingStore(item) } }


/**
 * A null store or storeInfo gives id -3, false flags and 0.0 fees. sheduledDeliveryOption defaults
 * to true. Distance prefers storeInfo over the top-level value. chainId is always null.
 */
fun getToOnlineShoppingStore(store: AvailableStoreResponse?): OnlineShoppingStore = OnlineShoppingStore(
    id = store?.storeInfo?.id ?: -3,
    logoUrl = store?.storeInfo?.logoUrl,
    name = store?.storeInfo?.name,
    nameLocalized = store?.storeInfo?.nameLocalized,
    address = store?.storeInfo?.address,
    addressLocalized = store?.storeInfo?.addressLocalized,
    chain = store?.storeInfo?.chain,
    distance = (store?.storeInfo?.distance ?: store?.distance),
    location = (store?.storeInfo?.location),
    qrCode = (store?.storeInfo?.qrCode),
    createAt = (store?.storeInfo?.createAt),
    updatedAt = (store?.storeInfo?.updatedAt),
    schedule = (store?.storeInfo?.schedule),
    imageUrl = (store?.storeInfo?.imageUrl),
    chainInfo = (store?.chainInfo),
    selectedStore = (store?.storeInfo?.selectedStore ?: false),
    phoneNumber = (store?.storeInfo?.phoneNumber),
    openDeliveryTime = (store?.openDeliveryTime),
    closeDeliveryTime = (store?.closeDeliveryTime),
    instantDeliveryFee = (store?.instantDeliveryFee ?: 0.0),
    instantDeliveryTime = (store?.instantDeliveryTime),
    instantDeliveryOption = (store?.instantDeliveryOption ?: false),
    serviceFee = (store?.serviceFee),
    minOrderAmount = (store?.minOrderAmount),
    paymentMethods = (store?.storeInfo?.paymentMethods ?: listOf()),
    storeDeliveryAreaId = (store?.storeDeliveryAreaId),
    timeslot = (store?.timeSlots),
    storeMinOrderAmount = (store?.storeInfo?.storeMinOrderAmount),
    skipDay = (store?.skipDay ?: false),
    skipTime = (store?.skipTime),
    skipSlot = (store?.skipSlot),
    skipDayCount = (store?.skipDayCount),
    sheduledDeliveryFee = (store?.sheduledDeliveryFee ?: 0.0),
    sheduledDeliveryOption = (store?.sheduledDeliveryOption ?: true),
    belowMinimumDeliveryFee = (store?.belowMinimumDeliveryFee ?: 0.0),
    constantDeliveryFee = (store?.constantDeliveryFee ?: 0.0),
    status = (store?.storeInfo?.status),
    active = (store?.storeInfo?.active ?: false),
    activeForOffline = (store?.storeInfo?.activeForOffline ?: false),
    activeForOnline = (store?.storeInfo?.activeForOnline ?: false),
    activeForPromotions = (store?.storeInfo?.activeForPromotions ?: false),
    lastAvailableSlot = (store?.lastAvailableSlot),
    lastAvailableSlotLocalized = (store?.lastAvailableSlotLocalized ?: null),
    freeText = (store?.storeInfo?.freeText),
    freeTextLocalized = (store?.storeInfo?.freeTextLocalized),
    allDay = (store?.allDay ?: false),
    isPremium = (store?.storeInfo?.isPremium ?: false),
    isOnSale = (store?.storeInfo?.isOnSale ?: false),
    isNew = (store?.isNew ?: false),
    storeAssortments = (store?.storeInfo?.storeAssortments),
    storeAssortmentIds = (store?.storeInfo?.storeAssortmentIds),
    storeAssortmentsLocalized = (store?.storeInfo?.storeAssortmentsLocalized),
    labels = (store?.storeInfo?.labels),
    workingInstantDeliveryHours = (store?.workingInstantDeliveryHours),
    isTopTrending = (store?.storeInfo?.isTopTrending ?: false),
    isNewlyAdded = (store?.storeInfo?.isNewlyAdded ?: false),
    cutOffEnabled = (store?.cutOffEnabled ?: false),
    cantOrderBelowMinimum = (store?.storeInfo?.cantOrderBelowMinimum ?: false),
    belowInstantDeliveryFee = (store?.belowInstantDeliveryFee ?: 0.0)
)

/** getToOnlineShoppingStore for the callers that read it as a property of the response. */
@get:JvmName("toOnlineShoppingStore")
val AvailableStoreResponse?.toOnlineShoppingStore get() = getToOnlineShoppingStore(this)
