/*
 * Carries the one tagInfo argument of the tag list screen, a RestaurantTags, into and out of a
 * Bundle or a SavedStateHandle. toBundle writes the value under the key "tagInfo" and checks the
 * RestaurantTags class at runtime to choose between Parcelable and Serializable. fromBundle and
 * fromSavedStateHandle read that same key back. Both throw IllegalArgumentException when the key
 * is missing or its value is null. The key string is repeated in all three methods, so renaming it
 * in only one of them breaks the round trip.
 */
package com.cymevo.retail.home.restaurant.home.tagList

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.RestaurantTags
import java.io.Serializable

data class TagListFragmentArgs(
    val tagInfo: RestaurantTags
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RestaurantTags::class.java)) {
            result.putParcelable("tagInfo", this.tagInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RestaurantTags::class.java)) {
            result.putSerializable("tagInfo", this.tagInfo as Serializable)
        } else {
            // If RestaurantTags implements neither interface, this throws instead of returning a
            // bundle that lacks the argument.
            throw UnsupportedOperationException(RestaurantTags::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TagListFragmentArgs {
            // The bundle needs this class loader to rebuild a RestaurantTags when it unparcels the
            // stored value.
            bundle.classLoader = TagListFragmentArgs::class.java.classLoader
            val __tagInfo : RestaurantTags?
            if (bundle.containsKey("tagInfo")) {
                if (Parcelable::class.java.isAssignableFrom(RestaurantTags::class.java) ||
                    Serializable::class.java.isAssignableFrom(RestaurantTags::class.java)) {
                    // bundle.get returns whatever form toBundle stored, Parcelable or
                    // Serializable, and the cast turns it back into RestaurantTags.
                    __tagInfo = bundle.get("tagInfo") as RestaurantTags?
                } else {
                    throw UnsupportedOperationException(RestaurantTags::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected too, because tagInfo is a
                // non-null property.
                if (__tagInfo == null) {
                    throw IllegalArgumentException("Argument \"tagInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tagInfo\" is missing and does not have an android:defaultValue")
            }
            return TagListFragmentArgs(__tagInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TagListFragmentArgs {
            val __tagInfo : RestaurantTags?
            if (savedStateHandle.contains("tagInfo")) {
                // The typed get on SavedStateHandle does no Parcelable or Serializable check,
                // unlike fromBundle.
                __tagInfo = savedStateHandle["tagInfo"]
                if (__tagInfo == null) {
                    throw IllegalArgumentException("Argument \"tagInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tagInfo\" is missing and does not have an android:defaultValue")
            }
            return TagListFragmentArgs(__tagInfo)
        }
    }
}
