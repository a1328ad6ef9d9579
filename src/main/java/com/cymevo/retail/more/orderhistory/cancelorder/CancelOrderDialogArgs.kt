/*
 * Carries the cancel-order dialog's arguments between a navigation Bundle or a SavedStateHandle
 * and a typed object. toBundle writes three values under the keys "orderId", "verticalId" and
 * "cancellationReasons", and both readers look up those same strings, so a key renamed in one
 * method must be renamed in all three. orderId and cancellationReasons are required, while
 * verticalId falls back to -1 when its key is absent. Either reader throws
 * IllegalArgumentException instead of returning partial arguments.
 */
package com.cymevo.retail.more.orderhistory.cancelorder

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.CancellationReasons

/**
 * Because cancellationReasons is an Array, the data-class equals and hashCode compare it by
 * identity, so two instances holding equal reasons in different arrays are not equal.
 */
data class CancelOrderDialogArgs(
    val orderId: Int,
    val verticalId: Int = -1,
    val cancellationReasons: Array<CancellationReasons>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("orderId", this.orderId)
        result.putInt("verticalId", this.verticalId)
        // The array goes in as a Parcelable array, which is why fromBundle has to cast each
        // element back.
        result.putParcelableArray("cancellationReasons", this.cancellationReasons)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelOrderDialogArgs {
            // Points the Bundle at the app's class loader so the CancellationReasons elements can
            // be unparcelled when the array is read.
            bundle.classLoader = CancelOrderDialogArgs::class.java.classLoader
            val __orderId : Int
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getInt("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __verticalId : Int
            if (bundle.containsKey("verticalId")) {
                __verticalId = bundle.getInt("verticalId")
            } else {
                // Matches the constructor default, so an absent key and an omitted argument give
                // the same -1.
                __verticalId = -1
            }
            val __cancellationReasons : Array<CancellationReasons>
            if (bundle.containsKey("cancellationReasons")) {
                val cancellationReasons = bundle.getParcelableArray("cancellationReasons")
                if (cancellationReasons != null) {
                    // Each element is cast and copied into a new typed array, so a Bundle holding
                    // two reasons yields a fresh two-element Array<CancellationReasons>; an
                    // element of another type throws ClassCastException.
                    __cancellationReasons =
                        cancellationReasons.map { it as CancellationReasons }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"cancellationReasons\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cancellationReasons\" is missing and does not have an android:defaultValue")
            }
            return CancelOrderDialogArgs(__orderId, __verticalId, __cancellationReasons)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):  CancelOrderDialogArgs {
            val __orderId : Int?
            if (savedStateHandle.contains("orderId")) {
                // A key that is present but holds null is rejected, unlike an absent verticalId,
                // which gets a default.
                __orderId = savedStateHandle["orderId"]
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __verticalId : Int?
            if (savedStateHandle.contains("verticalId")) {
                __verticalId = savedStateHandle["verticalId"]
                if (__verticalId == null) {
                    throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
                }
            } else {
                // An absent key gives -1, but a present key holding null throws just above.
                __verticalId = -1
            }
            val __cancellationReasons : Array<CancellationReasons>?
            if (savedStateHandle.contains("cancellationReasons")) {
                // Unlike fromBundle, the stored value is used as it is, with no per-element cast.
                __cancellationReasons = savedStateHandle["cancellationReasons"]
                if (__cancellationReasons == null) {
                    throw IllegalArgumentException("Argument \"cancellationReasons\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cancellationReasons\" is missing and does not have an android:defaultValue")
            }
            return CancelOrderDialogArgs(__orderId, __verticalId, __cancellationReasons)
        }
    }
}
