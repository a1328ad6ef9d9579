/*
 * Carries the single required order argument for the receipt screen in and out of a Bundle or a
 * SavedStateHandle. toBundle stores the order under the key "order" with putParcelable or
 * putSerializable, chosen by a runtime check of which interface OnlineShoppingOrderResponse
 * implements. fromBundle and fromSavedStateHandle read the same key back. They throw
 * IllegalArgumentException when the key is missing or holds null. The key string must stay the
 * same in all three methods.
 */
package com.cymevo.retail.more.orderhistory.receipt

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import java.io.Serializable

data class OnlineShoppingOrderReceiptFragmentArgs(
    val order: OnlineShoppingOrderResponse
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)
        ) {
            result.putSerializable("order", this.order as Serializable)
        } else {
            throw UnsupportedOperationException(
                OnlineShoppingOrderResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineShoppingOrderReceiptFragmentArgs {
            // Uses this class's loader so the bundle can find the order class when it unmarshals
            // the stored value.
            bundle.classLoader = OnlineShoppingOrderReceiptFragmentArgs::class.java.classLoader
            val order: OnlineShoppingOrderResponse?
            if (bundle.containsKey("order")) {
                if (Parcelable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(OnlineShoppingOrderResponse::class.java)
                ) {
                    // bundle.get returns the value whichever way it was stored; a non-null value
                    // of another type fails the cast with ClassCastException.
                    order = bundle.get("order") as OnlineShoppingOrderResponse?
                    if (order == null) {
                        throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        OnlineShoppingOrderResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            return OnlineShoppingOrderReceiptFragmentArgs(order)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineShoppingOrderReceiptFragmentArgs {
            val order: OnlineShoppingOrderResponse?
            if (savedStateHandle.contains("order")) {
                // Unlike fromBundle, this path makes no Parcelable or Serializable check; it only
                // rejects a present key whose value is null.
                order = savedStateHandle["order"]
                if (order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            return OnlineShoppingOrderReceiptFragmentArgs(order)
        }
    }
}
