/*
 * Carries the five navigation arguments of the category bottom sheet and converts them to and from
 * a Bundle or a SavedStateHandle. toBundle writes each property under a key equal to its name, and
 * both factory methods read those same keys back, so the key strings must stay identical in all
 * three places. Only isAtHomeVenue may be absent, in which case it falls back to false; every
 * other missing key makes the readers throw IllegalArgumentException.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * selectedCategory may hold null, but its key must still be present when read back; verticalName
 * must be present and non-null.
 */
data class CategoryBottomSheetArgs(
    val assortmentId: Int,
    val selectedCategory: String?,
    val isAtHomeVenue: Boolean = false,
    val verticalId: Int,
    val verticalName: String
) : NavArgs {
    /**
     * selectedCategory is written even when it is null, so the key exists and fromBundle accepts
     * it instead of reporting a missing argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        result.putString("selectedCategory", this.selectedCategory)
        result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
        result.putInt("verticalId", this.verticalId)
        result.putString("verticalName", this.verticalName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryBottomSheetArgs {
            // Sets the class loader the Bundle uses when it unparcels its contents, before any
            // value is read.
            bundle.classLoader = CategoryBottomSheetArgs::class.java.classLoader
            val __assortmentId : Int
            if (bundle.containsKey("assortmentId")) {
                __assortmentId = bundle.getInt("assortmentId")
            } else {
                throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }
            val __selectedCategory : String?
            if (bundle.containsKey("selectedCategory")) {
                // getString may return null here, which is accepted because the property is
                // nullable, unlike verticalName below.
                __selectedCategory = bundle.getString("selectedCategory")
            } else {
                throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
            }
            val __isAtHomeVenue : Boolean
            if (bundle.containsKey("isAtHomeVenue")) {
                __isAtHomeVenue = bundle.getBoolean("isAtHomeVenue")
            } else {
                // A missing key falls back to false, matching the constructor default.
                __isAtHomeVenue = false
            }
            val __verticalId : Int
            if (bundle.containsKey("verticalId")) {
                __verticalId = bundle.getInt("verticalId")
            } else {
                throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
            }
            val __verticalName : String?
            if (bundle.containsKey("verticalName")) {
                __verticalName = bundle.getString("verticalName")
                // A present key holding null is rejected, because the property is a non-null
                // String.
                if (__verticalName == null) {
                    throw IllegalArgumentException("Argument \"verticalName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verticalName\" is missing and does not have an android:defaultValue")
            }
            return CategoryBottomSheetArgs(__assortmentId, __selectedCategory, __isAtHomeVenue, __verticalId, __verticalName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoryBottomSheetArgs {
            // Values in a SavedStateHandle are read as boxed objects, so Int and Boolean are
            // nullable here and a stored null must be rejected explicitly, whereas Bundle.getInt
            // and getBoolean return primitives.
            val __assortmentId : Int?
            if (savedStateHandle.contains("assortmentId")) {
                __assortmentId = savedStateHandle["assortmentId"]
                if (__assortmentId == null) {
                    throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }
            val __selectedCategory : String?
            if (savedStateHandle.contains("selectedCategory")) {
                __selectedCategory = savedStateHandle["selectedCategory"]
            } else {
                throw IllegalArgumentException("Required argument \"selectedCategory\" is missing and does not have an android:defaultValue")
            }
            val __isAtHomeVenue : Boolean?
            if (savedStateHandle.contains("isAtHomeVenue")) {
                __isAtHomeVenue = savedStateHandle["isAtHomeVenue"]
                if (__isAtHomeVenue == null) {
                    throw IllegalArgumentException("Argument \"isAtHomeVenue\" of type boolean does not support null values")
                }
            } else {
                // Same false fallback as fromBundle, so both readers give equal results for a
                // missing isAtHomeVenue.
                __isAtHomeVenue = false
            }
            val __verticalId : Int?
            if (savedStateHandle.contains("verticalId")) {
                __verticalId = savedStateHandle["verticalId"]
                if (__verticalId == null) {
                    throw IllegalArgumentException("Argument \"verticalId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verticalId\" is missing and does not have an android:defaultValue")
            }
            val __verticalName : String?
            if (savedStateHandle.contains("verticalName")) {
                __verticalName = savedStateHandle["verticalName"]
                if (__verticalName == null) {
                    throw IllegalArgumentException("Argument \"verticalName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verticalName\" is missing and does not have an android:defaultValue")
            }
            // The null checks above let the nullable locals be smart-cast to the non-null
            // constructor parameter types.
            return CategoryBottomSheetArgs(__assortmentId, __selectedCategory, __isAtHomeVenue, __verticalId, __verticalName)
        }
    }
}
