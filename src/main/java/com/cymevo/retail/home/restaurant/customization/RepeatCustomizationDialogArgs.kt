/*
 * Holds the two navigation arguments of the repeat dialog and moves them into and out of a Bundle
 * or a SavedStateHandle under the keys "dish" and "restaurantName". toBundle chooses Parcelable or
 * Serializable storage by inspecting the DishWithQuantity class at runtime. Both readers require
 * each key to be present and non-null and throw IllegalArgumentException otherwise. The key
 * strings must stay identical across all three methods, or a written value is read back as
 * missing.
 */
package com.cymevo.retail.home.restaurant.customization

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.DishWithQuantity
import java.io.Serializable

data class RepeatCustomizationDialogArgs(
    val dish: DishWithQuantity,
    val restaurantName: String
) : NavArgs {
    /**
     * Keeps the cast warning quiet, since the compiler cannot see that the runtime check below
     * makes the cast valid.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, so a type implementing both interfaces is stored as
        // Parcelable, which is tried first.
        if (Parcelable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
            result.putParcelable("dish", this.dish as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
            result.putSerializable("dish", this.dish as Serializable)
        } else {
            throw UnsupportedOperationException(DishWithQuantity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("restaurantName", this.restaurantName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RepeatCustomizationDialogArgs {
            // Sets the app class loader so a Parcelable DishWithQuantity stored in the bundle can
            // be unmarshalled.
            bundle.setClassLoader(RepeatCustomizationDialogArgs::class.java.classLoader)
            val __dish : DishWithQuantity?
            if (bundle.containsKey("dish")) {
                if (Parcelable::class.java.isAssignableFrom(DishWithQuantity::class.java) ||
                        Serializable::class.java.isAssignableFrom(DishWithQuantity::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, so one cast
                    // covers both the Parcelable and the Serializable case.
                    __dish = bundle.get("dish") as DishWithQuantity?
                } else {
                    throw UnsupportedOperationException(DishWithQuantity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails separately from a key that is absent,
                // and each case has its own message.
                if (__dish == null) {
                    throw IllegalArgumentException("Argument \"dish\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dish\" is missing and does not have an android:defaultValue")
            }
            val __restaurantName : String?
            if (bundle.containsKey("restaurantName")) {
                // Unlike "dish", restaurantName is a plain String, so getString needs no type
                // check.
                __restaurantName = bundle.getString("restaurantName")
                if (__restaurantName == null) {
                    throw IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurantName\" is missing and does not have an android:defaultValue")
            }
            return RepeatCustomizationDialogArgs(__dish, __restaurantName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RepeatCustomizationDialogArgs {
            // Applies the same required, non-null rules as fromBundle, but reads typed values
            // straight from the handle without setting a class loader.
            val __dish : DishWithQuantity?
            if (savedStateHandle.contains("dish")) {
                __dish = savedStateHandle["dish"]
                if (__dish == null) {
                    throw IllegalArgumentException("Argument \"dish\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dish\" is missing and does not have an android:defaultValue")
            }
            val __restaurantName : String?
            if (savedStateHandle.contains("restaurantName")) {
                __restaurantName = savedStateHandle["restaurantName"]
                if (__restaurantName == null) {
                    throw IllegalArgumentException("Argument \"restaurantName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurantName\" is missing and does not have an android:defaultValue")
            }
            return RepeatCustomizationDialogArgs(__dish, __restaurantName)
        }
    }
}
