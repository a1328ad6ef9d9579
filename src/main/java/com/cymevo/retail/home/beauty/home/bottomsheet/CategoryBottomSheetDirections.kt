/*
 * Builds the navigation action from the category bottom sheet to the categories screen. The outer
 * class cannot be instantiated, and the action's data class is private, so openCategoriesFragment
 * is the only way to obtain one, typed as NavDirections. Its arguments getter packs
 * selectedCategory, category and categoriesList into a new Bundle each time it is read, paired
 * with the action id R.id.open_categories_fragment.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import java.io.Serializable

class CategoryBottomSheetDirections private constructor() {
    private data class OpenCategoriesFragment(
        val selectedCategory: String?,
        val category: CategoriesSubCategories,
        val categoriesList: Array<CategoriesAndSubCategoriesWithHeader>
    ) : NavDirections {
        override val actionId: Int = R.id.open_categories_fragment

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("selectedCategory", this.selectedCategory)
                // category is stored as Parcelable if its class implements that, otherwise as
                // Serializable; if neither applies, the exception is thrown only when arguments is
                // read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
                    result.putParcelable("category", this.category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CategoriesSubCategories::class.java)) {
                    result.putSerializable("category", this.category as Serializable)
                } else {
                    throw UnsupportedOperationException(CategoriesSubCategories::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This call compiles only because CategoriesAndSubCategoriesWithHeader is
                // Parcelable, since putParcelableArray takes an array of Parcelable.
                result.putParcelableArray("categoriesList", this.categoriesList)
                return result
            }
    }

    companion object {
        fun openCategoriesFragment(
            selectedCategory: String?,
            category: CategoriesSubCategories,
            categoriesList: Array<CategoriesAndSubCategoriesWithHeader>
        ): NavDirections = OpenCategoriesFragment(selectedCategory, category, categoriesList)
    }
}
