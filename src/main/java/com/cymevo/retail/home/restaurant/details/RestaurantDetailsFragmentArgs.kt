/*
 * Carries the arguments of the restaurant details screen and converts them to and from a Bundle or
 * SavedStateHandle, using one key per property name. The keys restaurantId, restaurant and
 * selectedDish must be present, though the latter two may hold null. When their keys are absent,
 * chainId and orderFlow fall back to defaults. toBundle either throws or writes every required
 * key, so a Bundle it returns passes fromBundle's presence checks. Each reader assigns every local
 * exactly once or throws before building the instance.
 */
package com.cymevo.retail.home.restaurant.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.model.enums.OrderFlow
import java.io.Serializable

data class RestaurantDetailsFragmentArgs(
    val restaurantId: Long,
    val chainId: String? = "null",
    val restaurant: Restaurant?,
    val selectedDish: DishSearch?,
    val orderFlow: OrderFlow = OrderFlow.SIMPLE_ORDER
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("restaurantId", this.restaurantId)
        // A null chainId is still written, so the key exists: fromBundle then returns null, not
        // the string "null".
        result.putString("chainId", this.chainId)
        if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java)) {
            // The nullable cast lets a null restaurant be stored under the key, and fromBundle
            // accepts that as present.
            result.putParcelable("restaurant", this.restaurant as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
            result.putSerializable("restaurant", this.restaurant as Serializable?)
        } else {
            throw UnsupportedOperationException(
                    Restaurant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(DishSearch::class.java)) {
            result.putParcelable("selectedDish", this.selectedDish as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DishSearch::class.java)) {
            result.putSerializable("selectedDish", this.selectedDish as Serializable?)
        } else {
            throw UnsupportedOperationException(
                    DishSearch::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Unlike the two checks above, there is no throwing branch: if OrderFlow is neither type,
        // the key is left out and fromBundle supplies SIMPLE_ORDER.
        if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java)) {
            result.putParcelable("orderFlow", this.orderFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
            result.putSerializable("orderFlow", this.orderFlow as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestaurantDetailsFragmentArgs {
            // Lets the bundle unmarshal app-defined classes with the app's class loader instead of
            // the framework's.
            bundle.setClassLoader(RestaurantDetailsFragmentArgs::class.java.getClassLoader())
            val __restaurantId : Long
            if (bundle.containsKey("restaurantId")) {
                // getLong returns a primitive, so restaurantId cannot come out null on this path.
                __restaurantId = bundle.getLong("restaurantId")
            } else {
                throw IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue")
            }
            val __chainId : String?
            if (bundle.containsKey("chainId")) {
                __chainId = bundle.getString("chainId")
            } else {
                // Matches the constructor default, so both ways of omitting chainId give the same
                // value.
                __chainId = "null"
            }
            val __restaurant : Restaurant?
            if (bundle.containsKey("restaurant")) {
                if (Parcelable::class.java.isAssignableFrom(Restaurant::class.java) ||
                        Serializable::class.java.isAssignableFrom(Restaurant::class.java)) {
                    // No null check follows, so a key holding null yields a null restaurant; only
                    // a missing key is an error.
                    __restaurant = bundle.get("restaurant") as Restaurant?
                } else {
                    throw UnsupportedOperationException(Restaurant::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            val __selectedDish : DishSearch?
            if (bundle.containsKey("selectedDish")) {
                if (Parcelable::class.java.isAssignableFrom(DishSearch::class.java) ||
                        Serializable::class.java.isAssignableFrom(DishSearch::class.java)) {
                    __selectedDish = bundle.get("selectedDish") as DishSearch?
                } else {
                    throw UnsupportedOperationException(DishSearch::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDish\" is missing and does not have an android:defaultValue")
            }
            val __orderFlow : OrderFlow?
            if (bundle.containsKey("orderFlow")) {
                if (Parcelable::class.java.isAssignableFrom(OrderFlow::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderFlow::class.java)) {
                    __orderFlow = bundle.get("orderFlow") as OrderFlow?
                } else {
                    throw UnsupportedOperationException(OrderFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Absent and null are treated differently: a bundle without "orderFlow" yields
                // SIMPLE_ORDER, while one mapping "orderFlow" to null throws here.
                if (__orderFlow == null) {
                    throw IllegalArgumentException("Argument \"orderFlow\" is marked as non-null but was passed a null value.")
                }
            } else {
                __orderFlow = OrderFlow.SIMPLE_ORDER
            }
            return RestaurantDetailsFragmentArgs(__restaurantId, __chainId, __restaurant,
                    __selectedDish, __orderFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RestaurantDetailsFragmentArgs {
            // Declared nullable because the handle may hold null; the check below rejects null,
            // since the property is a non-null Long.
            val __restaurantId : Long?
            if (savedStateHandle.contains("restaurantId")) {
                __restaurantId = savedStateHandle["restaurantId"]
                if (__restaurantId == null) {
                    throw IllegalArgumentException("Argument \"restaurantId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue")
            }
            val __chainId : String?
            if (savedStateHandle.contains("chainId")) {
                __chainId = savedStateHandle["chainId"]
            } else {
                // Same string fallback as fromBundle, so both readers agree on an absent chainId.
                __chainId = "null"
            }
            val __restaurant : Restaurant?
            if (savedStateHandle.contains("restaurant")) {
                // Unlike fromBundle, there is no class check here, and a stored null is accepted
                // as on the bundle path.
                __restaurant = savedStateHandle["restaurant"]
            } else {
                throw IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue")
            }
            val __selectedDish : DishSearch?
            if (savedStateHandle.contains("selectedDish")) {
                __selectedDish = savedStateHandle["selectedDish"]
            } else {
                throw IllegalArgumentException("Required argument \"selectedDish\" is missing and does not have an android:defaultValue")
            }
            val __orderFlow : OrderFlow?
            if (savedStateHandle.contains("orderFlow")) {
                __orderFlow = savedStateHandle["orderFlow"]
                if (__orderFlow == null) {
                    throw IllegalArgumentException("Argument \"orderFlow\" is marked as non-null but was passed a null value")
                }
            } else {
                __orderFlow = OrderFlow.SIMPLE_ORDER
            }
            // Each local is non-null wherever the constructor requires it, because every null case
            // for those properties threw above.
            return RestaurantDetailsFragmentArgs(__restaurantId, __chainId, __restaurant,
                    __selectedDish, __orderFlow)
        }
    }
}
