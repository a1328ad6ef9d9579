package com.cymevo.retail.model.response

import com.cymevo.retail.model.CreditCard

/* The other accessor form of declarations in this package, for the callers using it. */

fun OnlineShoppingOrderResponse.getCreditCard(): CreditCard? = creditCard

val AvailableStoreResponse.toOnlineShoppingStore: OnlineShoppingStore
    get() = getToOnlineShoppingStore(this)

