/*
 * Carries two required navigation arguments, a selected category object and an int array of
 * locations, to the category details screen. toBundle writes them under the keys
 * "selectedCategory" and "availableLocations". fromBundle and fromSavedStateHandle read those same
 * keys back, so the key strings must match in all three methods. Both readers throw
 * IllegalArgumentException when either key is missing or holds null, and there is no fallback
 * default.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import java.io.Serializable

/**
 * Because this is a data class, the generated equals and hashCode compare availableLocations by
 * array reference, not by its contents.
 */
data class CategoryDetailsFragmentArgs(
    val selectedCategory: CategoriesAndSubCategoriesWithHeader,
    val availableLocations: IntArray
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the instance. Parcelable is tried first, so
        // a type that implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CategoriesAndSubCategoriesWithHeader::class.java)) {
            result.putParcelable("selectedCategory", this.selectedCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoriesAndSubCategoriesWithHeader::class.java)) {
            result.putSerializable("selectedCategory", this.selectedCategory as Serializable)
        } else {
            throw UnsupportedOperationException(
                CategoriesAndSubCategoriesWithHeader::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The array is put as is, and an empty array is a valid value that fromBundle accepts.
        result.putIntArray("availableLocations", this.availableLocations)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryDetailsFragmentArgs {
            // Bundle needs a class loader that can see app classes to unparcel a custom
            // Parcelable. Without this line, reading selectedCategory back can fail.
            bundle.classLoader = CategoryDetailsFragmentArgs::class.java.classLoader
            val __selectedCategory : CategoriesAndSubCategoriesWithHeader?
            if (bundle.containsKey("selectedCategory")) {
                if (Parcelable::class.java.isAssignableFrom(CategoriesAndSubCategoriesWithHeader::class.java) || Serializable::class.java.isAssignableFrom(CategoriesAndSubCategoriesWithHeader::class.java)) {
                    // The generic get returns whichever form toBundle stored, Parcelable or
                    // Serializable, so one cast covers both branches.
                    __selectedCategory =
                        bundle.get("selectedCategory") as CategoriesAndSubCategoriesWithHeader?
                    if (__selectedCategory == null) {
                        throw IllegalArgumentException(
                            "Argument \"selectedCategory\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        CategoriesAndSubCategoriesWithHeader::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
            }
            val __availableLocations : IntArray?
            if (bundle.containsKey("availableLocations")) {
                // getIntArray also returns null when the key holds a value of another type, so a
                // wrong type ends up in the null-value exception below.
                __availableLocations = bundle.getIntArray("availableLocations")
                if (__availableLocations == null) {
                    throw IllegalArgumentException(
                        "Argument \"availableLocations\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableLocations\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here, because every null path above has
            // already thrown.
            return CategoryDetailsFragmentArgs(__selectedCategory, __availableLocations)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoryDetailsFragmentArgs {
            // Unlike fromBundle, this path does no Parcelable or Serializable check and takes
            // whatever object the handle holds under the key.
            val __selectedCategory : CategoriesAndSubCategoriesWithHeader?
            if (savedStateHandle.contains("selectedCategory")) {
                __selectedCategory =
                    savedStateHandle["selectedCategory"]
                if (__selectedCategory == null) {
                    throw IllegalArgumentException("Argument \"selectedCategory\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
            }
            val __availableLocations : IntArray?
            if (savedStateHandle.contains("availableLocations")) {
                __availableLocations = savedStateHandle["availableLocations"]
                if (__availableLocations == null) {
                    throw IllegalArgumentException("Argument \"availableLocations\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableLocations\" is missing and does not have an android:defaultValue")
            }
            return CategoryDetailsFragmentArgs(__selectedCategory, __availableLocations)
        }
    }
}
