/*
 * Carries the single required promo argument for the promo dialog and moves it in and out of a
 * Bundle or SavedStateHandle under the key "promo". toBundle and fromBundle choose the Parcelable
 * or Serializable path by inspecting the ApplicablePromoCodes class at runtime, not the value.
 * Both readers throw IllegalArgumentException on a missing key or a null value, so every instance
 * they build holds a non-null promo.
 */
package com.cymevo.retail.home.restaurant.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.home.restaurant.model.ApplicablePromoCodes
import java.io.Serializable

data class PromoDialogArgs(
    val promo: ApplicablePromoCodes
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ApplicablePromoCodes::class.java)) {
            result.putParcelable("promo", this.promo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ApplicablePromoCodes::class.java)) {
            result.putSerializable("promo", this.promo as Serializable)
        } else {
            // The check depends only on the class, so if it fails, every call fails the same way.
            throw UnsupportedOperationException(
                    ApplicablePromoCodes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoDialogArgs {
            // Lets the bundle unmarshal app-defined classes with the app's class loader instead of
            // the framework's.
            bundle.setClassLoader(PromoDialogArgs::class.java.getClassLoader())
            val __promo : ApplicablePromoCodes?
            if (bundle.containsKey("promo")) {
                if (Parcelable::class.java.isAssignableFrom(ApplicablePromoCodes::class.java) ||
                        Serializable::class.java.isAssignableFrom(ApplicablePromoCodes::class.java)) {
                    // The cast throws ClassCastException if a value of another type is stored
                    // under "promo".
                    __promo = bundle.get("promo") as ApplicablePromoCodes?
                } else {
                    throw UnsupportedOperationException(ApplicablePromoCodes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__promo == null) {
                    throw IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            return PromoDialogArgs(__promo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoDialogArgs {
            val __promo : ApplicablePromoCodes?
            if (savedStateHandle.contains("promo")) {
                // Unlike fromBundle, this path makes no Parcelable or Serializable check.
                __promo = savedStateHandle["promo"]
                if (__promo == null) {
                    throw IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            return PromoDialogArgs(__promo)
        }
    }
}
