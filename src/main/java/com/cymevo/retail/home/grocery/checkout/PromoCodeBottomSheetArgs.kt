/*
 * Moves the promo code bottom sheet's arguments between a typed object and either a Bundle or a
 * SavedStateHandle. The arguments are store id, payment method, grand total, venue id and an
 * optional coupon array. toBundle writes each property under a key equal to its name, and
 * fromBundle and fromSavedStateHandle read the same keys back. All five keys must be present, and
 * any missing key, or a null value for a non-null property, ends in IllegalArgumentException. A
 * round trip only works while the key strings in all three methods stay identical.
 */
package com.cymevo.retail.home.grocery.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.cymevo.retail.model.PublicCoupons
import com.cymevo.retail.model.enums.PaymentMethods
import java.io.Serializable
import java.math.BigDecimal

/**
 * Because promolist is an Array, the data class equals and hashCode compare it by reference, so
 * two instances with equal coupon contents in different arrays are not equal.
 */
data class PromoCodeBottomSheetArgs(
    val storeId: Int,
    val paymentMethod: PaymentMethods,
    val grandTotal: java.math.BigDecimal,
    val venueId: Long,
    val promolist: Array<com.cymevo.retail.model.PublicCoupons>?
) : androidx.navigation.NavArgs {
    /**
     * For non-primitive properties the storage call is chosen by testing the property's class, not
     * its value, so the same branch is taken on every call; Parcelable is preferred over
     * Serializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        if (Parcelable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
            result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
            result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentMethods::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // BigDecimal implements Serializable but not Parcelable, so grandTotal is stored with
        // putSerializable.
        if (Parcelable::class.java.isAssignableFrom(java.math.BigDecimal::class.java)) {
            result.putParcelable("grandTotal", this.grandTotal as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(java.math.BigDecimal::class.java)) {
            result.putSerializable("grandTotal", this.grandTotal as Serializable)
        } else {
            throw UnsupportedOperationException(java.math.BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("venueId", this.venueId)
        // A null promolist is still written under its key, which keeps the key present so
        // fromBundle accepts it and returns null.
        result.putParcelableArray("promolist", this.promolist)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoCodeBottomSheetArgs {
            var __promolist: Array<com.cymevo.retail.model.PublicCoupons>?
            bundle.classLoader = PromoCodeBottomSheetArgs::class.java.classLoader
            val __storeId : Int
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethod : PaymentMethods?
            if (bundle.containsKey("paymentMethod")) {
                if (Parcelable::class.java.isAssignableFrom(
                        PaymentMethods::class.java
                    ) || Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)
                ) {
                    // bundle.get returns whatever object was stored under the key, and this cast
                    // throws ClassCastException if it is not a PaymentMethods.
                    __paymentMethod = bundle.get("paymentMethod") as PaymentMethods?
                } else {
                    throw UnsupportedOperationException(
                        PaymentMethods::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the constructor parameter is non-null.
                if (__paymentMethod == null) {
                    throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
            }
            val __grandTotal : BigDecimal?
            if (bundle.containsKey("grandTotal")) {
                if (Parcelable::class.java.isAssignableFrom(
                        BigDecimal::class.java
                    ) || Serializable::class.java.isAssignableFrom(BigDecimal::class.java)
                ) {
                    __grandTotal = bundle.get("grandTotal") as BigDecimal?
                } else {
                    throw UnsupportedOperationException(
                        BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__grandTotal == null) {
                    throw IllegalArgumentException("Argument \"grandTotal\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"grandTotal\" is missing and does not have an android:defaultValue")
            }
            val __venueId : Long
            if (bundle.containsKey("venueId")) {
                __venueId = bundle.getLong("venueId")
            } else {
                throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
            }
            // The promolist key is required even though its value may be null; only absence of the
            // key is an error.
            if (bundle.containsKey("promolist")) {
                var __parcelables = bundle.getParcelableArray("promolist")
                if (__parcelables != null) {
                    // getParcelableArray yields an array typed as Parcelable, so each element is
                    // cast to PublicCoupons and copied into a new typed array. A cast of the whole
                    // array would not do this.
                    __promolist = __parcelables.map { it as com.cymevo.retail.model.PublicCoupons }.toTypedArray()
                } else {
                            __promolist = null
                        }
            } else {
                throw IllegalArgumentException("Required argument \"promolist\" is missing and does not have an android:defaultValue")
            }
            return PromoCodeBottomSheetArgs(__storeId, __paymentMethod, __grandTotal, __venueId, __promolist)
        }

        /**
         * Applies the same required-key rules as fromBundle, but reads through
         * SavedStateHandle.get, with the type taken from the declared variable. Because of that,
         * even the primitive storeId and venueId are read as nullable and checked for null
         * explicitly.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PromoCodeBottomSheetArgs {
            val __storeId : Int?
            if (savedStateHandle.contains("storeId")) {
                __storeId = savedStateHandle.get("storeId")
                if (__storeId == null) {
                    throw IllegalArgumentException("Argument \"storeId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethod : PaymentMethods?
            if (savedStateHandle.contains("paymentMethod")) {
                __paymentMethod = savedStateHandle.get("paymentMethod")
                if (__paymentMethod == null) {
                    throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
            }
            val __grandTotal : BigDecimal?
            if (savedStateHandle.contains("grandTotal")) {
                __grandTotal = savedStateHandle.get("grandTotal")
                if (__grandTotal == null) {
                    throw IllegalArgumentException("Argument \"grandTotal\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"grandTotal\" is missing and does not have an android:defaultValue")
            }
            val __venueId : Long?
            if (savedStateHandle.contains("venueId")) {
                __venueId = savedStateHandle.get("venueId")
                if (__venueId == null) {
                    throw IllegalArgumentException("Argument \"venueId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
            }
            val __promolist : Array<PublicCoupons>?
            if (savedStateHandle.contains("promolist")) {
                // Unlike the other four arguments, promolist has no null check, so a stored null
                // passes through as a null array.
                __promolist = savedStateHandle.get("promolist")
            } else {
                throw IllegalArgumentException("Required argument \"promolist\" is missing and does not have an android:defaultValue")
            }
            // The earlier null checks let the nullable locals be passed to the non-null
            // constructor parameters.
            return PromoCodeBottomSheetArgs(__storeId, __paymentMethod, __grandTotal, __venueId, __promolist)
        }
    }
}
