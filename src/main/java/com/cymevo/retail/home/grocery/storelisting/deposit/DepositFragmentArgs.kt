/*
 * Holds the arguments for the deposit screen, an optional product and a required store, and moves
 * them in and out of a Bundle or a SavedStateHandle under the keys "product" and "store". toBundle
 * writes each value as Parcelable or Serializable, whichever the class supports, and the two
 * companion readers rebuild the object from those same keys. Both readers reject a missing or null
 * store and read a missing product as null.
 */
package com.cymevo.retail.home.grocery.storelisting.deposit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

data class DepositFragmentArgs(
    val product: RecommendedProduct? = null,
    val store: StoreListing
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable; if it implements neither, no "product" entry is written and fromBundle later
        // yields null.
        if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
            result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
            result.putSerializable("product", this.product as Serializable?)
        }
        // Unlike product, the store is required, so an unsupported class throws here instead of
        // being left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
            result.putParcelable("store", this.store as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
            result.putSerializable("store", this.store as Serializable)
        } else {
            throw UnsupportedOperationException(StoreListing::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DepositFragmentArgs {
            // The bundle gets this class's loader so that stored Parcelable values of app classes
            // can be rebuilt when read.
            bundle.classLoader = DepositFragmentArgs::class.java.classLoader
            val __product : RecommendedProduct?
            if (bundle.containsKey("product")) {
                if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
                    // The value comes back untyped and is cast; a key stored with null gives a
                    // null product.
                    __product = bundle.get("product") as RecommendedProduct?
                } else {
                    throw UnsupportedOperationException(RecommendedProduct::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __product = null
            }
            val __store : StoreListing?
            if (bundle.containsKey("store")) {
                if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java) ||
                        Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
                    __store = bundle.get("store") as StoreListing?
                } else {
                    throw UnsupportedOperationException(StoreListing::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is refused just like a missing key, because the store
                // is non-null and has no default.
                if(__store == null) {
                    throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
            }
            return DepositFragmentArgs(__product, __store)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DepositFragmentArgs {
            val __product : RecommendedProduct?
            if (savedStateHandle.contains("product")) {
                // Unlike fromBundle, this path does no Parcelable or Serializable check; the
                // stored value is returned with the type inferred from the variable.
                __product = savedStateHandle["product"]
            } else {
                __product = null
            }
            val __store : StoreListing?
            if (savedStateHandle.contains("store")) {
                __store = savedStateHandle["store"]
                // Same null rule as fromBundle, so both readers accept and reject the same store
                // states.
                if(__store == null) {
                    throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
            }
            return DepositFragmentArgs(__product, __store)
        }
    }
}
