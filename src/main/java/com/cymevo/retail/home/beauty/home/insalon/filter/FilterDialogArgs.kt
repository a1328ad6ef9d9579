/*
 * Holds the navigation arguments for FilterDialog, a single required assortmentId. The value is
 * written to a Bundle under "assortmentId" and can be rebuilt from either a Bundle or a
 * SavedStateHandle. Both readers throw IllegalArgumentException when the key is absent, and the
 * SavedStateHandle reader also throws when the stored value is null.
 */
package com.cymevo.retail.home.beauty.home.insalon.filter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterDialogArgs(
    val assortmentId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterDialogArgs {
            // The class loader is set so the bundle unmarshals its contents with this module's
            // classes.
            bundle.classLoader = FilterDialogArgs::class.java.classLoader
            val __assortmentId : Int
            // The key is checked first because getInt returns 0 for a missing key, which could not
            // be told apart from a real id of 0.
            if (bundle.containsKey("assortmentId")) {
                __assortmentId = bundle.getInt("assortmentId")
            } else {
                throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }
            return FilterDialogArgs(__assortmentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterDialogArgs {
            val __assortmentId : Int?
            if (savedStateHandle.contains("assortmentId")) {
                __assortmentId = savedStateHandle["assortmentId"]
                if (__assortmentId == null) {
                    throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }
            return FilterDialogArgs(__assortmentId)
        }
    }
}
