/*
 * Converts the payment-method dialog's three arguments (storeId, selectedPayment, codFee) between
 * a typed object and a Bundle or SavedStateHandle for androidx Navigation. toBundle writes each
 * value under its property name, and fromBundle and fromSavedStateHandle read those same keys
 * back, so the key strings must match across all three methods. Every key is required: either
 * reader throws IllegalArgumentException when a key is absent, even though selectedPayment and
 * codFee may themselves be null.
 */
package com.cymevo.retail.home.grocery.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.PaymentType
import java.io.Serializable
import java.math.BigDecimal

/**
 * storeId is a non-null Int, while selectedPayment and codFee are nullable; a null is still
 * written under its key, which lets the readers tell "passed as null" apart from "missing".
 */
data class SelectPaymentMethodDialogArgs(
    val storeId: Int,
    val selectedPayment: PaymentType?,
    val codFee: BigDecimal?
) : NavArgs {
    /**
     * The put call is picked by runtime class checks; BigDecimal is Serializable and not
     * Parcelable, so codFee always takes the putSerializable branch, and the suppression covers
     * the cast in whichever branch can't apply.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("storeId", this.storeId)
        // PaymentType is tried as Parcelable first, then as Serializable; if it is neither,
        // building the Bundle throws instead of silently dropping the argument.
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
            result.putParcelable("selectedPayment", this.selectedPayment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
            result.putSerializable("selectedPayment", this.selectedPayment as Serializable?)
        } else {
            throw UnsupportedOperationException(
                PaymentType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
            result.putParcelable("codFee", this.codFee as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
            result.putSerializable("codFee", this.codFee as Serializable?)
        } else {
            throw UnsupportedOperationException(
                BigDecimal::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPaymentMethodDialogArgs {
            // The class loader is set before any read so that a Parcelable PaymentType can be
            // unparcelled with the app's own classes.
            bundle.setClassLoader(SelectPaymentMethodDialogArgs::class.java.classLoader)
            val __storeId : Int
            if (bundle.containsKey("storeId")) {
                __storeId = bundle.getInt("storeId")
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            val __selectedPayment : PaymentType?
            if (bundle.containsKey("selectedPayment")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
                    // bundle.get returns whatever object was stored, and the nullable cast lets a
                    // null selection come back as null.
                    __selectedPayment = bundle.get("selectedPayment") as PaymentType?
                } else {
                    throw UnsupportedOperationException(PaymentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedPayment\" is missing and does not have an android:defaultValue")
            }
            val __codFee : BigDecimal?
            if (bundle.containsKey("codFee")) {
                if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) ||
                        Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
                    __codFee = bundle.get("codFee") as BigDecimal?
                } else {
                    throw UnsupportedOperationException(BigDecimal::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"codFee\" is missing and does not have an android:defaultValue")
            }
            return SelectPaymentMethodDialogArgs(__storeId, __selectedPayment, __codFee)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectPaymentMethodDialogArgs {
            // This is read as Int? because a SavedStateHandle can hold null under a present key;
            // that case is rejected because storeId is a primitive Int.
            val __storeId : Int?
            if (savedStateHandle.contains("storeId")) {
                __storeId = savedStateHandle["storeId"]
                if (__storeId == null) {
                    throw IllegalArgumentException("Argument \"storeId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }
            val __selectedPayment : PaymentType?
            if (savedStateHandle.contains("selectedPayment")) {
                // Unlike fromBundle, this path makes no Parcelable or Serializable check; the
                // generic get returns the stored value typed by this declaration.
                __selectedPayment = savedStateHandle["selectedPayment"]
            } else {
                throw IllegalArgumentException("Required argument \"selectedPayment\" is missing and does not have an android:defaultValue")
            }
            val __codFee : BigDecimal?
            if (savedStateHandle.contains("codFee")) {
                __codFee = savedStateHandle["codFee"]
            } else {
                throw IllegalArgumentException("Required argument \"codFee\" is missing and does not have an android:defaultValue")
            }
            return SelectPaymentMethodDialogArgs(__storeId, __selectedPayment, __codFee)
        }
    }
}
