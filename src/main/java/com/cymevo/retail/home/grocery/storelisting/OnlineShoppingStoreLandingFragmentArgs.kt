/*
 * Carries the arguments a store landing screen gets through Navigation: a required store id, plus
 * an order flow and a deep link that fall back to SIMPLE_ORDER and NONE. toBundle writes them
 * under the keys "storeId", "orderFlow" and "deepLink", and fromBundle and fromSavedStateHandle
 * read those same keys back, so renaming a key in one place means renaming it in all three. Both
 * readers throw IllegalArgumentException when storeId is absent. They apply the defaults only when
 * a key is missing, not when it holds null.
 */
package com.cymevo.retail.home.grocery.storelisting

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.OrderFlow
import java.io.Serializable

/**
 * storeId has no default, so every caller must supply it; the two enum-typed fields have defaults
 * so that input lacking them still yields a full instance.
 */
data class OnlineShoppingStoreLandingFragmentArgs(
    val storeId: Int,
    val orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("storeId", this.storeId)
        // Parcelable is tested before Serializable, so a type that implements both is written with
        // putParcelable; if OrderFlow implements neither, no orderFlow key is written and
        // fromBundle later substitutes SIMPLE_ORDER.
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
            bundle.putParcelable("orderFlow", this.orderFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
            bundle.putSerializable("orderFlow", this.orderFlow as Serializable)
        }
        // deepLink gets the same choice; if DeepLinkEnum implements neither interface, the key is
        // left out and reads back as NONE.
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
            bundle.putParcelable("deepLink", this.deepLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
            bundle.putSerializable("deepLink", this.deepLink as Serializable)
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineShoppingStoreLandingFragmentArgs {
            val orderFlow: OrderFlow
            val deepLink: DeepLinkEnum
            // Setting the class loader before any get call lets the bundle unmarshal the app's own
            // Parcelable classes.
            bundle.classLoader = OnlineShoppingStoreLandingFragmentArgs::class.java.classLoader
            if (bundle.containsKey("storeId")) {
                val storeId = bundle.getInt("storeId")
                // A key that is present but holds null is rejected, not defaulted: a bundle with
                // storeId 7 and a null orderFlow throws, while one holding only storeId 7 yields
                // (7, SIMPLE_ORDER, NONE).
                if (bundle.containsKey("orderFlow")) {
                    if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java) || Serializable::class.java.isAssignableFrom(
                            OrderFlow::class.java
                        )
                    ) {
                        orderFlow = bundle.get("orderFlow") as OrderFlow?
                            ?: throw IllegalArgumentException("Argument \"orderFlow\" is marked as non-null but was passed a null value.")
                    } else {
                        // Reached only when an orderFlow key exists but OrderFlow implements
                        // neither interface.
                        throw UnsupportedOperationException(OrderFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    orderFlow = OrderFlow.SIMPLE_ORDER
                }
                if (bundle.containsKey("deepLink")) {
                    if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java) || Serializable::class.java.isAssignableFrom(
                            DeepLinkEnum::class.java
                        )
                    ) {
                        deepLink = bundle.get("deepLink") as DeepLinkEnum?
                            ?: throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(DeepLinkEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    deepLink = DeepLinkEnum.NONE
                }
                return OnlineShoppingStoreLandingFragmentArgs(storeId, orderFlow, deepLink)
            }
            // Any bundle without storeId ends here, whatever else it holds.
            throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle, which stores typed values directly, so it
         * needs no class loader and no Parcelable check; a storeId key mapped to null is rejected
         * because the Int field cannot hold null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineShoppingStoreLandingFragmentArgs {
            val orderFlow: OrderFlow
            val deepLink: DeepLinkEnum
            if (savedStateHandle.contains("storeId")) {
                val storeId = savedStateHandle.get<Int>("storeId")
                    ?: throw IllegalArgumentException("Argument \"storeId\" of type integer does not support null values")
                if (savedStateHandle.contains("orderFlow")) {
                    orderFlow = savedStateHandle.get<OrderFlow>("orderFlow")
                        ?: throw IllegalArgumentException("Argument \"orderFlow\" is marked as non-null but was passed a null value")
                } else {
                    orderFlow = OrderFlow.SIMPLE_ORDER
                }
                if (savedStateHandle.contains("deepLink")) {
                    deepLink = savedStateHandle.get<DeepLinkEnum>("deepLink")
                        ?: throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value")
                } else {
                    deepLink = DeepLinkEnum.NONE
                }
                return OnlineShoppingStoreLandingFragmentArgs(storeId, orderFlow, deepLink)
            }
            throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
        }
    }
}
