/*
 * Carries the assortment array this dialog needs and moves it in and out of a Bundle or
 * SavedStateHandle under the single key "assortments". toBundle writes that key and fromBundle
 * reads it back, so both must use the same key name. Both readers reject a missing key and a null
 * value with IllegalArgumentException.
 */
package com.cymevo.retail.home.assortmentdetails.browsecategory

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.Assortment

/**
 * Because this data class holds an Array, equals and hashCode compare the array by reference, so
 * two instances whose arrays have equal contents are still unequal.
 */
data class BrowseVerticalCategoriesDialogArgs(
    val assortments: Array<Assortment>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("assortments", this.assortments)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowseVerticalCategoriesDialogArgs {
            // Setting the class loader lets the Parcelable elements be rebuilt as Assortment
            // instances from this app's classes.
            bundle.setClassLoader(BrowseVerticalCategoriesDialogArgs::class.java.classLoader)
            val __param__assortments:
                Array<Assortment>
            if (bundle.containsKey("assortments")) {
                val __assortments = bundle.getParcelableArray("assortments")
                if (__assortments != null) {
                    // getParcelableArray returns Array<Parcelable>, so each element is cast to
                    // Assortment, and any other element type throws ClassCastException.
                    __param__assortments =
                        __assortments.map { it as Assortment }.toTypedArray()
                } else {
                    throw
                        IllegalArgumentException("Argument \"assortments\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assortments\" is missing and does not have an android:defaultValue")
            }
            return BrowseVerticalCategoriesDialogArgs(__param__assortments)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            BrowseVerticalCategoriesDialogArgs {
            val __param__assortments:
                Array<Assortment>?
            if (savedStateHandle.contains("assortments")) {
                // Takes the stored value as it is, without the per-element cast that fromBundle
                // applies.
                __param__assortments = savedStateHandle["assortments"]
                if (__param__assortments == null) {
                    throw IllegalArgumentException("Argument \"assortments\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assortments\" is missing and does not have an android:defaultValue")
            }
            return BrowseVerticalCategoriesDialogArgs(__param__assortments)
        }
    }
}
