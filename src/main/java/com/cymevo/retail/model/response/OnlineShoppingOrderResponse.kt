/*
 * Holds one online shopping order as parsed from JSON (Gson `SerializedName` keys) and lets it be
 * passed between Android components as a `Parcelable`. `writeToParcel` and
 * `CREATOR.createFromParcel` share one field order that both must follow exactly. Nullable objects
 * and boxed primitives are written after an int flag (0 = null, 1 = present), enums as their names
 * and `BigDecimal`s as `Serializable`. Top-level extensions derive a credit card and a weighted
 * price sum from the order, and `recalculate` rewrites the mutable `grandTotal` and `vatNumber`
 * fields in place.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.model.OrderPromotions
import com.cymevo.retail.model.enums.OnlineOrderStatusEnum
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.mapToReorderProductItems
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.safeDivide
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Fields marked `LocalizedField` each sit beside a matching `*Localized` field. The `var` fields
 * can be changed after construction, and `recalculate` reassigns two of them. `createFromParcel`
 * passes every value to this constructor by position, so adding, removing or reordering a
 * parameter means editing both parcel methods.
 */
data class OnlineShoppingOrderResponse(
        @SerializedName("_id")
        val id: Long,
        val client: String?,
        @LocalizedField(name = "reason")
        val reason: String?,
        val reasonLocalized: LocalizedString?,
        val status: OnlineOrderStatusEnum,
        val items: List<OnlineOrder>,
        val deliveryAddress: String?,
        val deliveryAddressComponents: DeliveryAddressComponents?,
        val storeDeliveryAreaId: Long?,
        val deliveryTimeSlot: DayTimeSlot?,
        val scheduledDeliveryDate: String?,
        val instantDeliveryOption: Boolean,
        val deliveryComments: String?,
        val paymentMethod: PaymentMethods,
        val store: OnlineShoppingStore?,
        val vat: BigDecimal?,
        @LocalizedField(name = "currency")
        val currency: String?,
        val currencyLocalized: LocalizedString?,
        val totalGross: BigDecimal?,
        val totalNet: BigDecimal?,
        val serviceFee: BigDecimal?,
        val recurrencePayment: Boolean?,
        val reversal: Boolean?,
        @SerializedName("TransactionID") val transactionID: String?,
        val recurrenceId: String?,
        @SerializedName("CardNumber") val cardNumber: String?,
        @SerializedName("CardBrand") val cardBrand: String?,
        val promotions: OrderPromotions? = null,
        val totalCost: BigDecimal?,
        val totalQuantity: BigDecimal?,
        val pickerTotal: BigDecimal?,
        val driverTotal: BigDecimal?,
        val receiptUrl: String?,
        val sequenceNumber: String?,
        val bagsAmount: BigDecimal?,
        val chillerBags: Boolean,
        val checkinDate: String?,
        val reversalDate: String?,
        val placementDate: String?,
        val acceptenceDate: String?,
        val pickingDate: String?,
        val paymentDate: String?,
        val enRoutedDate: String?,
        val deliveredDate: String?,
        val undeliveredDate: String?,
        val cancellationDate: String?,
        val instantDeliveryDate: String?,
        var vatNumber: BigDecimal?,
        var grandTotal: BigDecimal?,
        var osn: String?,
        var rate: Int?,
        var rateSkipped: Boolean?,
        var walletRedemptionTotal: BigDecimal?,
        var rateChips: List<String>? = null,
        var rateComment: String?,
        val totalDepositAmount: BigDecimal? = null,
        val availableForReorder: Boolean? = null,
        var codFee: BigDecimal?
) : Parcelable, Localizable {
    // Writes every field in the order `createFromParcel` reads them back. A single mismatch makes
    // every later read misaligned, which gives corrupt values or an exception.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(client)
        parcel.writeString(reason)
        // Writes a 0 flag for null. Otherwise it writes 1 followed by the object's own bytes, and
        // the reader checks the flag before calling the nested creator.
        if (reasonLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reasonLocalized.writeToParcel(parcel, flags)
        }
        // Enums are stored by `name`. On read, `valueOf` throws if the string does not match a
        // constant.
        parcel.writeString(status.name)
        // The count comes before the elements so the reader knows how many `OnlineOrder`s to
        // rebuild. An empty list writes only 0.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(deliveryAddress)
        if (deliveryAddressComponents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryAddressComponents.writeToParcel(parcel, flags)
        }
        // `writeLong` cannot take null, so a nullable `Long` gets the same presence flag as
        // objects.
        if (storeDeliveryAreaId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(storeDeliveryAreaId)
        }
        if (deliveryTimeSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryTimeSlot.writeToParcel(parcel, flags)
        }
        parcel.writeString(scheduledDeliveryDate)
        // A non-null `Boolean` is written as a single int, 1 or 0, with no flag.
        parcel.writeInt(if (instantDeliveryOption) 1 else 0)
        parcel.writeString(deliveryComments)
        parcel.writeString(paymentMethod.name)
        if (store == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            store.writeToParcel(parcel, flags)
        }
        // `writeSerializable` accepts null and the reader gets null back, so `BigDecimal` fields
        // need no presence flag.
        parcel.writeSerializable(vat)
        parcel.writeString(currency)
        if (currencyLocalized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currencyLocalized.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(totalGross)
        parcel.writeSerializable(totalNet)
        parcel.writeSerializable(serviceFee)
        // A nullable `Boolean` takes two ints, the flag and then the value. For example, false
        // writes 1, 0 while null writes only 0.
        if (recurrencePayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (recurrencePayment) 1 else 0)
        }
        if (reversal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reversal) 1 else 0)
        }
        parcel.writeString(transactionID)
        parcel.writeString(recurrenceId)
        parcel.writeString(cardNumber)
        parcel.writeString(cardBrand)
        if (promotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotions.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(totalCost)
        parcel.writeSerializable(totalQuantity)
        parcel.writeSerializable(pickerTotal)
        parcel.writeSerializable(driverTotal)
        parcel.writeString(receiptUrl)
        parcel.writeString(sequenceNumber)
        parcel.writeSerializable(bagsAmount)
        parcel.writeInt(if (chillerBags) 1 else 0)
        parcel.writeString(checkinDate)
        parcel.writeString(reversalDate)
        parcel.writeString(placementDate)
        parcel.writeString(acceptenceDate)
        parcel.writeString(pickingDate)
        parcel.writeString(paymentDate)
        parcel.writeString(enRoutedDate)
        parcel.writeString(deliveredDate)
        parcel.writeString(undeliveredDate)
        parcel.writeString(cancellationDate)
        parcel.writeString(instantDeliveryDate)
        parcel.writeSerializable(vatNumber)
        parcel.writeSerializable(grandTotal)
        parcel.writeString(osn)
        // `rate` is a mutable property and cannot be smart-cast after the null check, hence the
        // `!!`.
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rate!!)
        }
        if (rateSkipped == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (rateSkipped!!) 1 else 0)
        }
        parcel.writeSerializable(walletRedemptionTotal)
        // A null list is written as a marker that `createStringArrayList` turns back into null, so
        // a null list and an empty list stay distinct.
        parcel.writeStringList(rateChips)
        parcel.writeString(rateComment)
        parcel.writeSerializable(totalDepositAmount)
        if (availableForReorder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (availableForReorder) 1 else 0)
        }
        // `codFee` is the last value in the layout. A new field must go at the same position in
        // both methods.
        parcel.writeSerializable(codFee)
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named `CREATOR` so that Android's `Parcelable` machinery finds it as the
    // class's static `CREATOR` field.
    companion object CREATOR : Parcelable.Creator<OnlineShoppingOrderResponse> {
        override fun createFromParcel(parcel: Parcel): OnlineShoppingOrderResponse {
            val id = parcel.readLong()
            val client = parcel.readString()
            val reason = parcel.readString()
            // Each flag read here must line up with a flag written in `writeToParcel`.
            val reasonLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel)
            // The `!!` relies on `writeToParcel` always writing a non-null enum name.
            val status = OnlineOrderStatusEnum.valueOf(parcel.readString()!!)
            val itemsSize = parcel.readInt()
            // The list is presized from the written count, and `repeat` then consumes exactly that
            // many nested records.
            val items = ArrayList<OnlineOrder>(itemsSize)
            repeat(itemsSize) { items.add(OnlineOrder.CREATOR.createFromParcel(parcel)) }
            val deliveryAddress = parcel.readString()
            val deliveryAddressComponents = if (parcel.readInt() == 0) null else DeliveryAddressComponents.CREATOR.createFromParcel(parcel)
            val storeDeliveryAreaId = if (parcel.readInt() == 0) null else parcel.readLong()
            val deliveryTimeSlot = if (parcel.readInt() == 0) null else DayTimeSlot.CREATOR.createFromParcel(parcel)
            val scheduledDeliveryDate = parcel.readString()
            // Any non-zero int reads as true.
            val instantDeliveryOption = parcel.readInt() != 0
            val deliveryComments = parcel.readString()
            val paymentMethod = PaymentMethods.valueOf(parcel.readString()!!)
            val store = if (parcel.readInt() == 0) null else OnlineShoppingStore.CREATOR.createFromParcel(parcel)
            // `readSerializable` yields null when null was written, so the nullable cast keeps
            // null.
            val vat = parcel.readSerializable() as BigDecimal?
            val currency = parcel.readString()
            val currencyLocalized = if (parcel.readInt() == 0) null else LocalizedString.CREATOR.createFromParcel(parcel)
            val totalGross = parcel.readSerializable() as BigDecimal?
            val totalNet = parcel.readSerializable() as BigDecimal?
            val serviceFee = parcel.readSerializable() as BigDecimal?
            val recurrencePayment = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This reads a flag and then a value. When the flag is 0, no second int is consumed.
            val reversal = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val transactionID = parcel.readString()
            val recurrenceId = parcel.readString()
            val cardNumber = parcel.readString()
            val cardBrand = parcel.readString()
            val promotions = if (parcel.readInt() == 0) null else OrderPromotions.CREATOR.createFromParcel(parcel)
            val totalCost = parcel.readSerializable() as BigDecimal?
            val totalQuantity = parcel.readSerializable() as BigDecimal?
            val pickerTotal = parcel.readSerializable() as BigDecimal?
            val driverTotal = parcel.readSerializable() as BigDecimal?
            val receiptUrl = parcel.readString()
            val sequenceNumber = parcel.readString()
            val bagsAmount = parcel.readSerializable() as BigDecimal?
            val chillerBags = parcel.readInt() != 0
            val checkinDate = parcel.readString()
            val reversalDate = parcel.readString()
            val placementDate = parcel.readString()
            val acceptenceDate = parcel.readString()
            val pickingDate = parcel.readString()
            val paymentDate = parcel.readString()
            val enRoutedDate = parcel.readString()
            val deliveredDate = parcel.readString()
            val undeliveredDate = parcel.readString()
            val cancellationDate = parcel.readString()
            val instantDeliveryDate = parcel.readString()
            val vatNumber = parcel.readSerializable() as BigDecimal?
            val grandTotal = parcel.readSerializable() as BigDecimal?
            val osn = parcel.readString()
            // `rate` uses the same flag-then-value scheme as the nullable `Long` and `Boolean`
            // fields.
            val rate = if (parcel.readInt() == 0) null else parcel.readInt()
            val rateSkipped = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val walletRedemptionTotal = parcel.readSerializable() as BigDecimal?
            val rateChips = parcel.createStringArrayList()
            // `rateChips` was read just above and may be null, which matches how `writeStringList`
            // wrote it.
            val rateComment = parcel.readString()
            val totalDepositAmount = parcel.readSerializable() as BigDecimal?
            val availableForReorder = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This is the last read. The constructor call below passes all values positionally in
            // declaration order.
            val codFee = parcel.readSerializable() as BigDecimal?
            return OnlineShoppingOrderResponse(id, client, reason, reasonLocalized, status, items,
                    deliveryAddress, deliveryAddressComponents, storeDeliveryAreaId, deliveryTimeSlot,
                    scheduledDeliveryDate, instantDeliveryOption, deliveryComments, paymentMethod, store,
                    vat, currency, currencyLocalized, totalGross, totalNet, serviceFee, recurrencePayment,
                    reversal, transactionID, recurrenceId, cardNumber, cardBrand, promotions, totalCost, totalQuantity,
                    pickerTotal, driverTotal, receiptUrl, sequenceNumber, bagsAmount, chillerBags,
                    checkinDate, reversalDate, placementDate, acceptenceDate, pickingDate, paymentDate,
                    enRoutedDate, deliveredDate, undeliveredDate, cancellationDate, instantDeliveryDate,
                    vatNumber, grandTotal, osn, rate, rateSkipped, walletRedemptionTotal, rateChips,rateComment, totalDepositAmount, availableForReorder, codFee)
        }

        /**
         * Called by the platform when it needs a typed array of this class. The slots start as
         * null.
         */
        override fun newArray(size: Int): Array<OnlineShoppingOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Returns a card only when `transactionID`, `cardNumber` and `cardBrand` are all non-null. For
 * example, a number and a brand with no transaction ID give null.
 */
val OnlineShoppingOrderResponse.creditCard: CreditCard?
    get() =
        transactionID?.let { transaction -> cardNumber?.let { number -> cardBrand?.let { brand -> CreditCard(transaction, number, brand) } } }

/**
 * For each item from `mapToReorderProductItems`, it multiplies `price` by `swanSize` and divides
 * by `retailerSize` through `safeDivide`. It rounds that with `roundMathHalf` and only then
 * multiplies by `quantity`, because method calls bind before `*`. For example, price 10, swanSize
 * 0.5, retailerSize 1 and quantity 2 give 10 for that item. The results are summed from `ZERO`, so
 * an empty order gives 0.
 */
val OnlineShoppingOrderResponse.priceWithWeighted: BigDecimal
    get() = items.mapToReorderProductItems().map { it.quantity * it.price.multiply(it.swanSize).safeDivide(it.retailerSize).roundMathHalf() }
        .fold(BigDecimal.ZERO) { acc, bigDecimal -> acc + bigDecimal }



/**
 * Recomputes the grand total locally from the gross total, service fee,
 * COD fee and wallet redemption, and derives the VAT amount contained in it.
 */
fun OnlineShoppingOrderResponse.recalculate() {
    // When `totalGross` is null, `grandTotal` becomes null; any other missing term counts as zero.
    // For example, gross 100 plus service 5 plus COD 2 minus wallet 10 gives 97.
    grandTotal = totalGross?.let {
        it
            .plus(serviceFee ?: BigDecimal.ZERO)
            .plus(codFee ?: BigDecimal.ZERO)
            .minus(walletRedemptionTotal ?: BigDecimal.ZERO)
    }
    // This must run after `grandTotal` is assigned, since it reads the new value. It treats `vat`
    // as a fraction: with vat 0.17, 97 / 1.17 rounds HALF_UP to 82.91, so `vatNumber` becomes
    // 14.09. A null `vat` divides by one and gives 0.00, and a null `grandTotal` leaves
    // `vatNumber` null.
    vatNumber = grandTotal?.minus(
        grandTotal?.divide(BigDecimal.ONE.plus(vat ?: BigDecimal.ZERO), 2, RoundingMode.HALF_UP)
            ?: BigDecimal.ZERO
    )
}
