/*
 * Builds the navigation step from the online shopping category screen to the product list. The
 * companion's openProductList wraps its five values in a private OpenProductList. Its actionId is
 * R.id.open_product_list, and its arguments property packs the values into a Bundle under the keys
 * category, inclusiveBack, subCategory, type and store. The private constructor and private data
 * class mean callers can reach this only through openProductList, and they see the result only as
 * NavDirections.
 */
package com.cymevo.retail.home.grocery.storelisting.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

class OnlineShoppingCategoryFragmentDirections private constructor() {
    private data class OpenProductList(
        val category: Category?,
        val inclusiveBack: Boolean,
        val subCategory: Category?,
        val type: PickedForYouType,
        val store: StoreListing?
    ) : NavDirections {

        /**
         * A custom getter, so a fresh Bundle is built on every read of arguments.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                // The nullable cast lets a null category be stored as a null value instead of
                // throwing.
                result.putParcelable("category", this.category as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                result.putSerializable("category", this.category as Serializable?)
            } else {
                throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("inclusiveBack", this.inclusiveBack)
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                // subCategory is checked against Category as well, but stored under its own key,
                // so both entries must keep distinct names.
                result.putParcelable("subCategory", this.subCategory as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                result.putSerializable("subCategory", this.subCategory as Serializable?)
            } else {
                throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
                // type is non-null, so a plain cast is used; as an enum it takes the Serializable
                // branch unless PickedForYouType is also Parcelable.
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(PickedForYouType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
                // A null store is written as a null value, just like category and subCategory.
                result.putParcelable("store", this.store as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
                result.putSerializable("store", this.store as Serializable?)
            } else {
                throw UnsupportedOperationException(StoreListing::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() {
            return R.id.open_product_list
        }
    }

    companion object {
        /**
         * Does no checking of its own; any type failure appears only when arguments is read.
         */
        fun openProductList(
            category: Category?,
            inclusiveBack: Boolean,
            subCategory: Category?,
            type: PickedForYouType,
            store: StoreListing?
        ): NavDirections {
            return OpenProductList(
                category,
                inclusiveBack,
                subCategory,
                type,
                store
            )
        }
    }
}
