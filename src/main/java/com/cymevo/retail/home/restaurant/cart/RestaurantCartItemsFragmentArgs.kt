/*
 * Moves the cart screen's restaurant and promo codes through a Bundle under the keys "restaurant"
 * and "promoCodes". RestaurantCartItemsFragmentDirections writes the checkout arguments under the
 * same keys. toBundle stores both values as Parcelables. fromBundle first checks that each key is
 * present and not null, and then casts the values back to their model types.
 */
package com.cymevo.retail.home.restaurant.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import com.cymevo.retail.home.restaurant.model.Restaurant

/** Navigation arguments of the cart screen, as RestaurantDetailsFragmentDirections.openSelectedCart writes them. */
data class RestaurantCartItemsFragmentArgs(
    val restaurant: Restaurant,
    val promoCodes: Array<ApplicablePromoCodes>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The cast holds only if Restaurant implements Parcelable; otherwise it throws
        // ClassCastException here.
        result.putParcelable("restaurant", this.restaurant as Parcelable)
        @Suppress("UNCHECKED_CAST")
        result.putParcelableArray("promoCodes", this.promoCodes as Array<Parcelable>)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestaurantCartItemsFragmentArgs {
            bundle.classLoader = RestaurantCartItemsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("restaurant")) {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            // bundle.get returns Any?, so a stored value of another type fails this cast with
            // ClassCastException instead of IllegalArgumentException.
            val __restaurant = bundle.get("restaurant") as Restaurant?
                ?: throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("promoCodes")) {
                throw IllegalArgumentException("Required argument \"promoCodes\" is missing and does not have an android:defaultValue")
            }
            val __array = bundle.getParcelableArray("promoCodes")
                ?: throw IllegalArgumentException("Argument \"promoCodes\" is marked as non-null but was passed a null value.")
            // An Array<Parcelable> cannot be cast to Array<ApplicablePromoCodes> as a whole, so
            // each element is cast into a new array. An element of another type throws
            // ClassCastException, and an empty array gives an empty result.
            val __promoCodes = Array(__array.size) { index -> __array[index] as ApplicablePromoCodes }
            return RestaurantCartItemsFragmentArgs(__restaurant, __promoCodes)
        }
    }
}
