/*
 * Carries the filter dialog's two navigation arguments, a subcategory id and a PickedForYouType,
 * and converts them to and from a Bundle or a SavedStateHandle. toBundle and fromBundle use the
 * same keys, "subcategoryId" and "type", so a Bundle written by one reads back with the other.
 * Both readers throw IllegalArgumentException when either argument is absent or null.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.PickedForYouType
import java.io.Serializable

/**
 * Both fields are required: neither reader supplies a default, so every caller must pass both.
 */
data class FilterDialogArgs(
    val subcategoryId: Int,
    val type: PickedForYouType,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("subcategoryId", this.subcategoryId)
        // The branch is chosen from the declared class PickedForYouType, not from the runtime
        // value, so every instance takes the same branch. Parcelable is tested first, so a type
        // that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                PickedForYouType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterDialogArgs {
            // Set before any read so the Bundle can unmarshal the stored type value with this
            // app's classes.
            bundle.classLoader = FilterDialogArgs::class.java.classLoader
            val __subcategoryId: Int
            if (bundle.containsKey("subcategoryId")) {
                __subcategoryId = bundle.getInt("subcategoryId")
            } else {
                throw IllegalArgumentException("Required argument \"subcategoryId\" is missing and does not have an android:defaultValue")
            }
            val __type: PickedForYouType?
            if (bundle.containsKey("type")) {
                // bundle.get reads either form that toBundle may have written, so this check only
                // rejects a type that implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java) || Serializable::class.java.isAssignableFrom(
                        PickedForYouType::class.java
                    )
                ) {
                    __type = bundle.get("type") as PickedForYouType?
                } else {
                    throw UnsupportedOperationException(
                        PickedForYouType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present with a null value gets its own error, separate from a
                // missing key.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return FilterDialogArgs(__subcategoryId, __type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterDialogArgs {
            // Declared nullable because a SavedStateHandle lookup returns null for a stored null.
            // The check below narrows it to Int before the constructor call.
            val __subcategoryId: Int?
            if (savedStateHandle.contains("subcategoryId")) {
                __subcategoryId = savedStateHandle["subcategoryId"]
                if (__subcategoryId == null) {
                    throw IllegalArgumentException("Argument \"subcategoryId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subcategoryId\" is missing and does not have an android:defaultValue")
            }
            val __type: PickedForYouType?
            if (savedStateHandle.contains("type")) {
                // Unlike fromBundle, this sets no class loader and makes no Parcelable or
                // Serializable check. The value is taken as the declared type of __type.
                __type = savedStateHandle["type"]
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return FilterDialogArgs(__subcategoryId, __type)
        }
    }
}
