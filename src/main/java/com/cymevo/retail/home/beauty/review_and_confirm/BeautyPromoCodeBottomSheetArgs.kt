/*
 * Holds the two navigation arguments of a destination, a selected location and an integer chain
 * id, and converts them to and from a Bundle and a SavedStateHandle. toBundle writes each value
 * under a fixed string key, and fromBundle and fromSavedStateHandle read those same keys back, so
 * the keys must match across all three methods. Both readers throw IllegalArgumentException when a
 * key is missing or the location is null. The Bundle paths also throw
 * UnsupportedOperationException when the location type is neither Parcelable nor Serializable.
 */
package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import java.io.Serializable

data class BeautyPromoCodeBottomSheetArgs(
    val selectedSaloon:BeautyAvailableLocations,
    val chainId:Int
    ):NavArgs{
        fun toBundle():Bundle{
            val result = Bundle()
            // The storage call is chosen by the class, not the instance. If
            // BeautyAvailableLocations implements Parcelable, putParcelable is used; otherwise
            // Serializable is tried. This check runs on every call.
            if (Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                result.putParcelable("selectedSaloon", this.selectedSaloon as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java)) {
                result.putSerializable("selectedSaloon", this.selectedSaloon as Serializable)
            } else {
                throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // chainId is a primitive Int, so there is no null case to handle here.
            result.putInt("chainId", this.chainId)
            return result
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): BeautyPromoCodeBottomSheetArgs {
                // Setting the class loader lets the Bundle rebuild app classes such as
                // BeautyAvailableLocations when it unparcels them.
                bundle.classLoader = BeautyPromoCodeBottomSheetArgs::class.java.classLoader
                val selectedSaloon:BeautyAvailableLocations
                if (bundle.containsKey("selectedSaloon")) {
                    // The same type check as in toBundle, so reading fails in the same way as
                    // writing when the type supports neither interface.
                    if (!Parcelable::class.java.isAssignableFrom(BeautyAvailableLocations::class.java) && !Serializable::class.java.isAssignableFrom(
                            BeautyAvailableLocations::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(BeautyAvailableLocations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // The nullable cast lets a stored null reach the elvis, so a key that is
                    // present but null is rejected rather than cast-failing.
                    selectedSaloon =
                        bundle.get("selectedSaloon") as BeautyAvailableLocations? ?: throw IllegalArgumentException(
                            "Argument \"selectedSaloon\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
                }

                val chainId:Int
                if (bundle.containsKey("chainId")) {
                    // The containsKey check matters because getInt returns 0 for an absent key.
                    // Without it, a missing chain id would silently become 0.
                    chainId = bundle.getInt("chainId")
                } else {
                    throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
                }

                return BeautyPromoCodeBottomSheetArgs(selectedSaloon!!,chainId)
            }

            @JvmStatic
            fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeautyPromoCodeBottomSheetArgs {
                val selectedSaloon : BeautyAvailableLocations?
                if (savedStateHandle.contains("selectedSaloon")) {
                    // The stored type is inferred from the declared variable. No class-loader or
                    // Parcelable check is needed because the handle already holds objects.
                    selectedSaloon = savedStateHandle["selectedSaloon"]
                    if (selectedSaloon == null) {
                        throw IllegalArgumentException("Argument \"selectedSaloon\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"selectedSaloon\" is missing and does not have an android:defaultValue")
                }
                    val chainId : Int
                if (savedStateHandle.contains("chainId")) {
                    // Rejects a null stored under "chainId", since the Int field cannot hold it.
                    chainId = savedStateHandle["chainId"]?:throw IllegalArgumentException("Argument \"chainId\" of type integer does not support null values")
                } else {
                    throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
                }
                return BeautyPromoCodeBottomSheetArgs(selectedSaloon, chainId)
            }
        }
    }
