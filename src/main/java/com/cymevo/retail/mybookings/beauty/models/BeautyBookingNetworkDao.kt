package com.cymevo.retail.mybookings.beauty.models

import com.cymevo.retail.model.CreditCard

/**
 * Arguments are passed by position in BeautyBooking's constructor order, so reordering or adding a
 * field there must be mirrored here.
 */
fun BeautyBookingNetworkDao.toBeautyBooking(): BeautyBooking {
    // A card is only built when all of its details are present
    fun getCreditCard():CreditCard?{
        if (transactionID!=null && cardNumber!=null && cardBrand!=null)
            return CreditCard(transactionID!!,cardNumber!!,cardBrand!!)
        else return null
    }

    // The three card fields become one CreditCard, or no card at all.
    return BeautyBooking(
        id,
        status,
        currency,
        walletRedemptionTotal,
        etgErrorCode,
        ratingChips,
        clientInfo,
        location,
        timeSlot,
        paymentMethod,
        appointments,
        promotions,
        redeemWallet,
        exclusiveDiscount,
        savedOnDiscounts,
        couponDiscount,
        totalQuantity,
        totalAmount,
        totalGross,
        grandTotal,
        totalVat,
        totalNet,
        client,
        createdAt,
        transportationFees,
        updatedAt,
        createdDate,
        acceptanceDate,
        completedAtDate,
        progressStartedDate,
        inProgress,
        getCreditCard(),
        recurrenceId,
        cancellationReason,
        rateSkipped,
        rating,
        availableForReorder,
        epg3DsData,
        isRecurringBooking
    )
}
