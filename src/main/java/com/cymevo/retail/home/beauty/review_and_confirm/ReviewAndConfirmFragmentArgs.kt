/*
 * Moves the five arguments of the review-and-confirm screen between a Bundle or SavedStateHandle
 * and one typed value. toBundle writes each field under a fixed string key, and fromBundle and
 * fromSavedStateHandle read the same keys back, so a key renamed in one method must be renamed in
 * all three. Both readers throw IllegalArgumentException when any key is absent. They also throw
 * when staffName, which is non-null, holds null. The other object fields accept a stored null.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import java.io.Serializable

/**
 * Because cartItems is an Array, the data-class equals and hashCode compare it by reference, so
 * two instances holding equal but distinct arrays are not equal.
 */
data class ReviewAndConfirmFragmentArgs(
    val selectedSaloon: BeautyAvailableLocations?,
    val preOrderSummary: PreBookingSummary?,
    val cartItems: Array<BeautyCartViewDto>?,
    val chainId:Int,
    val staffName : String
) : NavArgs {
    /**
     * Picks the Bundle method by checking at runtime which interface each model class implements.
     * Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            // A null field is still written, so the key exists with a null value and the readers
            // accept it.
            result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
            // This branch throws on every call if the model class implements neither interface,
            // even when the field is null.
            throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
            result.putParcelable("preOrderSummary", this.preOrderSummary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PreBookingSummary::class.java)) {
            result.putSerializable("preOrderSummary", this.preOrderSummary as Serializable?)
        } else {
            throw UnsupportedOperationException(PreBookingSummary::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array is stored as Parcelable[] and a null array is stored as null. The readers
        // convert it back element by element.
        result.putParcelableArray("cartItems", this.cartItems as Array<Parcelable?>?)
        result.putInt("chainId", this.chainId)
        // staffName is non-null here, so a bundle written by this method always passes the
        // readers' null check.
        result.putString("staffName",this.staffName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewAndConfirmFragmentArgs {
            // Sets the class loader so that the app's Parcelable model classes can be restored
            // when the bundle is unparcelled.
            bundle.classLoader = ReviewAndConfirmFragmentArgs::class.java.classLoader
            val __selectedSaloon : BeautyAvailableLocations?
            if (bundle.containsKey("selectedSaloon")) {
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) ||
                    Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java))
                {
                    // The cast is to a nullable type, so a stored null gives null. A value of
                    // another type throws ClassCastException.
                    __selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
                } else {
                    throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            }
            val __preOrderSummary : PreBookingSummary?
            if (bundle.containsKey("preOrderSummary")) {
                if (Parcelable::class.java.isAssignableFrom(PreBookingSummary::class.java) ||
                    Serializable::class.java.isAssignableFrom(PreBookingSummary::class.java))
                {
                    __preOrderSummary = bundle.get("preOrderSummary") as PreBookingSummary?
                } else {
                    throw UnsupportedOperationException(PreBookingSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"preOrderSummary\" is missing and does not have an android:defaultValue")
            }
            val __cartItems : Array<BeautyCartViewDto>?
            if (bundle.containsKey("cartItems")) {
                // A Parcelable[] cannot be cast to the typed array directly, so each element is cast
                __cartItems = bundle.getParcelableArray("cartItems")?.map { it as BeautyCartViewDto }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"cartItems\" is missing and does not have an android:defaultValue")
            }
            val __chainId : Int?
            if (bundle.containsKey("chainId")) {
                // getInt returns 0 when the key maps to null or to a non-Int value, so here a bad
                // chainId becomes 0 instead of an error.
                __chainId = bundle.getInt("chainId")
            } else {
                throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
            }
            val __staffName : String?
            if (bundle.containsKey("staffName")) {
                __staffName = bundle.getString("staffName")
                // The key can be present yet hold null, and that case is rejected separately from
                // a missing key.
                if (__staffName == null) {
                    throw IllegalArgumentException("Argument \"staffName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"staffName\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle from toBundle with chainId 7 and staffName "Ana" gives back an
            // instance whose chainId is 7 and whose staffName is "Ana".
            return ReviewAndConfirmFragmentArgs(__selectedSaloon, __preOrderSummary, __cartItems,__chainId,
                __staffName
            )
        }

        /**
         * Reads the same keys as fromBundle but skips the Parcelable/Serializable check. A stored
         * Parcelable[] is converted element by element, as in fromBundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReviewAndConfirmFragmentArgs {
            val __selectedSaloon : BeautyAvailableLocations?
            if (savedStateHandle.contains("selectedSaloon")) {
                __selectedSaloon = savedStateHandle["selectedSaloon"]
            } else {
                throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            }
            val __preOrderSummary : PreBookingSummary?
            if (savedStateHandle.contains("preOrderSummary")) {
                __preOrderSummary = savedStateHandle["preOrderSummary"]
            } else {
                throw IllegalArgumentException("Required argument \"preOrderSummary\" is missing and does not have an android:defaultValue")
            }
            val __cartItems : Array<BeautyCartViewDto>?
            if (savedStateHandle.contains("cartItems")) {
                // The value is read as Array<Parcelable>, and an element that is not a
                // BeautyCartViewDto throws ClassCastException.
                __cartItems = savedStateHandle.get<Array<Parcelable>>("cartItems")?.map { it as BeautyCartViewDto }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"cartItems\" is missing and does not have an android:defaultValue")
            }
            val __chainId : Int?
            if (savedStateHandle.contains("chainId")) {
                __chainId = savedStateHandle["chainId"]
                // Unlike fromBundle, a null chainId is rejected here instead of becoming 0.
                if (__chainId == null) {
                    throw IllegalArgumentException("Argument \"chainId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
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
            return ReviewAndConfirmFragmentArgs(__selectedSaloon, __preOrderSummary, __cartItems,__chainId,
                __staffName
            )
        }
    }
}
