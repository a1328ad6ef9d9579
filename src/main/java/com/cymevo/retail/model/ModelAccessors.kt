package com.cymevo.retail.model

import com.cymevo.retail.model.response.OnlineShoppingStore
import java.math.BigDecimal

/* The other accessor form of extensions declared in this package, for the callers using it. */

val OrderProduct.safePickedSize: BigDecimal get() = getSafePickedSize()

