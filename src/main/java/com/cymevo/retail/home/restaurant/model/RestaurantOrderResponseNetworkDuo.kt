/*
 * Holds one restaurant order as Gson decodes it from a JSON network response. Each @SerializedName
 * gives the exact key, including "_id" for id and the mixed-case "TransactionID", "CardNumber" and
 * "CardBrand". The properties fall into three groups: order details (status, items, delivery
 * address, area, restaurant, time slot), payment details (method, money totals, card and
 * recurrence data) and lifecycle dates from placement through delivery or non-delivery. Money
 * amounts and quantities are BigDecimal, so decimal values keep their exact scale, while every
 * date stays an unparsed String. The class declares no methods, so the data class equals, hashCode
 * and copy cover every constructor property.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.OrderPromotions
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RestaurantOrderResponseNetworkDuo(
        @SerializedName("_id")
        val id: Long,

        @SerializedName("client")
        val client: String?,

        /**
         * Order relevant Details
         */
        @LocalizedField(name = "reason")
        val status: OnlineOrderStatusEnum?,
        @SerializedName("items")
        val items: List<RestaurantOrder>,

        @SerializedName("deliveryAddress")
        val deliveryAddress: String?,

        @SerializedName("deliveryAddressComponents")
        val deliveryAddressComponents: DeliveryAddressComponents?,

        @SerializedName("restaurantDeliveryAreaId")
        val restaurantDeliveryAreaId: Long?,

        @SerializedName("restaurant")
        val restaurant: RestaurantInfo?,

        @SerializedName("deliveryTimeSlot")
        val deliveryTimeSlot: DayTimeSlot?,

        @SerializedName("scheduledDeliveryDate")
        val scheduledDeliveryDate: String?,

        /**
         * Payment Details
         */
        @SerializedName("paymentMethod")
        val paymentMethod: PaymentMethods,
        @SerializedName("vat")
        val vat: BigDecimal?,
        @LocalizedField(name = "currency")
        val currency: String?,

        val currencyLocalized: LocalizedString?,
        @SerializedName("totalGross")
        val totalGross: BigDecimal?,
        @SerializedName("totalNet")
        val totalNet: BigDecimal?,
        @SerializedName("totalVat")
        val totalVat: BigDecimal?,
        @SerializedName("serviceFee")
        val serviceFee: BigDecimal?,

        @SerializedName("recurrencePayment")
        val recurrencePayment: Boolean?,

        @SerializedName("TransactionID")
        val transactionID: String?,

        @SerializedName("recurrenceId")
        val recurrenceId: String?,

        @SerializedName("CardNumber")
        val cardNumber: String?,
        @SerializedName("CardBrand")
        val cardBrand: String?,

        @SerializedName("promotions")
        val promotions: OrderPromotions? = null,

        @SerializedName("totalCost")
        val totalCost: BigDecimal?,

        @SerializedName("totalQuantity")
        val totalQuantity: BigDecimal?,

        @SerializedName("placementDate")
        val placementDate: String?,

        @SerializedName("acceptenceDate")
        val acceptenceDate: String?,

        @SerializedName("paymentDate")
        val paymentDate: String?,

        @SerializedName("enRoutedDate")
        val enRoutedDate: String?,

        @SerializedName("deliveredDate")
        val deliveredDate: String?,

        @SerializedName("undeliveredDate")
        val undeliveredDate: String?,

        @SerializedName("walletRedemptionTotal")
        var walletRedemptionTotal: BigDecimal?,

        @SerializedName("availableForReorder")
        val availableForReorder: Boolean = false,

        @SerializedName("inProgress")
        val inProgress: Boolean = false,

        @SerializedName("expressDeliveryDate")
        val expressDeliveryDate: String?,

        @SerializedName("expressDeliveryOption")
        val expressDeliveryOption: Boolean = false,

        @SerializedName("skipRating")
        val skipRating: Boolean,

        @SerializedName("cancellationReason")
        val cancellationReason: String?,

        @SerializedName("rating")
        val rating: Double?

)
