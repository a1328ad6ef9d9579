/*
 * Builds the navigation directions that leave the order info screen. The companion factories wrap
 * their arguments in private NavDirections data classes, and each class pairs a fixed action id
 * with a Bundle that is built fresh every time arguments is read. The order goes under the key
 * "order": as a Parcelable if its class implements Parcelable, otherwise as a Serializable. If the
 * class implements neither, building the Bundle throws UnsupportedOperationException.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

class OnlineShoppingOrderInfoFragmentDirections private constructor() {
    private data class OpenOrderReceipt(
        val order: OnlineShoppingOrderResponse
    ) : NavDirections {
        override val actionId: Int get() = R.id.open_order_receipt

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is made on the declared class, so the cast on the next line cannot fail,
            // and Parcelable wins when the class implements both.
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
    }

    private data class LaunchComparisonFragment(
        val storeId: Int,
        val order: OnlineShoppingOrderResponse,
        val isTodayOrder: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.launch_comparison_fragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // storeId, order and isTodayOrder are written under these exact keys, which are the
            // names a receiving destination must read them by.
            result.putInt("storeId", this.storeId)
            if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                result.putParcelable("order", this.order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
                result.putSerializable("order", this.order as Serializable)
            } else {
                throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isTodayOrder", this.isTodayOrder)
            return result
        }
    }

    companion object {
        fun openOrderReceipt(order: OnlineShoppingOrderResponse): NavDirections = OpenOrderReceipt(order)

        /**
         * isTodayOrder defaults to false, and the flag is still always written to the Bundle, so
         * the destination never finds it missing.
         */
        fun launchComparisonFragment(
            storeId: Int,
            order: OnlineShoppingOrderResponse,
            isTodayOrder: Boolean = false
        ): NavDirections = LaunchComparisonFragment(storeId, order, isTodayOrder)
    }
}
