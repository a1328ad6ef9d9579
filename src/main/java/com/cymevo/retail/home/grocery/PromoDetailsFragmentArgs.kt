/*
 * Holds the promo details screen's arguments and converts them between typed fields and a Bundle
 * or SavedStateHandle under the keys "stores" and "promotion". toBundle always writes both keys,
 * even for null values. Both readers require both keys and throw IllegalArgumentException when
 * either is absent. The Promotion is stored as Parcelable when its class implements it, otherwise
 * as Serializable, and any other type throws UnsupportedOperationException.
 */
package com.cymevo.retail.home.grocery

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.response.OnlineShoppingStore
import java.io.Serializable

data class PromoDetailsFragmentArgs(
    val stores: Array<OnlineShoppingStore>?,
    val promotion: Promotion?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null array is still written under the key, so fromBundle finds the key and reads back
        // null.
        result.putParcelableArray("stores", this.stores)
        // This runtime check picks Parcelable over Serializable when Promotion implements both.
        if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
            result.putParcelable("promotion", this.promotion as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
            result.putSerializable("promotion", this.promotion as Serializable?)
        } else {
            throw UnsupportedOperationException(Promotion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoDetailsFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable classes.
            bundle.classLoader = PromoDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("stores")) {
                // Each element is cast to OnlineShoppingStore, and an element of another type
                // throws ClassCastException.
                val __stores = bundle.getParcelableArray("stores")
                    ?.map { it as OnlineShoppingStore }
                    ?.toTypedArray()
                val __promotion: Promotion?
                return if (bundle.containsKey("promotion")) {
                    if (Parcelable::class.java.isAssignableFrom(Promotion::class.java) || Serializable::class.java.isAssignableFrom(
                            Promotion::class.java
                        )
                    ) {
                        // bundle.get returns whichever form toBundle stored, and the cast back to
                        // Promotion accepts null.
                        __promotion = bundle.get("promotion") as Promotion?
                        PromoDetailsFragmentArgs(__stores, __promotion)
                    } else {
                        throw UnsupportedOperationException(Promotion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"promotion\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoDetailsFragmentArgs {
            if (savedStateHandle.contains("stores")) {
                @Suppress("UNCHECKED_CAST") val __stores =
                    savedStateHandle.get<Array<OnlineShoppingStore>>("stores")
                val __promotion: Promotion?
                return if (savedStateHandle.contains("promotion")) {
                    __promotion = savedStateHandle["promotion"]
                    PromoDetailsFragmentArgs(__stores, __promotion)
                } else {
                    throw IllegalArgumentException("Required argument \"promotion\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
