/*
 * Models a restaurant order as it arrives in JSON, with Gson names for the transaction and card
 * fields, and as it is passed between Android components in a Parcel. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order. Each nullable non-string,
 * non-BigDecimal field is preceded by an int flag, 0 for null and 1 for present. The mapping from
 * the network model leaves grandTotal and vatNumber null, so recalculate must run afterwards to
 * fill them. getCreditCard bundles the three card fields only when all of them are present.
 */
package com.cymevo.retail.home.restaurant.model

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.OrderPromotions
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.Localizable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.parcelableCreator

/**
 * walletRedemptionTotal, vatNumber and grandTotal are var so that recalculate can overwrite them
 * in place; every other field is fixed at construction. The Boolean fields with defaults fall back
 * to false when Gson or a caller omits them.
 */
data class RestaurantOrderResponse(
    val id: Long,
    val client: String?,
    val status: OnlineOrderStatusEnum?,
    val items: List<RestaurantOrder>,
    val deliveryAddress: String?,
    val deliveryAddressComponents: DeliveryAddressComponents?,
    val restaurantDeliveryAreaId: Long?,
    val restaurant: RestaurantInfo?,
    val deliveryTimeSlot: DayTimeSlot?,
    val scheduledDeliveryDate: String?,
    val expressDeliveryDate: String?,
    val expressDeliveryOption: Boolean = false,
    val paymentMethod: PaymentMethods,
    val vat: BigDecimal?,
    val currency: String?,
    val currencyLocalized: LocalizedString?,
    val totalGross: BigDecimal?,
    val totalNet: BigDecimal?,
    val totalVat: BigDecimal?,
    val serviceFee: BigDecimal?,
    val recurrencePayment: Boolean?,
    @SerializedName("TransactionID") val transactionID: String?,
    val recurrenceId: String?,
    @SerializedName("CardNumber") val cardNumber: String?,
    @SerializedName("CardBrand") val cardBrand: String?,
    val promotions: OrderPromotions? = null,
    val totalCost: BigDecimal?,
    val totalQuantity: BigDecimal?,
    val placementDate: String?,
    val acceptenceDate: String?,
    val paymentDate: String?,
    val enRoutedDate: String?,
    val deliveredDate: String?,
    val undeliveredDate: String?,
    var walletRedemptionTotal: BigDecimal?,
    val availableForReorder: Boolean = false,
    val inProgress: Boolean = false,
    var vatNumber: BigDecimal?,
    var grandTotal: BigDecimal?,
    val skipRating: Boolean,
    val rating: Double?,
    val cancellationReason: String?,
) : Parcelable, Localizable {
    // Reads values strictly in the order writeToParcel writes them, so adding, removing or
    // reordering a field in one place without the other shifts every later read. A leading int of
    // 0 yields null without reading a value; any other int means a value follows. Enums are
    // restored by name with valueOf, so a name with no matching constant throws. paymentMethod has
    // no flag because it is non-null and its name is always written.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { OnlineOrderStatusEnum.valueOf(parcel.readString()!!) },
        mutableListOf<RestaurantOrder>().apply { repeat(parcel.readInt()) { add(RestaurantOrder.CREATOR.createFromParcel(parcel)) } },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<DeliveryAddressComponents>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<RestaurantInfo>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { DayTimeSlot.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        PaymentMethods.valueOf(parcel.readString()!!),
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { LocalizedString.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { OrderPromotions.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(client)
        // Writes the enum's name rather than its ordinal, so reordering the enum constants does
        // not change how stored parcels decode.
        if (status == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeString(status.name) }
        // The count goes first so that the reader's repeat knows how many item records to decode,
        // and an empty list writes just 0.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(deliveryAddress)
        if (deliveryAddressComponents == null) parcel.writeInt(0) else { parcel.writeInt(1); deliveryAddressComponents.writeToParcel(parcel, flags) }
        if (restaurantDeliveryAreaId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(restaurantDeliveryAreaId) }
        if (restaurant == null) parcel.writeInt(0) else { parcel.writeInt(1); restaurant.writeToParcel(parcel, flags) }
        if (deliveryTimeSlot == null) parcel.writeInt(0) else { parcel.writeInt(1); deliveryTimeSlot.writeToParcel(parcel, flags) }
        parcel.writeString(scheduledDeliveryDate)
        parcel.writeString(expressDeliveryDate)
        // Non-null Booleans are stored as a single int, 1 or 0, with no presence flag.
        parcel.writeInt(if (expressDeliveryOption) 1 else 0)
        parcel.writeString(paymentMethod.name)
        // writeSerializable handles null itself, so BigDecimal fields need no presence flag,
        // unlike the Parcelable and primitive fields.
        parcel.writeSerializable(vat)
        parcel.writeString(currency)
        if (currencyLocalized == null) parcel.writeInt(0) else { parcel.writeInt(1); currencyLocalized.writeToParcel(parcel, flags) }
        parcel.writeSerializable(totalGross)
        parcel.writeSerializable(totalNet)
        parcel.writeSerializable(totalVat)
        parcel.writeSerializable(serviceFee)
        // A nullable Boolean takes two ints: the presence flag, then 1 or 0 for the value. A null
        // value and false are therefore distinct after a round trip.
        if (recurrencePayment == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (recurrencePayment) 1 else 0) }
        parcel.writeString(transactionID)
        parcel.writeString(recurrenceId)
        parcel.writeString(cardNumber)
        parcel.writeString(cardBrand)
        if (promotions == null) parcel.writeInt(0) else { parcel.writeInt(1); promotions.writeToParcel(parcel, flags) }
        parcel.writeSerializable(totalCost)
        parcel.writeSerializable(totalQuantity)
        parcel.writeString(placementDate)
        parcel.writeString(acceptenceDate)
        parcel.writeString(paymentDate)
        parcel.writeString(enRoutedDate)
        parcel.writeString(deliveredDate)
        parcel.writeString(undeliveredDate)
        parcel.writeSerializable(walletRedemptionTotal)
        parcel.writeInt(if (availableForReorder) 1 else 0)
        parcel.writeInt(if (inProgress) 1 else 0)
        parcel.writeSerializable(vatNumber)
        parcel.writeSerializable(grandTotal)
        parcel.writeInt(if (skipRating) 1 else 0)
        // The rating flag comes before the double; when rating is null, only the 0 is written and
        // the reader skips readDouble.
        if (rating == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(rating) }
        parcel.writeString(cancellationReason)
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents() = 0

    // Android looks up a Parcelable's creator through the static field named CREATOR, which this
    // named companion provides.
    companion object CREATOR : Parcelable.Creator<RestaurantOrderResponse> {
        override fun createFromParcel(parcel: Parcel) = RestaurantOrderResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RestaurantOrderResponse>(size)
    }
}

/**
 * Returns null unless transactionID, cardNumber and cardBrand are all non-null; for example, an
 * order with a card number but no transaction ID yields no card.
 */
fun RestaurantOrderResponse.getCreditCard(): CreditCard?{
    return if (transactionID != null && cardNumber != null && cardBrand != null){
        CreditCard(transactionID,cardNumber,cardBrand)

    }else null

}

/**
 * Sets grandTotal to totalGross plus serviceFee minus walletRedemptionTotal, treating a missing
 * fee or redemption as zero. It then splits out the VAT by dividing by 1 + vat, with vat taken as
 * a fraction. Example: gross 100, fee 5 and redemption 10 give 95; with vat 0.2 the divisor is
 * 1.2, the net is 79.17 after rounding and vatNumber becomes 15.83. A null totalGross leaves both
 * grandTotal and vatNumber null.
 */
fun RestaurantOrderResponse.recalculate(){
    grandTotal = totalGross
        ?.let {
            it.add(serviceFee ?: BigDecimal.ZERO).subtract(walletRedemptionTotal ?: BigDecimal.ZERO)
        }
    // A null vat gives a divisor of 1, so the net equals grandTotal rounded to two decimals and
    // vatNumber only holds the rounding difference, which is 0 for 95.
    val vatComponent = BigDecimal.ONE.add(vat ?: BigDecimal.ZERO)

    // Rounds to scale 2 with HALF_UP; without an explicit scale, divide would throw on
    // non-terminating quotients such as 95 / 1.2.
    val netTotal = grandTotal?.divide(vatComponent, 2, RoundingMode.HALF_UP)

    vatNumber = grandTotal?.subtract(netTotal ?: BigDecimal.ZERO)

}

/**
 * Copies each field by name up to availableForReorder, then passes the rest by position. The two
 * null arguments fill vatNumber and grandTotal, so callers must call recalculate on the result
 * before those totals hold values.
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
