/*
 * Packs and unpacks the arguments for the payment authorisation screen: a booking, an optional
 * pre-booking summary, a wallet flag, an optional salon, optional cart items and a staff name.
 * toBundle writes each field under a fixed string key, and fromBundle and fromSavedStateHandle
 * read the same keys back into a new instance. The writer and both readers must keep those key
 * strings identical. Both readers require every key except "useWallet", which falls back to true
 * when absent. Nullable fields may hold null, but their keys must still be present.
 */
package com.cymevo.retail.more.payment.authorizePayment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import java.io.Serializable

data class AuthorizePaymentFragmentArgs(
    val beautyBooking: BeautyBooking,
    val summary: PreBookingSummary?,
    val useWallet: Boolean = true,
    val selectedSaloon: BeautyAvailableLocations?,
    val cartItems: Array<BeautyCartViewDto>?,
    val staffName: String
) : NavArgs {
    /**
     * Builds the Bundle that fromBundle reads, so any key or encoding change must be made in both
     * places.
     */
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The declared class, not the runtime object, picks the encoding. Parcelable is tried
        // before Serializable, so a type implementing both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putParcelable("beautyBooking", this.beautyBooking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
            result.putSerializable("beautyBooking", this.beautyBooking as Serializable)
        } else {
            throw UnsupportedOperationException(BeautyBooking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
            // The nullable cast lets a null summary go in under its key, so the key stays present
            // and fromBundle still accepts it.
            result.putParcelable("summary", this.summary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
            result.putSerializable("summary", this.summary as Serializable?)
        } else {
            throw UnsupportedOperationException(PreBookingSummary::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("useWallet", this.useWallet)
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
            throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The cart items are stored as a Parcelable array, which fromBundle casts back to
        // BeautyCartViewDto one element at a time.
        result.putParcelableArray("cartItems", this.cartItems)
        // A non-null name is always written, matching fromBundle's rejection of a null
        // "staffName".
        result.putString("staffName", this.staffName)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AuthorizePaymentFragmentArgs {
            // Setting the class loader before any read lets the bundle rebuild the app's own
            // Parcelable classes when it unparcels.
            bundle.classLoader = AuthorizePaymentFragmentArgs::class.java.classLoader
            val __beautyBooking : BeautyBooking?
            if (bundle.containsKey("beautyBooking")) {
                if (Parcelable::class.java.isAssignableFrom(BeautyBooking::class.java) ||
                        Serializable::class.java.isAssignableFrom(BeautyBooking::class.java)) {
                    __beautyBooking = bundle.get("beautyBooking") as BeautyBooking?
                } else {
                    throw UnsupportedOperationException(BeautyBooking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, so presence alone does not satisfy the
                // non-null beautyBooking field.
                if (__beautyBooking == null) {
                    throw IllegalArgumentException("Argument \"beautyBooking\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"beautyBooking\" is missing and does not have an android:defaultValue")
            }
            // Checks run in field order, so a bundle missing several keys reports beautyBooking
            // first.
            var __summary : PreBookingSummary? = null
            if (bundle.containsKey("summary")) {
                if (Parcelable::class.java.isAssignableFrom(PreBookingSummary::class.java) ||
                        Serializable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
                    __summary = bundle.get("summary") as PreBookingSummary?
                } else {
                    throw UnsupportedOperationException(PreBookingSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"summary\" is missing and does not have an android:defaultValue")
            }
            val __useWallet : Boolean
            // Only this argument has a fallback. A bundle without "useWallet" gives true, while
            // one holding false gives false.
            __useWallet = if (bundle.containsKey("useWallet")) {
                bundle.getBoolean("useWallet")
            } else {
                true
            }
            val __selectedSaloon : BeautyAvailableLocations?
            if (bundle.containsKey("selectedSaloon")) {
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) ||
                        Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                    __selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            }
            val __cartItems : Array<BeautyCartViewDto>?
            if (bundle.containsKey("cartItems")) {
                // getParcelableArray returns a Parcelable array rather than the element type, so
                // it must be converted below.
                val cartItemsParcelableArray = bundle.getParcelableArray("cartItems")
                if (cartItemsParcelableArray != null) {
                    // Each element is cast one by one. A stored element that is not a
                    // BeautyCartViewDto makes this cast throw.
                    __cartItems = cartItemsParcelableArray.map { it as BeautyCartViewDto }.toTypedArray()
                } else {
                    __cartItems = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"cartItems\" is missing and does not have an android:defaultValue")
            }
            val __staffName : String?
            if (bundle.containsKey("staffName")) {
                __staffName = bundle.getString("staffName")
                // staffName is non-null in the class, so a present but null value is rejected
                // rather than passed through.
                if (__staffName == null) {
                    throw IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"staffName\" is missing and does not have an android:defaultValue")
            }
            return AuthorizePaymentFragmentArgs(__beautyBooking, __summary, __useWallet, __selectedSaloon,
                    __cartItems, __staffName)
        }

        /**
         * Rebuilds the same arguments from a SavedStateHandle under the same keys. Unlike
         * fromBundle, it does no Parcelable or Serializable check and no per-element array
         * conversion.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthorizePaymentFragmentArgs {
            val __beautyBooking : BeautyBooking?
            if (savedStateHandle.contains("beautyBooking")) {
                // The stored value is read under the type of the declared local, with no
                // conversion step.
                __beautyBooking = savedStateHandle["beautyBooking"]
                if (__beautyBooking == null) {
                    throw IllegalArgumentException("Argument \"beautyBooking\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"beautyBooking\" is missing and does not have an android:defaultValue")
            }
            val __summary : PreBookingSummary?
            if (savedStateHandle.contains("summary")) {
                __summary = savedStateHandle["summary"]
            } else {
                throw IllegalArgumentException("Required argument \"summary\" is missing and does not have an android:defaultValue")
            }
            val __useWallet : Boolean
            __useWallet = if (savedStateHandle.contains("useWallet")) {
                // Here a present but null "useWallet" throws instead of falling back to true. The
                // true fallback applies only when the key is absent.
                savedStateHandle["useWallet"]
                        ?: throw IllegalArgumentException("Argument \"useWallet\" of type boolean does not support null values")
            } else {
                true
            }
            val __selectedSaloon : BeautyAvailableLocations?
            if (savedStateHandle.contains("selectedSaloon")) {
                __selectedSaloon = savedStateHandle["selectedSaloon"]
            } else {
                throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            }
            val __cartItems : Array<BeautyCartViewDto>?
            if (savedStateHandle.contains("cartItems")) {
                // The array is taken as stored, unlike fromBundle, which rebuilds it element by
                // element.
                __cartItems = savedStateHandle["cartItems"]
            } else {
                throw IllegalArgumentException("Required argument \"cartItems\" is missing and does not have an android:defaultValue")
            }
            val __staffName : String?
            if (savedStateHandle.contains("staffName")) {
                __staffName = savedStateHandle["staffName"]
                if (__staffName == null) {
                    throw IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"staffName\" is missing and does not have an android:defaultValue")
            }
            // Argument order must match the constructor, because summary and selectedSaloon share
            // nullability and a swap would go unnoticed only if their types matched.
            return AuthorizePaymentFragmentArgs(__beautyBooking, __summary, __useWallet, __selectedSaloon,
                    __cartItems, __staffName)
        }
    }
}
