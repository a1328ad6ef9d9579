package com.cymevo.retail.home.restaurant.model

import android.content.Context
import android.widget.ImageView
import com.cymevo.retail.utils.DayTimeSlot

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun calculateAddMoreAmount(restaurant: Restaurant, totalBasketAmount: Double) =
    restaurant.calculateAddMoreAmount(totalBasketAmount)

fun getNextDeliveryTimeSlot(restaurant: Restaurant): DayTimeSlot? =
    restaurant.getNextDeliveryTimeSlot()

fun isExpressDeliveryDate(restaurant: Restaurant): Boolean = restaurant.isExpressDeliveryDate()

fun isRestaurantOpen(restaurant: Restaurant): Boolean = restaurant.isRestaurantOpen()
