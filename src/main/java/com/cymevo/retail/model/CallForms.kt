package com.cymevo.retail.model

import com.cymevo.retail.model.OnlineBasketModel.BasketProductEntity
import com.cymevo.retail.model.response.OnlineOrder

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun addProductPromotion(list: List<Promotion>, product: BasketProductEntity) =
    list.addProductPromotion(product)

fun addProductPromotion2(list: List<OnlinePromoModel.Promotion>, product: BasketProductEntity) =
    list.addProductPromotion2(product)

fun addressToDisplayInToolbar(place: Place): String = place.addressToDisplayInToolbar()

fun closeOn(workDay: WorkDay?) = workDay.closeOn()

fun mapToProductForReorderPairV2(list: List<OnlineOrder>) = list.mapToProductForReorderPairV2()

fun openOn(workDay: WorkDay?) = workDay.openOn()
