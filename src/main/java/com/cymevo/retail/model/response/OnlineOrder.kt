/*
 * Describes one line of an online order: its item, the replacement product, and the replacement
 * price, quantity and reason. It derives a status from which of those are set. The whole record is
 * parcelled field by field, and nullable values get an int flag in front so the creator can read
 * them back in the same order.
 */
package com.cymevo.retail.model.response

import android.os.Parcel
import android.os.Parcelable
import com.cymevo.retail.model.OrderProduct
import java.math.BigDecimal

data class OnlineOrder(
    val status: String?,
    val item: OrderProduct?,
    val replacedItem: OrderProduct?,
    val replacedPrice: BigDecimal? = null,
    val replacedQuantity: Int? = null,
    val reason: String? = null
): Parcelable {

    enum class Status {
        NORMAL, REPLACED, REMOVED, QUANTITY_UPDATED, PRICE_UPDATED
    }

    /**
     * Checks run in precedence order: a replacedItem with no item is REMOVED even if a quantity or
     * price is also set, and a quantity change outranks a price change.
     */
    fun getOrderStatus(): Status {
        if (replacedItem != null && item == null) return Status.REMOVED
        if (replacedItem != null && item != null) return Status.REPLACED
        if (replacedQuantity != null) return Status.QUANTITY_UPDATED
        if (replacedPrice != null) return Status.PRICE_UPDATED
        return Status.NORMAL
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        // A 0 flag marks a missing product, and a 1 is followed by the product's own parcel data.
        if (item == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            item.writeToParcel(out, flags)
        }


        if (replacedItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            replacedItem.writeToParcel(out, flags)
        }

        out.writeSerializable(replacedPrice)
        if (replacedQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(replacedQuantity)
        }
        out.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnlineOrder> {
        override fun createFromParcel(parcel: Parcel): OnlineOrder {
            // Each takeIf reads the flag int before it decides, so the read position stays aligned
            // with writeToParcel whether or not a value follows.
            return OnlineOrder(
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.let { OrderProduct.CREATOR.createFromParcel(it) },
                parcel.takeIf { it.readInt() != 0 }?.let { OrderProduct.CREATOR.createFromParcel(it) },
                parcel.readSerializable() as BigDecimal?,
                parcel.takeIf { it.readInt() != 0 }?.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OnlineOrder?> {
            return arrayOfNulls(size)
        }
    }
}
