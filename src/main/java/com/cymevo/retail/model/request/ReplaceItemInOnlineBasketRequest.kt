/*
 * Request body pairing a barcode with a quantity kept as BigDecimal, so fractional amounts stay
 * exact.
 */
package com.cymevo.retail.model.request

import java.math.BigDecimal

data class ReplaceItemInOnlineBasketRequest(

        val barcode: Long,
        val quantity: BigDecimal

)
