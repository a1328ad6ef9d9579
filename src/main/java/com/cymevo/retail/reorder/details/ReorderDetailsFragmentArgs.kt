/*
 * Packs and unpacks the two navigation arguments of the reorder details screen, an order response
 * and a place, under the fixed keys "reorderResponse" and "place". toBundle writes them into a
 * Bundle, and fromBundle or fromSavedStateHandle rebuild the data class from a Bundle or a
 * SavedStateHandle. Both readers check the arguments in the same order, reorderResponse first and
 * then place. They throw on the first key that is missing or null, so the caller gets one error
 * that names the first bad argument.
 */
package com.cymevo.retail.reorder.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

data class ReorderDetailsFragmentArgs(
    val reorderResponse: OnlineShoppingOrderResponse,
    val place: Place
) : NavArgs {
    /**
     * Each type's write method is chosen at runtime from the interfaces its class implements.
     * Parcelable is tested before Serializable, so a class implementing both is written as a
     * parcelable. A class implementing neither makes the call throw before the Bundle is returned.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
            result.putParcelable("reorderResponse", this.reorderResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
            result.putSerializable(
                "reorderResponse",
                this.reorderResponse as Serializable
            )
        } else {
            throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            result.putParcelable("place", this.place as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            result.putSerializable("place", this.place as Serializable)
        } else {
            throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReorderDetailsFragmentArgs {
            // The Bundle may hold custom parcelable classes, and it needs this class's loader to
            // unmarshal them when they are read back below.
            bundle.setClassLoader(ReorderDetailsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("reorderResponse")) {
                throw IllegalArgumentException("Required argument \"reorderResponse\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                    OnlineShoppingOrderResponse::class.java
                )
            ) {
                throw UnsupportedOperationException(OnlineShoppingOrderResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // Indexed access returns whatever was stored under the key. A key that is present
                // but holds null passes the containsKey check above and is rejected by the null
                // check that follows.
                val reorderResponse =
                    bundle["reorderResponse"] as OnlineShoppingOrderResponse?
                if (reorderResponse == null) {
                    throw IllegalArgumentException("Argument \"reorderResponse\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("place")) {
                    throw IllegalArgumentException("Required argument \"place\" is missing and does not have an android:defaultValue")
                } else if (!Parcelable::class.java.isAssignableFrom(Place::class.java) && !Serializable::class.java.isAssignableFrom(
                        Place::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The place must be written under the same key that toBundle uses. If the keys
                    // differ, the containsKey check above throws even though a value was supplied.
                    val place = bundle["place"] as Place?
                    if (place == null) {
                        throw IllegalArgumentException("Argument \"place\" is marked as non-null but was passed a null value.")
                    }
                    return ReorderDetailsFragmentArgs(
                        reorderResponse,
                        place
                    )
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReorderDetailsFragmentArgs {
            if (!savedStateHandle.contains("reorderResponse")) {
                throw IllegalArgumentException("Required argument \"reorderResponse\" is missing and does not have an android:defaultValue")
            } else {
                val reorderResponse =
                    savedStateHandle.get<OnlineShoppingOrderResponse>("reorderResponse")
                if (reorderResponse == null) {
                    throw IllegalArgumentException("Argument \"reorderResponse\" is marked as non-null but was passed a null value")
                } else if (!savedStateHandle.contains("place")) {
                    throw IllegalArgumentException("Required argument \"place\" is missing and does not have an android:defaultValue")
                } else {
                    val place = savedStateHandle.get<Place>("place")
                    if (place == null) {
                        throw IllegalArgumentException("Argument \"place\" is marked as non-null but was passed a null value")
                    }
                    return ReorderDetailsFragmentArgs(
                        reorderResponse,
                        place
                    )
                }
            }
        }
    }
}
