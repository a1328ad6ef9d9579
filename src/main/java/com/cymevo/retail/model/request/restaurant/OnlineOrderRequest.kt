/*
 * Holds the fields of a restaurant order submission. Gson serializes storeId and
 * storeDeliveryAreaId under restaurant keys, and the class also moves between Android components
 * as a Parcelable. writeToParcel and CREATOR must write and read the fields in exactly the same
 * order. Each nullable object is preceded by an int flag, 0 for null and 1 for present.
 * getRestaurantAnalyticsDeliveryDate turns either the express flag or the time slot into a display
 * date string for analytics.
 */
package com.cymevo.retail.model.request.restaurant

import android.os.Parcel
import android.os.Parcelable

import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.DeliveryAddressComponents
import com.cymevo.retail.model.LatLng
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.getFormatAnalyticsDate

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The class is used when submitting an order to place
 */
data class OnlineOrderRequest(
    var paymentMethod: PaymentMethods? = null,
    var recurrenceId: String? = null,
    var deliveryAddress: String? = null,
    var deliveryAddressComponents: DeliveryAddressComponents? = null,
    var expressDeliveryOption: Boolean = false,
    var deliveryTimeSlot: DayTimeSlot? = null,
    var deliveryComments: String? = null,
    var location: LatLng? = null,
    var couponCode: String? = null,
    var gmt: String? = null,
    var walletPointsToRedeem: Int = 0,
    var card: CreditCard? = null,
    @SerializedName("restaurantId") var storeId: Int? = null,
    @SerializedName("restaurantDeliveryAreaId") var storeDeliveryAreaId: Int? = null,
    var redeemWallet: Boolean = false,
    var cartTotal: BigDecimal? = BigDecimal.ZERO,

    var instantDeliveryOptionSelected: Boolean = false
) : Parcelable {

    /**
     * Express orders are dated the given number of seconds from now,
     * scheduled ones by their time slot; empty when neither applies.
     */
    fun getRestaurantAnalyticsDeliveryDate(seconds: Long): String {
        // Stays empty when the order is neither express nor has a slot, so callers get "" rather
        // than null.
        var date = ""
        // Express is checked first, so an express order that also has a slot is dated from now.
        // For example, 9:50 now with seconds 1800 gives a time of 10:20 AM under the
        // month-day-12-hour pattern.
        if (expressDeliveryOption) {
            val currentDate = LocalDateTime.now()
            date = currentDate.plusSeconds(seconds).format(
                DateTimeFormatter.ofPattern("MMM dd hh:mm a")
            )
        } else if (deliveryTimeSlot != null) {
            // A null result from the formatter is turned into an empty string.
            date = getFormatAnalyticsDate(deliveryTimeSlot!!) ?: ""
        }
        return date
    }

    /**
     * The sequence of writes here is the wire format that createFromParcel reads back, so adding
     * or moving a field means changing both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The enum is stored by constant name, so renaming a PaymentMethods constant makes valueOf
        // fail when the parcel is read.
        when (paymentMethod) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeString(paymentMethod!!.name)
            }
        }
        writeString(recurrenceId)
        writeString(deliveryAddress)
        when (deliveryAddressComponents) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                deliveryAddressComponents!!.writeToParcel(this, flags)
            }
        }
        // Booleans go out as 1 or 0 ints and are read back as true for any value other than 0.
        writeInt(if (expressDeliveryOption) 1 else 0)
        when (deliveryTimeSlot) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                deliveryTimeSlot!!.writeToParcel(this, flags)
            }
        }
        writeString(deliveryComments)
        when (location) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                location!!.writeToParcel(this, flags)
            }
        }
        writeString(couponCode)
        writeString(gmt)
        // Non-null Int, so it is written without a presence flag.
        writeInt(walletPointsToRedeem)
        when (card) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                card!!.writeToParcel(this, flags)
            }
        }
        // The flag before the value keeps a null id distinct from an id of 0.
        when (storeId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(storeId!!)
            }
        }
        when (storeDeliveryAreaId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(storeDeliveryAreaId!!)
            }
        }
        writeInt(if (redeemWallet) 1 else 0)
        // Serializable writing handles null itself, so cartTotal needs no presence flag.
        writeSerializable(cartTotal)
        // Last field on both sides, so new fields are safest appended after it in both methods.
        writeInt(if (instantDeliveryOptionSelected) 1 else 0)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineOrderRequest> =
            object : Parcelable.Creator<OnlineOrderRequest> {
                override fun createFromParcel(source: Parcel): OnlineOrderRequest =
                    OnlineOrderRequest(
                        paymentMethod = when {
                            // Named arguments are evaluated in the order written here, which is
                            // what makes each flag read land before its value read.
                            source.readInt() == 0 -> null
                            else -> PaymentMethods.valueOf(source.readString())
                        },
                        recurrenceId = source.readString(),
                        deliveryAddress = source.readString(),
                        deliveryAddressComponents = when {
                            source.readInt() == 0 -> null
                            else -> DeliveryAddressComponents.CREATOR.createFromParcel(source)
                        },
                        expressDeliveryOption = source.readInt() != 0,
                        deliveryTimeSlot = when {
                            source.readInt() == 0 -> null
                            else -> DayTimeSlot.CREATOR.createFromParcel(source)
                        },
                        deliveryComments = source.readString(),
                        location = when {
                            source.readInt() == 0 -> null
                            else -> LatLng.CREATOR.createFromParcel(source)
                        },
                        couponCode = source.readString(),
                        gmt = source.readString(),
                        walletPointsToRedeem = source.readInt(),
                        card = when {
                            source.readInt() == 0 -> null
                            else -> CreditCard.CREATOR.createFromParcel(source)
                        },
                        storeId = if (source.readInt() != 0) {
                            source.readInt()
                        } else null,
                        storeDeliveryAreaId = if (source.readInt() != 0) {
                            source.readInt()
                        } else null,
                        redeemWallet = source.readInt() != 0,
                        cartTotal = source.readSerializable() as BigDecimal?,
                        instantDeliveryOptionSelected = source.readInt() != 0
                    )

                // Supplies null-filled arrays for the framework when it unparcels arrays of this
                // type.
                override fun newArray(size: Int): Array<OnlineOrderRequest?> =
                    arrayOfNulls(size)
            }
    }
}
