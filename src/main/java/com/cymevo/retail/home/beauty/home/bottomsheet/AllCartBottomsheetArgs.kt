/*
 * Carries the sheet's two navigation arguments, assortmentId and fromAtHome, and converts them to
 * and from a Bundle or a SavedStateHandle. All three conversions use the same string keys, so a
 * renamed key must change everywhere. A missing key falls back to -1 or false. An empty bundle,
 * for example, yields (-1, false).
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AllCartBottomsheetArgs(
    val assortmentId: Int = -1,
    val fromAtHome: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        result.putBoolean("fromAtHome", this.fromAtHome)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllCartBottomsheetArgs {
            // Sets the class loader so the bundle can unparcel its values with the app's classes.
            bundle.classLoader = AllCartBottomsheetArgs::class.java.classLoader
            val __assortmentId : Int
            // The containsKey check is needed because getInt returns 0 for a missing key, and 0
            // would differ from the -1 default.
            if (bundle.containsKey("assortmentId")) {
                __assortmentId = bundle.getInt("assortmentId")
            } else {
                __assortmentId = -1
            }
            val __fromAtHome : Boolean
            if (bundle.containsKey("fromAtHome")) {
                __fromAtHome = bundle.getBoolean("fromAtHome")
            } else {
                __fromAtHome = false
            }
            return AllCartBottomsheetArgs(__assortmentId, __fromAtHome)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AllCartBottomsheetArgs {
            val __assortmentId : Int?
            if (savedStateHandle.contains("assortmentId")) {
                // A key that is present but holds null is rejected. Only an absent key gets the
                // default.
                __assortmentId = savedStateHandle["assortmentId"]
                if (__assortmentId == null) {
                    throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
                }
            } else {
                __assortmentId = -1
            }
            val __fromAtHome : Boolean?
            if (savedStateHandle.contains("fromAtHome")) {
                __fromAtHome = savedStateHandle["fromAtHome"]
                if (__fromAtHome == null) {
                    throw IllegalArgumentException("Argument \"fromAtHome\" of type boolean does not support null values")
                }
            } else {
                __fromAtHome = false
            }
            return AllCartBottomsheetArgs(__assortmentId, __fromAtHome)
        }
    }
}
