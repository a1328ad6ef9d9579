/*
 * Holds the three values the category sheet needs and converts them to and from a Bundle or
 * SavedStateHandle. The keys are "selectedCategoryId", "locationId" and "categories". toBundle
 * writes the values, and fromBundle and fromSavedStateHandle read them back. Both readers throw
 * IllegalArgumentException when a key is absent or a non-null value is null, because no argument
 * has a default. The sheet's navArgs delegate builds this object from the fragment's arguments.
 */
package com.cymevo.retail.home.beauty.venue_details.services_categories

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.ServiceCategories

/**
 * As a data class with an Array field, equals and hashCode compare categories by array identity,
 * not by its contents.
 */
data class ServiceCategoryBottomSheetArgs(
    val selectedCategoryId: String,
    val locationId: Long,
    val categories: Array<ServiceCategories>
) : NavArgs {
    /**
     * The keys written here must match those read in both factory methods. For example, ("a", 5,
     * [x]) written here and read by fromBundle gives back the same three values.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedCategoryId", this.selectedCategoryId)
        result.putLong("locationId", this.locationId)
        result.putParcelableArray("categories", this.categories)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceCategoryBottomSheetArgs {
            // Setting the class loader lets the Bundle rebuild ServiceCategories objects when it
            // unparcels the array.
            bundle.classLoader = ServiceCategoryBottomSheetArgs::class.java.classLoader
            val __selectedCategoryId : String?
            if (bundle.containsKey("selectedCategoryId")) {
                __selectedCategoryId = bundle.getString("selectedCategoryId")
                if (__selectedCategoryId == null) {
                    throw IllegalArgumentException("Argument \"selectedCategoryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCategoryId\" is missing and does not have an android:defaultValue")
            }
            val __locationId : Long
            if (bundle.containsKey("locationId")) {
                // Bundle.getLong returns 0 instead of throwing when the key holds a value of
                // another type.
                __locationId = bundle.getLong("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            val __categories : Array<ServiceCategories>?
            if (bundle.containsKey("categories")) {
                val categories = bundle.getParcelableArray("categories")
                // The array comes back as Parcelable[], so each element is cast one by one. A
                // foreign element throws ClassCastException, and a stored null array stays null
                // and is rejected below.
                __categories = categories?.map { it as ServiceCategories }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            if (__categories == null) {
                throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
            }
            return ServiceCategoryBottomSheetArgs(__selectedCategoryId, __locationId, __categories)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ServiceCategoryBottomSheetArgs {
            val __selectedCategoryId : String?
            if (savedStateHandle.contains("selectedCategoryId")) {
                // A key that is present but holds null fails here, the same as in fromBundle.
                __selectedCategoryId = savedStateHandle["selectedCategoryId"]
                if (__selectedCategoryId == null) {
                    throw IllegalArgumentException("Argument \"selectedCategoryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCategoryId\" is missing and does not have an android:defaultValue")
            }
            val __locationId : Long?
            if (savedStateHandle.contains("locationId")) {
                // Here a stored null can reach the Long, because SavedStateHandle holds boxed
                // values, so null is checked explicitly.
                __locationId = savedStateHandle["locationId"]
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            val __categories : Array<ServiceCategories>?
            if (savedStateHandle.contains("categories")) {
                // The array is taken as stored, without the per-element cast that fromBundle
                // performs.
                __categories = savedStateHandle["categories"]
                if (__categories == null) {
                    throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            return ServiceCategoryBottomSheetArgs(__selectedCategoryId, __locationId, __categories)
        }
    }
}
