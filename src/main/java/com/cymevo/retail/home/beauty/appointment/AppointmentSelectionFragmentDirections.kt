/*
 * Builds the two navigation actions that lead away from the appointment selection screen. Each is
 * a NavDirections that pairs a destination id from R.id with a Bundle of arguments. Callers obtain
 * them only through the companion factories, because the outer constructor and both action classes
 * are private. Each time arguments is read, a new Bundle is built that stores each value under its
 * property name, so the receiving screen must read those same keys.
 */
package com.cymevo.retail.home.beauty.appointment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.home.beauty.model.ServicesFromCart
import java.io.Serializable

class AppointmentSelectionFragmentDirections private constructor() {
    private data class GoToEIDUpload(
        val locationId: Long,
        val service: ServicesFromCart?
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_EID_upload

        /**
         * This is a getter, not a stored value, so each read builds a fresh Bundle from the
         * current fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("locationId", this.locationId)
                // The check is made on the ServicesFromCart class, so a null service is still
                // written under the service key, as null.
                if (Parcelable::class.java.isAssignableFrom(ServicesFromCart::class.java)) {
                    result.putParcelable("service", this.service as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ServicesFromCart::class.java)) {
                    result.putSerializable("service", this.service as Serializable?)
                } else {
                    // Thrown on every read of arguments if ServicesFromCart is neither Parcelable
                    // nor Serializable.
                    throw UnsupportedOperationException(
                        "${ServicesFromCart::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * staffName is the only non-null reference among the five values. cartItems is an array, so
     * the data-class equals compares it by reference.
     */
    private data class OpenReviewAndConfirm(
        val selectedSaloon : BeautyAvailableLocations?,
        val preOrderSummary : PreBookingSummary?,
        val cartItems : Array<BeautyCartViewDto>?,
        val chainId : Int,
        val staffName : String,
    ) : NavDirections{
        override val actionId: Int = R.id.openReviewAndConfirm

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putParcelable("selectedSaloon", selectedSaloon as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    result.putSerializable("selectedSaloon", selectedSaloon as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        "${BeautyAvailableLocations::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // This uses the same class-based choice as selectedSaloon above: a null
                // preOrderSummary is stored as null, and the exception fires only if
                // PreBookingSummary implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
                    result.putParcelable("preOrderSummary", preOrderSummary as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
                    result.putSerializable("preOrderSummary", preOrderSummary as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        "${PreBookingSummary::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A null cartItems is stored as a null entry under the key rather than omitted, so
                // the receiver sees the key present.
                result.putParcelableArray("cartItems", cartItems)

                result.putInt("chainId", chainId)

                result.putString("staffName", staffName)
                return result
            }
    }

    /**
     * Both factories only wrap their parameters. No type check runs until arguments builds the
     * Bundle, so an unsupported argument type shows up there, not here.
     */
    companion object {
        fun goToEIDUpload(locationId: Long, service: ServicesFromCart?): NavDirections {
            return GoToEIDUpload(locationId, service)
        }

        fun openReviewAndConfirm(
            selectedSaloon: BeautyAvailableLocations?,
            preOrderSummary: PreBookingSummary?,
            cartItems: Array<BeautyCartViewDto>?,
            chainId: Int,
            staffName: String,
        ): NavDirections {
            return OpenReviewAndConfirm(selectedSaloon, preOrderSummary, cartItems, chainId,staffName)
        }
    }
}
