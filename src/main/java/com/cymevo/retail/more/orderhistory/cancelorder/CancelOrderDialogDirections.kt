/*
 * Builds the navigation actions that leave the cancel-order dialog. openRatingScreen passes its
 * three arguments straight to TabReorderDirections.openRatingScreen. openOrderInfo wraps an order
 * in OpenOrderInfo, which pairs the action R.id.open_order_info with a Bundle holding the order
 * under "order".
 */
package com.cymevo.retail.more.orderhistory.cancelorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.TabReorderDirections
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

class CancelOrderDialogDirections private constructor() {
    companion object {
        fun openRatingScreen(
            orderId: Long,
            title: String,
            isReadOnly: Boolean = false
        ) = TabReorderDirections.openRatingScreen(orderId, title, isReadOnly)

        fun openOrderInfo(order: OnlineShoppingOrderResponse): NavDirections =
            OpenOrderInfo(order)
    }

    private data class OpenOrderInfo(val order: OnlineShoppingOrderResponse) : NavDirections {
        /**
         * A new Bundle is built on each read of arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type implementing both is stored
                // with putParcelable; if it implements neither, the exception is thrown when
                // arguments is read, not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                    result.putParcelable("order", this.order as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                    result.putSerializable("order", this.order as Serializable)
                } else {
                    throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override val actionId: Int = R.id.open_order_info
    }
}
