/*
 * Builds the three navigation requests the category details screen can make: clearing filters with
 * no arguments, and opening the sort or filter dialog with an assortment id. Callers get only the
 * NavDirections interface from the companion factories. The private classes pair each action id
 * with an argument Bundle.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R

class CategoryDetailsFragmentDirections private constructor() {
    private data class OpenSortDialog(
        val assortmentId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.open_sort_dialog

        /**
         * The getter makes a new Bundle on every access, so changes to a returned Bundle are not
         * kept.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("assortmentId", this.assortmentId)
                return result
            }
    }

    private data class OpenFilterDialog(
        val assortmentId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.open_filter_dialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("assortmentId", this.assortmentId)
                return result
            }
    }

    companion object {
        /**
         * The arguments of this direction are empty, so the destination must not need any.
         */
        fun goToClearFilter(): NavDirections = ActionOnlyNavDirections(R.id.go_to_clear_filter)

        fun openSortDialog(assortmentId: Int): NavDirections = OpenSortDialog(assortmentId)

        fun openFilterDialog(assortmentId: Int): NavDirections = OpenFilterDialog(assortmentId)
    }
}
