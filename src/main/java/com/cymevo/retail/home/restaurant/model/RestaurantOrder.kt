/*
 * Models one restaurant order line as a status string plus an optional dish, where a missing dish
 * marks the line as removed. Parceling writes a presence flag before the dish so the reader knows
 * whether dish data follows. Extension properties on a list of orders add up dish quantities and
 * price-times-quantity totals as BigDecimal, counting lines without a dish as zero.
 */
package com.cymevo.retail.home.restaurant.model

import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RestaurantOrder(
    val status: String?,
    @SerializedName("item")
    val dish: OrderDish?
) : android.os.Parcelable {

    /**
     * Only the dish's presence decides the result; the status string is not checked.
     */
    fun getOrderStatus(): Status {
        return if (dish == null) {
            Status.REMOVED
        } else {
            Status.NORMAL
        }
    }

    enum class Status {
        NORMAL,
        REMOVED
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(status)
        // The 0/1 marker must match the readInt check in createFromParcel, or the dish bytes go
        // out of step.
        if (dish == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            dish.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<RestaurantOrder> {
        override fun createFromParcel(parcel: android.os.Parcel): RestaurantOrder {
            return RestaurantOrder(
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    OrderDish.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RestaurantOrder?> {
            return arrayOfNulls(size)
        }
    }
}

private fun OrderProduct.checkIfWeighted(): Boolean {
    return isWeighted && sellingBy == WeightedProductsSellingBy.WEIGHT.name
}

/**
 * Lines without a dish add zero; e.g. quantities 2 and 3 plus a removed line give 5.
 */
val List<RestaurantOrder>.quantity : BigDecimal get() = fold(BigDecimal.ZERO) { acc, restaurantOrder -> acc + (restaurantOrder.dish?.quantity?.toBigDecimal() ?: BigDecimal.ZERO)}

/**
 * Turns the price into a string and then into a BigDecimal; e.g. a price of 2.5 with a quantity of
 * 4 adds 10.0 to the total.
 */
val List<RestaurantOrder>.totalPrice : BigDecimal
    get() = filter { it.dish != null }
        .fold(BigDecimal.ZERO) { acc, restaurantOrder ->
            acc + (restaurantOrder.dish?.let { BigDecimal(it.price.toString()).multiply(restaurantOrder.dish!!.quantity.toBigDecimal()) } ?: BigDecimal.ZERO)
        }
