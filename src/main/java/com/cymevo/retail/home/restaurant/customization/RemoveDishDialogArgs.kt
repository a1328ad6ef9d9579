/*
 * Holds the remove-dish dialog's two navigation arguments, the dish with its quantity and the
 * restaurant name, and converts them to and from a Bundle or a SavedStateHandle. toBundle writes
 * them under the keys "dish" and "restaurantName", and fromBundle and fromSavedStateHandle read
 * back the same keys. Both readers need both keys with non-null values, otherwise they throw
 * IllegalArgumentException.
 */
package com.cymevo.retail.home.restaurant.customization

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.DishWithQuantity
import java.io.Serializable

data class RemoveDishDialogArgs(
    val dish: DishWithQuantity,
    val restaurantName: String
) : NavArgs {
    /**
     * The casts are guarded by the runtime isAssignableFrom checks below.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
            result.putParcelable("dish", this.dish as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
            result.putSerializable("dish", this.dish as Serializable)
        } else {
            // If DishWithQuantity is neither Parcelable nor Serializable, no Bundle is produced at
            // all.
            throw UnsupportedOperationException(DishWithQuantity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("restaurantName", this.restaurantName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveDishDialogArgs {
            // Uses this class's loader so the Bundle can unmarshal the app's DishWithQuantity
            // class.
            bundle.classLoader = RemoveDishDialogArgs::class.java.classLoader
            val __dish : DishWithQuantity?
            if (bundle.containsKey("dish")) {
                if (Parcelable::class.java.isAssignableFrom(DishWithQuantity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
                    // get returns whichever form toBundle stored, Parcelable or Serializable, and
                    // the cast restores the model type.
                    __dish = bundle.get("dish") as DishWithQuantity?
                } else {
                    throw UnsupportedOperationException(DishWithQuantity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with its own message, apart
                // from a missing key.
                if (__dish == null) {
                    throw IllegalArgumentException("Argument \"dish\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dish\" is missing and does not have an android:defaultValue")
            }
            val __restaurantName : String?
            if (bundle.containsKey("restaurantName")) {
                __restaurantName = bundle.getString("restaurantName")
                if (__restaurantName == null) {
                    throw IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurantName\" is missing and does not have an android:defaultValue")
            }
            return RemoveDishDialogArgs(__dish, __restaurantName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RemoveDishDialogArgs {
            val __dish : DishWithQuantity?
            if (savedStateHandle.contains("dish")) {
                // Reads without the Parcelable or Serializable check, and the declared type of
                // __dish sets what is expected.
                __dish = savedStateHandle["dish"]
                if (__dish == null) {
                    throw IllegalArgumentException("Argument \"dish\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dish\" is missing and does not have an android:defaultValue")
            }
            val __restaurantName : String?
            if (savedStateHandle.contains("restaurantName")) {
                // Same key as toBundle and fromBundle, with the same null and missing-key rules.
                __restaurantName = savedStateHandle["restaurantName"]
                if (__restaurantName == null) {
                    throw IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurantName\" is missing and does not have an android:defaultValue")
            }
            return RemoveDishDialogArgs(__dish, __restaurantName)
        }
    }
}
