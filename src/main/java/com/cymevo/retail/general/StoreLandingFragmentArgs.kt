/*
 * Carries the one required store argument of the store landing screen, converting between a Bundle
 * or SavedStateHandle and a typed object. toBundle writes the store under the key "store", and
 * fromBundle and fromSavedStateHandle read that same key back. Both readers throw
 * IllegalArgumentException when the key is missing or its value is null. The Parcelable and
 * Serializable checks run on the class at runtime, so which one is used depends only on the
 * interfaces StoreListing implements.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

data class StoreLandingFragmentArgs(
    val store: StoreListing
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
            result.putParcelable("store", this.store as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
            result.putSerializable("store", this.store as Serializable)
        } else {
            // Reached only when StoreListing implements neither interface; in that case no bundle
            // can be built.
            throw UnsupportedOperationException(
                    StoreListing::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreLandingFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the parcelled StoreListing using
            // this app's classes.
            bundle.classLoader = StoreLandingFragmentArgs::class.java.classLoader
            val __store : StoreListing?
            if (bundle.containsKey("store")) {
                if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java) ||
                        Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
                    // In both cases the value is read with a plain get and a cast, so a value of
                    // another type under "store" fails with ClassCastException rather than with
                    // the messages below.
                    __store = bundle.get("store") as StoreListing?
                } else {
                    throw UnsupportedOperationException(StoreListing::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is also rejected, because the constructor takes a
                // non-null store.
                if(__store == null){
                    throw IllegalArgumentException(
                            "Argument \"store\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"store\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return StoreLandingFragmentArgs(__store)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StoreLandingFragmentArgs {
            val __store : StoreListing?
            if (savedStateHandle.contains("store")) {
                // Unlike fromBundle, this makes no Parcelable or Serializable check; the stored
                // value is taken as StoreListing without a type check in this method.
                __store = savedStateHandle["store"]
                if(__store == null){
                    throw IllegalArgumentException(
                            "Argument \"store\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"store\" " +
                        "is missing and does not have an android:defaultValue")
            }
            return StoreLandingFragmentArgs(__store)
        }
    }
}
