/*
 * Carries the navigation arguments for the beauty cart screen: a location id, an assortment id, an
 * optional selected saloon, an optional staff array and a required array of service data. toBundle
 * writes each value under its own key, and fromBundle and fromSavedStateHandle read the same keys
 * back. Every key must be present, even for values that may be null, and the readers check the
 * keys in a fixed order, so the first missing key is the one reported. A missing key raises
 * IllegalArgumentException. A saloon type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException.
 */
package com.cymevo.retail.home.beauty.cart.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.ServicesWithHeader

import java.io.Serializable

data class BeautyCartFragmentArgs(
    val locationId: Long,
    val assortmentId: Int,
    val selectedSaloon: BeautyAvailableLocations?,
    val allStaffs: Array<BeautyStaff>?,
    val serviceParentData: Array<ServicesWithHeader>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        // The saloon is written as Parcelable or Serializable depending on which interface its
        // class implements, checked at runtime; a null saloon is still written under its key, so
        // the key stays present.
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                throw UnsupportedOperationException(
                    "${BeautyAvailableLocations::class.java.name
                    } must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        }

        // Both arrays are written as parcelable arrays, and a null staff array is stored as a null
        // value under its key.
        result.putParcelableArray("allStaffs", this.allStaffs)
        result.putParcelableArray("serviceParentData", this.serviceParentData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BeautyCartFragmentArgs {
            // The class loader is set so that parcelable values of this app's classes can be read
            // back from the bundle.
            bundle.classLoader = BeautyCartFragmentArgs::class.java.classLoader
            // Each required key is checked before it is read; a missing one throws at once, naming
            // that key.
            if (!bundle.containsKey("locationId")) {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            } else {
                val locationId = bundle.getLong("locationId")
                if (!bundle.containsKey("assortmentId")) {
                    throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
                } else {
                    val assortmentId = bundle.getInt("assortmentId")
                    if (!bundle.containsKey("selectedSaloon")) {
                        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
                    } else {
                        val selectedSaloon: BeautyAvailableLocations?
                        if (!Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) &&
                            !Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)
                        ) {
                            throw UnsupportedOperationException("${BeautyAvailableLocations::class.java.name
                            } must implement Parcelable or Serializable or must be an Enum.")
                        }

                        // The stored value is cast to the saloon type; a stored null passes the
                        // cast as null.
                        selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
                        if (!bundle.containsKey("allStaffs")) {
                            throw IllegalArgumentException("Required argument \"allStaffs\" is missing and does not have an android:defaultValue")
                        } else {
                            val staffArray = bundle.getParcelableArray("allStaffs")
                            // The bundle returns a plain parcelable array, so each element is cast
                            // to BeautyStaff to build a typed array; a null array stays null.
                            val allStaffs: Array<BeautyStaff>? = staffArray?.map { it as BeautyStaff }
                                ?.toTypedArray<BeautyStaff>()
                            if (!bundle.containsKey("serviceParentData")) {
                                throw IllegalArgumentException("Required argument \"serviceParentData\" is missing and does not have an android:defaultValue")
                            } else {
                                var serviceArray = bundle.getParcelableArray("serviceParentData");
                                // The key may be present with a null value, but a null service
                                // array is rejected because this argument is non-null.
                                val serviceParentData: Array<ServicesWithHeader> = serviceArray?.map { it as ServicesWithHeader }
                                    ?.toTypedArray<ServicesWithHeader>() ?: throw IllegalArgumentException("Argument \"serviceParentData\" is marked as non-null but was passed a null value.");
                                return BeautyCartFragmentArgs(
                                    locationId,
                                    assortmentId,
                                    selectedSaloon,
                                    allStaffs,
                                    serviceParentData
                                )
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeautyCartFragmentArgs {
            if (!savedStateHandle.contains("locationId")) {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            } else {
                val locationId = savedStateHandle.get<Long>("locationId")
                    ?: throw IllegalArgumentException("Argument \"locationId\" of type long does not support null values")
                if (!savedStateHandle.contains("assortmentId")) {
                    throw IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
                } else {
                    val assortmentId = savedStateHandle.get<Int>("assortmentId")
                        ?: throw IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
                    if (!savedStateHandle.contains("selectedSaloon")) {
                        throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
                    } else {
                        // The value is read with the requested type and not checked further, so a
                        // value of another type surfaces only when it is used.
                        val selectedSaloon = savedStateHandle.get<BeautyAvailableLocations?>("selectedSaloon")
                        if (!savedStateHandle.contains("allStaffs")) {
                            throw IllegalArgumentException("Required argument \"allStaffs\" is missing and does not have an android:defaultValue")
                        } else {
                            val allStaffs = savedStateHandle.get<Array<BeautyStaff>?>("allStaffs")
                            if (!savedStateHandle.contains("serviceParentData")) {
                                throw IllegalArgumentException("Required argument \"serviceParentData\" is missing and does not have an android:defaultValue")
                            } else {
                                val serviceParentData =
                                    savedStateHandle.get<Array<ServicesWithHeader>?>("serviceParentData")
                                        ?: throw IllegalArgumentException("Argument \"serviceParentData\" is marked as non-null but was passed a null value")
                                return BeautyCartFragmentArgs(
                                    locationId,
                                    assortmentId,
                                    selectedSaloon,
                                    allStaffs,
                                    serviceParentData
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
