package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.CreditCard
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Returns a card only when transactionID, cardNumber and cardBrand are all present. If any one is
 * missing, the result is null.
 */
fun RestaurantOrderResponse.getCreditCard(): CreditCard?{
    return if (transactionID != null && cardNumber != null && cardBrand != null){
        CreditCard(transactionID,cardNumber,cardBrand)

    }else null

}

fun RestaurantOrderResponse.recalculate(){
    // grandTotal is totalGross + serviceFee − walletRedemptionTotal, with a missing fee or
    // redemption counted as zero. It stays null when totalGross is null.
    grandTotal = totalGross
        ?.let {
            it.add(serviceFee ?: BigDecimal.ZERO).subtract(walletRedemptionTotal ?: BigDecimal.ZERO)
        }
    val vatComponent = BigDecimal.ONE.add(vat ?: BigDecimal.ZERO)

    // vat is a fraction. For example, vat 0.05 and grandTotal 105.00 give net 100.00 and vatNumber
    // 5.00. The net is rounded to 2 places half-up, so vatNumber takes up the rounding.
    val netTotal = grandTotal?.divide(vatComponent, 2, RoundingMode.HALF_UP)

    vatNumber = grandTotal?.subtract(netTotal ?: BigDecimal.ZERO)

}

/**
 * The last six arguments are positional, so their order must match the constructor's parameter
 * order.
 */
fun RestaurantOrderResponseNetworkDuo.toRestaurantOrderResponse(): RestaurantOrderResponse {
    return RestaurantOrderResponse(
        id = id,
        client = client,
        status = status,
        items = items,
        deliveryAddress = deliveryAddress,
        deliveryAddressComponents = deliveryAddressComponents,
        restaurantDeliveryAreaId = restaurantDeliveryAreaId,
        restaurant = restaurant,
        deliveryTimeSlot = deliveryTimeSlot,
        scheduledDeliveryDate = scheduledDeliveryDate,
        expressDeliveryDate = expressDeliveryDate,
        expressDeliveryOption = expressDeliveryOption,
        paymentMethod = paymentMethod,
        vat = vat,
        currency = currency,
        currencyLocalized = currencyLocalized,
        totalGross = totalGross,
        totalNet = totalNet,
        totalVat = totalVat,
        serviceFee = serviceFee,
        recurrencePayment = recurrencePayment,
        transactionID = transactionID,
        recurrenceId = recurrenceId,
        cardNumber = cardNumber,
        cardBrand = cardBrand,
        promotions = promotions,
        totalCost = totalCost,
        totalQuantity = totalQuantity,
        placementDate = placementDate,
        acceptenceDate = acceptenceDate,
        paymentDate = paymentDate,
        enRoutedDate = enRoutedDate,
        deliveredDate = deliveredDate,
        undeliveredDate = undeliveredDate,
        walletRedemptionTotal = walletRedemptionTotal,
        availableForReorder = availableForReorder,
        inProgress,
        null,
        null,
        skipRating,
        rating,
        cancellationReason
    )

}
