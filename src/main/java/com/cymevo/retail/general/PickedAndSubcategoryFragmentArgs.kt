/*
 * Converts this screen's three navigation arguments (a PickedForYouType, an array of StoreListing
 * and an optional Category) to and from a Bundle, and reads them from a SavedStateHandle. toBundle
 * writes each value under the keys "type", "stores" and "category". fromBundle and
 * fromSavedStateHandle read those same keys back, so the key strings must stay identical across
 * all three methods. Both readers throw IllegalArgumentException when any key is absent, or when
 * type or stores is null. Category may be null, but its key must still be present.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * Because stores is an Array, the data-class equals and hashCode compare it by reference, not by
 * its elements.
 */
data class PickedAndSubcategoryFragmentArgs(
    val type: PickedForYouType,
    val stores: Array<StoreListing>,
    val category: Category?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the value. Parcelable is tried first, so a
        // class implementing both interfaces is stored as Parcelable. If it implements neither,
        // the exception is thrown before any Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                    PickedForYouType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This compiles only because StoreListing is Parcelable; the array is read back with
        // getParcelableArray.
        result.putParcelableArray("stores", this.stores)
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            // A null category is still written under its key, so fromBundle finds the key present
            // and reads back null rather than failing.
            result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
            result.putSerializable("category", this.category as Serializable?)
        } else {
            throw UnsupportedOperationException(
                    Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickedAndSubcategoryFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal this app's Parcelable classes
            // when values are read below.
            bundle.classLoader =
                    PickedAndSubcategoryFragmentArgs::class.java.classLoader
            val __type : PickedForYouType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
                    // The value is cast directly to PickedForYouType; a value of another class
                    // under "type" throws ClassCastException.
                    __type = bundle.get("type") as PickedForYouType?
                } else {
                    throw UnsupportedOperationException(PickedForYouType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __stores : Array<StoreListing>?
            if (bundle.containsKey("stores")) {
                // getParcelableArray returns Array<Parcelable>, so it is copied element by element
                // into a new Array<StoreListing>. For example, three stored listings give a new
                // array of size three. Any element of another class throws ClassCastException.
                val __array = bundle.getParcelableArray(
                        "stores")
                __stores = if (__array != null) {
                    Array(__array.size) { index ->
                        __array[index] as StoreListing
                    }
                } else {
                    null
                }
                if (__stores == null) {
                    throw IllegalArgumentException("Argument \"stores\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            val __category : Category?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
                        Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    // Unlike type and stores, a null category passes without error.
                    __category = bundle.get("category") as Category?
                } else {
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            return PickedAndSubcategoryFragmentArgs(__type, __stores, __category)
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PickedAndSubcategoryFragmentArgs {
            val __type : PickedForYouType?
            if (savedStateHandle.contains("type")) {
                // SavedStateHandle's get performs no Parcelable or Serializable check. The stored
                // value is taken as the expected type, and only null is rejected.
                __type = savedStateHandle["type"]
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __stores : Array<StoreListing>?
            if (savedStateHandle.contains("stores")) {
                __stores = savedStateHandle["stores"]
                if (__stores == null) {
                    throw IllegalArgumentException("Argument \"stores\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            val __category : Category?
            if (savedStateHandle.contains("category")) {
                // A present key holding null yields a null category, matching fromBundle.
                __category = savedStateHandle["category"]
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            return PickedAndSubcategoryFragmentArgs(__type, __stores, __category)
        }
    }
}
