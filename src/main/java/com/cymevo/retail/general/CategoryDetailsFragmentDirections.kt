/*
 * Builds the navigation action from the category details screen to the picked-for-you screen. The
 * private constructor leaves the companion factory as the only entry point. That factory returns a
 * private data class that writes type, stores and category into a fresh Bundle each time arguments
 * is read.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

class CategoryDetailsFragmentDirections private constructor() {
    /** To the picked-for-you list, with the keys of PickedAndSubcategoryFragmentArgs. */
    private data class ActionCategoryDetailsFragmentToPickedForYouOnlineShoppingFragment2(
        val type: PickedForYouType,
        val stores: Array<StoreListing>,
        val category: Category?
    ) : NavDirections {
        /**
         * The action id that NavController uses to find the destination in the graph.
         */
        override val actionId: Int =
            R.id.action_categoryDetailsFragment_to_pickedForYouOnlineShoppingFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // type is stored as Serializable, so the receiving side must read it with the
                // Serializable getter under the key "type".
                result.putSerializable("type", this.type as Serializable)
                // Here stores is non-null, but category may still be null and is written under its
                // key.
                result.putParcelableArray("stores", this.stores)
                result.putParcelable("category", this.category as Parcelable?)
                return result
            }
    }

    companion object {
        /**
         * Exposes only the NavDirections interface, so callers cannot reach the concrete class.
         */
        fun actionCategoryDetailsFragmentToPickedForYouOnlineShoppingFragment2(
            type: PickedForYouType,
            stores: Array<StoreListing>,
            category: Category?
        ): NavDirections =
            ActionCategoryDetailsFragmentToPickedForYouOnlineShoppingFragment2(type, stores, category)
    }
}
