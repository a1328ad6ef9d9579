/*
 * Extension that derives an optional CreditCard from a BookingInfo, exposed to Java through the
 * class BookingInfoKt.
 */
@file:JvmName("BookingInfoKt")

package com.cymevo.retail.model.venues

import com.cymevo.retail.model.CreditCard

/**
 * This returns null only when all three fields are null; otherwise all three are passed on, nulls
 * included.
 */
fun BookingInfo.getCreditCard(): CreditCard? =
    if (CardBrand == null && CardNumber == null && recurrenceId == null) null else CreditCard(
        recurrenceId,
        CardNumber,
        CardBrand
    )
