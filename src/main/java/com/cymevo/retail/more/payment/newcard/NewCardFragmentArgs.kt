/*
 * Carries one nullable payment detail for the new-card screen and converts it to and from a Bundle
 * or a SavedStateHandle under the key "paymentDetail". When writing, the code tries Parcelable
 * before Serializable, based on PaymentDetail's declared class. When reading, the key must be
 * present even if its value is null. A bundle built by toBundle therefore always passes
 * fromBundle's presence check.
 */
package com.cymevo.retail.more.payment.newcard

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.PaymentDetail
import java.io.Serializable

data class NewCardFragmentArgs(
    val paymentDetail: PaymentDetail?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check tests the declared class, not the value, so a null paymentDetail is still
        // stored as a null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
            result.putParcelable("paymentDetail", this.paymentDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
            result.putSerializable("paymentDetail", this.paymentDetail as Serializable?)
        } else {
            throw UnsupportedOperationException(PaymentDetail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewCardFragmentArgs {
            // Sets the class loader before reading so the stored PaymentDetail can be rebuilt from
            // this app's classes.
            bundle.setClassLoader(NewCardFragmentArgs::class.java.classLoader)
            val __paymentDetail : PaymentDetail?
            if (bundle.containsKey("paymentDetail")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentDetail::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentDetail::class.java)) {
                    // Both storage forms are read with the same untyped get followed by a cast to
                    // PaymentDetail?.
                    __paymentDetail = bundle.get("paymentDetail") as PaymentDetail?
                } else {
                    throw UnsupportedOperationException(PaymentDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key throws here, but a present key that holds null gives args with a
                // null paymentDetail.
                throw IllegalArgumentException("Required argument \"paymentDetail\" is missing and does not have an android:defaultValue")
            }
            return NewCardFragmentArgs(__paymentDetail)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewCardFragmentArgs {
            val __paymentDetail : PaymentDetail?
            if (savedStateHandle.contains("paymentDetail")) {
                // This path skips the Parcelable or Serializable check and returns the value as it
                // was stored.
                __paymentDetail = savedStateHandle.get<PaymentDetail?>("paymentDetail")
            } else {
                throw IllegalArgumentException("Required argument \"paymentDetail\" is missing and does not have an android:defaultValue")
            }
            return NewCardFragmentArgs(__paymentDetail)
        }
    }
}
