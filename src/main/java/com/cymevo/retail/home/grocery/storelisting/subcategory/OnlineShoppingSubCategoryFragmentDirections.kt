/*
 * Builds the two navigations out of the subcategory screen. Each companion factory wraps its
 * parameters in a private NavDirections whose actionId names the action and whose arguments getter
 * builds a fresh Bundle on every read. Callers see only the NavDirections interface.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The private constructor leaves the companion's two factories as the only way in.
 */
class OnlineShoppingSubCategoryFragmentDirections private constructor() {
    /** To the category screen, with the keys of OnlineShoppingCategoryFragmentArgs. */
    private data class OpenCategory(
        val stores: Array<StoreListing>?,
        val category: Category?
    ) : NavDirections {
        override val actionId: Int = R.id.open_category

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null stores array is kept as a present key holding null.
                result.putParcelableArray("stores", this.stores)
                result.putParcelable("category", this.category as Parcelable?)
                return result
            }
    }

    /** To the filter dialog, with the keys of FilterDialogArgs. */
    private data class OpenFilterDialog(
        val subcategoryId: Int,
        val type: PickedForYouType
    ) : NavDirections {
        override val actionId: Int = R.id.open_filter_dialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("subcategoryId", this.subcategoryId)
                result.putSerializable("type", this.type as Serializable)
                return result
            }
    }

    companion object {
        /**
         * Two OpenCategory values are equal only when they hold the same stores array instance,
         * because data-class equality compares an Array by reference.
         */
        fun openCategory(stores: Array<StoreListing>?, category: Category?): NavDirections =
            OpenCategory(stores, category)

        fun openFilterDialog(subcategoryId: Int, type: PickedForYouType): NavDirections =
            OpenFilterDialog(subcategoryId, type)
    }
}
