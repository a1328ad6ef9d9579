/*
 * Holds the optional search query for the location search screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "searchQuery". An absent key and a stored null both
 * produce a null query.
 */
package com.cymevo.retail.startup.location_selection

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationSearchFragmentArgs(
        val searchQuery: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
                // A null query is still written, so the key always exists in bundles built here.
                result.putString("searchQuery", this.searchQuery)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationSearchFragmentArgs {
            // The class loader is set before reading so the bundle unpacks with this app's
            // classes.
            bundle.classLoader = LocationSearchFragmentArgs::class.java.classLoader
                    val __searchQuery : String?
                    if (bundle.containsKey("searchQuery")) {
                        __searchQuery = bundle.getString("searchQuery")
                    } else {
                        __searchQuery = null
                    }
            return LocationSearchFragmentArgs(__searchQuery)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LocationSearchFragmentArgs {
            val __searchQuery : String?
            if (savedStateHandle.contains("searchQuery")) {
                __searchQuery = savedStateHandle["searchQuery"]
            } else {
                __searchQuery = null
            }
            return LocationSearchFragmentArgs(__searchQuery)
        }
    }
}
