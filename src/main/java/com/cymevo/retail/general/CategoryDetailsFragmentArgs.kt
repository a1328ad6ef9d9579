/*
 * Carries the category details screen's two arguments through a Bundle under the keys "stores" and
 * "category". toBundle writes both keys, even when a value is null. fromBundle requires both keys,
 * rebuilds the typed store array and casts the category back.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.StoreListing

/**
 * Navigation arguments of the category details screen, as the open_category_details actions write
 * them. Both may hold null, but their keys must be present.
 */
data class CategoryDetailsFragmentArgs(
    val stores: Array<StoreListing>?,
    val category: Category?
) : NavArgs {
    /**
     * A null stores or category is still put under its key, so the bundle always passes
     * fromBundle's presence checks.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("stores", this.stores)
        result.putParcelable("category", this.category as Parcelable?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryDetailsFragmentArgs {
            // Sets the class loader first, so the app's Parcelable classes can be read back from
            // the bundle.
            bundle.classLoader = CategoryDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("stores")) {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            val __array = bundle.getParcelableArray("stores")
            // getParcelableArray returns a Parcelable array, which cannot be cast to
            // Array<StoreListing> as a whole. Each element is copied and cast instead, and any
            // element that is not a StoreListing throws ClassCastException.
            val __stores = __array?.let { array -> Array(array.size) { index -> array[index] as StoreListing } }
            if (!bundle.containsKey("category")) {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            // The cast fails with ClassCastException if the key holds something other than a
            // Category or null.
            return CategoryDetailsFragmentArgs(__stores, bundle.get("category") as Category?)
        }
    }
}
