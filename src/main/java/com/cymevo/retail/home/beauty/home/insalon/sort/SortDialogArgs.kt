/*
 * Typed navigation arguments for SortDialog, holding one required assortmentId. toBundle writes it
 * under the key "assortmentId". fromBundle and fromSavedStateHandle read the same key back and
 * throw IllegalArgumentException if it is missing. The saved-state path also throws if the stored
 * value is null.
 */
package com.cymevo.retail.home.beauty.home.insalon.sort

import android.os.Bundle
import androidx.navigation.NavArgs

data class SortDialogArgs(
    val assortmentId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("assortmentId", this.assortmentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SortDialogArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SortDialogArgs::class.java.classLoader
            val __assortmentId : Int
            if (bundle.containsKey("assortmentId")) {
                __assortmentId = bundle.getInt("assortmentId")
            } else {
                throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }
            return SortDialogArgs(__assortmentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle):
                SortDialogArgs {
            val __assortmentId : Int?
            if (savedStateHandle.contains("assortmentId")) {
                // SavedStateHandle values are untyped and may be null, so the null check comes
                // before the value is smart-cast to Int for the constructor.
                __assortmentId = savedStateHandle["assortmentId"]
                if (__assortmentId == null) {
                    throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }
            return SortDialogArgs(__assortmentId)
        }
    }
}
