/*
 * Carries the six navigation arguments for the beauty service search results screen and converts
 * them to and from a Bundle or a SavedStateHandle. toBundle writes each property under a key equal
 * to its own name, and fromBundle and fromSavedStateHandle read those same keys back. Both readers
 * throw IllegalArgumentException when searchQuery, searchType or groupList is absent or null. For
 * the other three keys they fall back to false, false and -1. Both readers rebuild groupList by
 * casting each stored Parcelable to BeautyServiceCategory, so every element written must be one.
 */
package com.cymevo.retail.home.beauty.home.search.results

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyServiceCategory

/**
 * Because groupList is an Array, data-class equals and hashCode compare it by reference, so two
 * instances with equal elements in different arrays are not equal.
 */
data class SearchResultBeautyServiceFragmentArgs(
        val searchQuery: String,
        val searchType: Long,
        val groupList: Array<BeautyServiceCategory>,
        val isAtHomeVenue: Boolean = false,
        val isSwanEXclusiveEnabledForSalon: Boolean = false,
        val channelId: Int = -1
) : NavArgs {
    /**
     * All six keys are always written, so a Bundle from here passes every required check in
     * fromBundle and restores the same values, with groupList rebuilt as a new array.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("searchQuery", this.searchQuery)
        result.putLong("searchType", this.searchType)
        result.putParcelableArray("groupList", this.groupList)
        result.putBoolean("isAtHomeVenue", this.isAtHomeVenue)
        result.putBoolean("isSwanEXclusiveEnabledForSalon", this.isSwanEXclusiveEnabledForSalon)
        result.putInt("channelId", this.channelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultBeautyServiceFragmentArgs {
            // The class loader must be set before any read, so that the Bundle can unparcel the
            // BeautyServiceCategory elements of groupList; without it, unmarshalling those custom
            // Parcelables can fail with ClassNotFoundException.
            bundle.classLoader = SearchResultBeautyServiceFragmentArgs::class.java.classLoader
            // searchQuery is required: a missing key and a key holding null both throw, with
            // different messages.
            val __searchQuery : String?
            if (bundle.containsKey("searchQuery")) {
                __searchQuery = bundle.getString("searchQuery")
                if (__searchQuery == null) {
                    throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"searchQuery\" is missing and does not have an android:defaultValue")
            }
            val __searchType : Long
            val __groupList : Array<BeautyServiceCategory>?
            if (bundle.containsKey("searchType")) {
                // containsKey was checked first, so a missing key throws instead of silently
                // yielding getLong's default of 0.
                __searchType = bundle.getLong("searchType")
            } else {
                throw IllegalArgumentException("Required argument \"searchType\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("groupList")) {
                // The array comes back typed as Parcelable[], so each element is cast; an element
                // of another type throws ClassCastException rather than IllegalArgumentException,
                // while an empty array passes and yields an empty groupList.
                val rawArray: Array<Parcelable>? = bundle.getParcelableArray("groupList")
                __groupList = rawArray?.map { it as BeautyServiceCategory }?.toTypedArray()
                if (__groupList == null) {
                    throw IllegalArgumentException("Argument \"groupList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"groupList\" is missing and does not have an android:defaultValue")
            }
            val __isAtHomeVenue : Boolean
            // An absent optional key falls back to the same value as the constructor default, so
            // both construction paths agree; any change to a default must be made in both places.
            if (bundle.containsKey("isAtHomeVenue")) {
                __isAtHomeVenue = bundle.getBoolean("isAtHomeVenue")
            } else {
                __isAtHomeVenue = false
            }
            val __isSwanEXclusiveEnabledForSalon : Boolean
            if (bundle.containsKey("isSwanEXclusiveEnabledForSalon")) {
                __isSwanEXclusiveEnabledForSalon = bundle.getBoolean("isSwanEXclusiveEnabledForSalon")
            } else {
                __isSwanEXclusiveEnabledForSalon = false
            }
            val __channelId : Int
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getInt("channelId")
            } else {
                __channelId = -1
            }
            return SearchResultBeautyServiceFragmentArgs(__searchQuery, __searchType, __groupList, __isAtHomeVenue, __isSwanEXclusiveEnabledForSalon, __channelId)
        }

        /**
         * Reads the same keys with the same defaults, but values come back as nullable objects, so
         * even primitive arguments can be null. A null primitive is rejected with its own message
         * instead of taking the default, and no class loader step is needed.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SearchResultBeautyServiceFragmentArgs {
                    val __searchQuery : String?
                    if (savedStateHandle.contains("searchQuery")) {
                        __searchQuery = savedStateHandle["searchQuery"]
                        if (__searchQuery == null) {
                            throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"searchQuery\" is missing and does not have an android:defaultValue")
                    }
                    val __searchType : Long?
                    val __groupList : Array<BeautyServiceCategory>?
                    if (savedStateHandle.contains("searchType")) {
                        __searchType =
                                savedStateHandle["searchType"]
                        if (__searchType == null) {
                            throw IllegalArgumentException("Argument \"searchType\" of type long does not support null values")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"searchType\" is missing and does not have an android:defaultValue")
                    }
                    if (savedStateHandle.contains("groupList")) {
                        // As in fromBundle, the stored value is read as a Parcelable array and each
                        // element is cast.
                        @Suppress("UNCHECKED_CAST")
                        __groupList =
                                savedStateHandle.get<Array<Parcelable>>("groupList")?.map { it as BeautyServiceCategory }?.toTypedArray()
                        if (__groupList == null) {
                            throw IllegalArgumentException("Argument \"groupList\" is marked as non-null but was passed a null value")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"groupList\" is missing and does not have an android:defaultValue")
                    }
                    val __isAtHomeVenue : Boolean?
                    if (savedStateHandle.contains("isAtHomeVenue")) {
                        // Only an absent key gets the default; a key that is present but holds
                        // null throws.
                        __isAtHomeVenue = savedStateHandle["isAtHomeVenue"]
                        if (__isAtHomeVenue == null) {
                            throw IllegalArgumentException("Argument \"isAtHomeVenue\" of type boolean does not support null values")
                        }
                    } else {
                        __isAtHomeVenue = false
                    }
                    val __isSwanEXclusiveEnabledForSalon : Boolean?
                    if (savedStateHandle.contains("isSwanEXclusiveEnabledForSalon")) {
                        __isSwanEXclusiveEnabledForSalon =
                                savedStateHandle["isSwanEXclusiveEnabledForSalon"]
                        if (__isSwanEXclusiveEnabledForSalon == null) {
                            throw IllegalArgumentException("Argument \"isSwanEXclusiveEnabledForSalon\" of type boolean does not support null values")
                        }
                    } else {
                        __isSwanEXclusiveEnabledForSalon = false
                    }
                    val __channelId : Int?
                    if (savedStateHandle.contains("channelId")) {
                        __channelId = savedStateHandle["channelId"]
                        if (__channelId == null) {
                            throw IllegalArgumentException("Argument \"channelId\" of type integer does not support null values")
                        }
                    } else {
                        __channelId = -1
                    }
                    // For example, a handle holding only searchQuery "nails", searchType 2L and an
                    // empty groupList yields false, false and -1 for the remaining three
                    // arguments.
                    return SearchResultBeautyServiceFragmentArgs(__searchQuery, __searchType,
                            __groupList, __isAtHomeVenue, __isSwanEXclusiveEnabledForSalon, __channelId)
                }
    }
}
