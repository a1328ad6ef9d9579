/*
 * Moves the subcategory screen's five arguments in both directions. toBundle writes each field
 * under its own key, and fromBundle reads the keys back into the primary constructor's field
 * order, so both must keep the same key names. The secondary constructor only reorders the
 * category screen's argument names into that order.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * Navigation arguments of the subcategory screen, under the keys the open_product_list actions
 * write. category, subCategory and store may hold null, but their keys must be present.
 */
data class OnlineShoppingSubCategoryFragmentArgs(
    val category: Category?,
    val inclusiveBack: Boolean,
    val subCategory: Category?,
    val type: PickedForYouType,
    val store: StoreListing?
) : NavArgs {

    /** The same arguments under the names the category screen gives them. */
    constructor(
        uiType: PickedForYouType,
        selectedCategory: Category?,
        selectedSubCategory: Category?,
        autoOpened: Boolean,
        stores: StoreListing?
    ) : this(selectedCategory, autoOpened, selectedSubCategory, uiType, stores)

    /**
     * Category and StoreListing values are cast to Parcelable and the type to Serializable, so
     * these casts fail if the model types stop implementing those interfaces. A null is stored as
     * a present key holding null, which fromBundle accepts.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("category", this.category as Parcelable?)
        result.putBoolean("inclusiveBack", this.inclusiveBack)
        result.putParcelable("subCategory", this.subCategory as Parcelable?)
        result.putSerializable("type", this.type as Serializable)
        result.putParcelable("store", this.store as Parcelable?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineShoppingSubCategoryFragmentArgs {
            // The class loader is set before any read so that the app's model classes can be
            // resolved when the Bundle is unparcelled.
            bundle.classLoader = OnlineShoppingSubCategoryFragmentArgs::class.java.classLoader
            for (key in listOf("category", "inclusiveBack", "subCategory", "type", "store")) {
                // A key written with a null value still counts as present; only an absent key
                // throws.
                if (!bundle.containsKey(key)) {
                    throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
            }
            // type is the only argument whose null value is rejected, since its field is non-null.
            val __type = bundle.get("type") as PickedForYouType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return OnlineShoppingSubCategoryFragmentArgs(
                bundle.get("category") as Category?,
                bundle.getBoolean("inclusiveBack"),
                bundle.get("subCategory") as Category?,
                __type,
                bundle.get("store") as StoreListing?
            )
        }
    }
}
