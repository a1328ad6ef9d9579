/*
 * Describes the single navigation action from the payment authorisation screen to the beauty
 * booking details. The private constructor means callers use the companion factory, which wraps
 * the values in a NavDirections object. The navigation component reads that object's action id and
 * argument Bundle.
 */
package com.cymevo.retail.more.payment.authorizePayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

class AuthorizePaymentFragmentDirections private constructor() {
    private data class OpenBeautyBookingDetails(
        val channel: Long,
        val orderRepeatFlow: Boolean = true,
        val booking: BeautyBooking,
        val verticalId: Int = -1
    ) : NavDirections {
        /**
         * The action id is fixed, so every instance navigates along the same action.
         */
        override val actionId: Int = R.id.openBeautyBookingDetails

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("channel", this.channel)
                result.putBoolean("orderRepeatFlow", this.orderRepeatFlow)
                // As with the payment arguments, the declared booking class chooses Parcelable
                // first, then Serializable, and otherwise throws.
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("verticalId", this.verticalId)
                return result
            }
    }

    companion object {
        /**
         * The defaults of true and -1 repeat those of the private class. Callers may omit them,
         * but must pass booking by name if they skip orderRepeatFlow.
         */
        fun openBeautyBookingDetails(
            channel: Long,
            orderRepeatFlow: Boolean = true,
            booking: BeautyBooking,
            verticalId: Int = -1
        ): NavDirections = OpenBeautyBookingDetails(channel, orderRepeatFlow, booking, verticalId)
    }
}
