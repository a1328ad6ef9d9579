package com.cymevo.retail.model

import com.cymevo.retail.model.OnlineBasketModel.BasketProductEntity
import com.cymevo.retail.model.response.OnlineOrder

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun closeOn(workDay: WorkDay?) = workDay.closeOn()

fun openOn(workDay: WorkDay?) = workDay.openOn()
