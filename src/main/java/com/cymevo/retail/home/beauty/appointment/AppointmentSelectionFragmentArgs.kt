/*
 * Carries the six arguments the appointment selection screen receives and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle writes each field under a key equal to its
 * property name, and both readers look up those same keys, so all three must stay in step when a
 * field is added or renamed. Both readers treat every key as required: an absent key throws
 * IllegalArgumentException. A key that is present but holds null is accepted only for the nullable
 * fields allStaffs and selectedSaloon. Parcelable arrays are rebuilt element by element because
 * the Bundle returns them as Array<out Parcelable>, not as the typed array.
 */
package com.cymevo.retail.home.beauty.appointment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import java.io.Serializable

/**
 * Because allStaffs and selectedCart are arrays, the data-class equals and hashCode compare them
 * by reference, so two instances with equal contents but different array objects are not equal.
 */
data class AppointmentSelectionFragmentArgs(
    val locationId: Long,
    val assortmentId: Int,
    val chainId: Int,
    val allStaffs: Array<BeautyStaff>?,
    val selectedCart: Array<BeautyCartViewDto>,
    val selectedSaloon: BeautyAvailableLocations?
) : NavArgs {
    /**
     * Primitives go through typed putters and both arrays through putParcelableArray, which
     * accepts them only because BeautyStaff and BeautyCartViewDto are Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("locationId", this.locationId)
        result.putInt("assortmentId", this.assortmentId)
        result.putInt("chainId", this.chainId)
        result.putParcelableArray("allStaffs", this.allStaffs)
        result.putParcelableArray("selectedCart", this.selectedCart)
        // The check is made on the class, not on the value, so the branch is the same for every
        // call, and a null selectedSaloon is still written under the key, as null.
        if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
            result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable?)
        } else {
            // Reached only if BeautyAvailableLocations implements neither interface; toBundle then
            // fails for every instance, including one with a null selectedSaloon.
            throw UnsupportedOperationException(
                "${BeautyAvailableLocations::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppointmentSelectionFragmentArgs {
            // The class loader is set before any read so the Bundle can find the app's own
            // classes, such as BeautyStaff, when it unparcels them; otherwise those reads can fail
            // with ClassNotFoundException.
            bundle.classLoader = AppointmentSelectionFragmentArgs::class.java.classLoader
            val __locationId: Long
            // containsKey is checked first because getLong returns 0 for an absent key, which
            // would hide a missing argument.
            if (bundle.containsKey("locationId")) {
                __locationId = bundle.getLong("locationId")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }

            val __assortmentId: Int
            if (bundle.containsKey("assortmentId")) {
                __assortmentId = bundle.getInt("assortmentId")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }

            val __chainId: Int
            if (bundle.containsKey("chainId")) {
                __chainId = bundle.getInt("chainId")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
            }

            val __allStaffs: Array<BeautyStaff>?
            if (bundle.containsKey("allStaffs")) {
                val __staffList: MutableList<BeautyStaff>?
                val __staffs: Array<out Parcelable>? = bundle.getParcelableArray("allStaffs")
                // A key that is present but holds null gives a null allStaffs rather than an
                // error, matching the nullable property.
                if (__staffs != null) {
                    __staffList = ArrayList<BeautyStaff>(__staffs.size)
                    for (__element in __staffs) {
                        // Each element is cast on its own, so an element of any other Parcelable
                        // type throws ClassCastException here.
                        __staffList.add(__element as BeautyStaff)
                    }
                } else {
                    __staffList = null
                }
                if (__staffList != null) {
                    // Copying into a typed list and calling toTypedArray yields a real
                    // Array<BeautyStaff>. Casting the returned array directly would fail at
                    // runtime, because its element type is Parcelable.
                    __allStaffs = __staffList.toTypedArray()
                } else {
                    __allStaffs = null
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"allStaffs\" is missing and does not have an android:defaultValue")
            }

            val __selectedCart: Array<BeautyCartViewDto>
            if (bundle.containsKey("selectedCart")) {
                val __cart: MutableList<BeautyCartViewDto>?
                val __carts: Array<out Parcelable>? = bundle.getParcelableArray("selectedCart")
                if (__carts != null) {
                    __cart = ArrayList<BeautyCartViewDto>(__carts.size)
                    for (__element in __carts) {
                        __cart.add(__element as BeautyCartViewDto)
                    }
                } else {
                    __cart = null
                }
                if (__cart != null) {
                    __selectedCart = __cart.toTypedArray()
                } else {
                    // selectedCart is non-null, so an explicit null stored under an existing key
                    // is rejected here, unlike allStaffs.
                    throw java.lang.IllegalArgumentException("Argument \"selectedCart\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"selectedCart\" is missing and does not have an android:defaultValue")
            }
            
            val __selectedSaloon : BeautyAvailableLocations?
            if (bundle.containsKey("selectedSaloon")) {
                if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)
                    || Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)
                ) {
                    // bundle.get returns the value whichever way toBundle wrote it, Parcelable or
                    // Serializable, and the nullable cast lets a stored null through.
                    __selectedSaloon = bundle.get("selectedSaloon") as BeautyAvailableLocations?
                } else {
                    throw UnsupportedOperationException(
                        "${BeautyAvailableLocations::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

            } else {
                throw java.lang.IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            }

            return AppointmentSelectionFragmentArgs(
                __locationId,
                __assortmentId,
                __chainId,
                __allStaffs,
                __selectedCart,
                __selectedSaloon
            )
        }

        /**
         * Reads the same keys from a SavedStateHandle, whose values come back as objects.
         * Primitives therefore arrive boxed, and a value that is present but null has to be
         * rejected explicitly.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppointmentSelectionFragmentArgs {
            val __locationId: Long
            if (savedStateHandle.contains("locationId")) {
                // The elvis turns a stored null into an error, since a Long property cannot hold
                // it. For example, a handle mapping locationId to null throws here instead of
                // giving 0.
                __locationId = savedStateHandle["locationId"]
                    ?: throw java.lang.IllegalArgumentException("Argument \"locationId\" of type long does not support null values")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            val __assortmentId: Int?
            if (savedStateHandle.contains("assortmentId")) {
                // Declared Int? so the null check can run; after the check, __assortmentId is
                // smart-cast to Int for the constructor call below.
                __assortmentId = savedStateHandle["assortmentId"]
                if (__assortmentId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"assortmentId\" of type integer does not support null values")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"assortmentId\" is missing and does not have an android:defaultValue")
            }
            val __chainId: Int?
            if (savedStateHandle.contains("chainId")) {
                __chainId = savedStateHandle["chainId"]
                if (__chainId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"chainId\" of type integer does not support null values")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
            }
            val __allStaffs : Array<BeautyStaff>?
            if (savedStateHandle.contains("allStaffs")) {
                // The stored value is taken as it is, with no per-element conversion, and a null
                // is kept because the property is nullable.
                __allStaffs = savedStateHandle["allStaffs"]
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"allStaffs\" is missing and does not have an android:defaultValue")
            }

            val __selectedCart : Array<BeautyCartViewDto>
            if (savedStateHandle.contains("selectedCart")) {
                // The array is read as Array<out Parcelable> and each element is cast to
                // BeautyCartViewDto, the same rebuild that fromBundle does. A stored null reaches
                // the elvis and throws.
                __selectedCart = savedStateHandle.get<Array<out Parcelable>>("selectedCart")
                    ?.map { it as BeautyCartViewDto }?.toTypedArray()
                    ?: throw java.lang.IllegalArgumentException("Argument \"selectedCart\" is marked as non-null but was passed a null value")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"selectedCart\" is missing and does not have an android:defaultValue")
            }

            val __selectedSaloon : BeautyAvailableLocations?
            if (savedStateHandle.contains("selectedSaloon")) {
                // A stored null is accepted here, as in fromBundle, because selectedSaloon is
                // nullable.
                __selectedSaloon =
                    savedStateHandle["selectedSaloon"]
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
            }

            return AppointmentSelectionFragmentArgs(
                __locationId,
                __assortmentId,
                __chainId,
                __allStaffs,
                __selectedCart,
                __selectedSaloon
            )
        }
    }
}
