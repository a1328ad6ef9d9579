/*
 * Builds the navigation actions that leave the order details screen. Each companion factory wraps
 * its arguments in a private NavDirections type that pairs a fixed action id with a Bundle. That
 * Bundle is rebuilt every time arguments is read. The receipt action stores the whole order under
 * "order", and the cancel action stores two ints.
 */
package com.cymevo.retail.home.restaurant.order_details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantOrderResponse
import java.io.Serializable

class RestaurantOrderDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * When the caller omits verticalId it defaults to -1, and that -1 is still written into the
     * bundle rather than left out.
     */
    fun openCancelOrder(orderId: Int, verticalId: Int = -1): NavDirections =
        OpenCancelOrder(orderId, verticalId)

    fun openOrderReceipt(order: RestaurantOrderResponse): NavDirections =
        OpenOrderReceipt(order)
  }

  private data class OpenOrderReceipt(
    val order: RestaurantOrderResponse
  ) : NavDirections {
    override val actionId: Int = R.id.open_order_receipt

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. A type implementing neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantOrderResponse::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(RestaurantOrderResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class OpenCancelOrder(
    val orderId: Int,
    val verticalId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.open_cancel_order

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("orderId", this.orderId)
        result.putInt("verticalId", this.verticalId)
        return result
      }
  }
}
