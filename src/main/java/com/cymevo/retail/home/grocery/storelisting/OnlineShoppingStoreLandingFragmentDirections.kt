/*
 * Builds the navigation actions that leave the store landing screen. Each one is a NavDirections
 * pairing an action id from R.id with a Bundle of arguments. Callers go through the companion
 * factories only, because the constructor and the action classes are private, which keeps argument
 * keys and encodings in one place. Each arguments getter builds a fresh Bundle on every read and
 * prefers putParcelable over putSerializable for each object. It throws
 * UnsupportedOperationException when a type implements neither interface, except for deepLink,
 * which is skipped without error. The keys written here must match the ones the destination
 * screens read.
 */
package com.cymevo.retail.home.grocery.storelisting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

class OnlineShoppingStoreLandingFragmentDirections private constructor() {
    /**
     * Wraps one required store, which the arguments bundle holds under "store".
     */
    private data class OpenStoreDetails(val store: OnlineShoppingStore) : NavDirections {
        override val actionId: Int = R.id.open_store_details

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OnlineShoppingStore::class.java)) {
                    bundle.putParcelable("store", this.store as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OnlineShoppingStore::class.java)) {
                    bundle.putSerializable("store", this.store as Serializable)
                } else {
                    // The exception is raised lazily, when arguments is read during navigation,
                    // not when openStoreDetails is called.
                    throw UnsupportedOperationException(
                        OnlineShoppingStore::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return bundle
            }
    }

    /**
     * As a data class holding an array, equals and hashCode compare the stores array by reference,
     * so two instances whose arrays have equal contents are not equal.
     */
    private data class OpenCategoryDetails(
        val stores: Array<StoreListing>?,
        val category: Category,
        val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
        val subCategoryId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.open_category_details

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The nullable array is passed straight through, so a null stores value is kept as
                // a null entry under the key rather than being left out.
                bundle.putParcelableArray("stores", this.stores)
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    bundle.putParcelable("category", this.category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    bundle.putSerializable("category", this.category as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike category, this has no else branch: if DeepLinkEnum implements neither
                // interface, the deepLink key is simply absent.
                if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
                    bundle.putParcelable("deepLink", this.deepLink as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
                    bundle.putSerializable("deepLink", this.deepLink as Serializable)
                }
                // Always written, so the receiving side sees -1 whenever the caller gave no
                // sub-category.
                bundle.putInt("subCategoryId", this.subCategoryId)
                return bundle
            }
    }

    /**
     * Three of the five values may be null; only type is a required object, and inclusiveBack is
     * always written as a plain boolean.
     */
    private data class StoreOpenProductList(
        val category: Category?,
        val inclusiveBack: Boolean,
        val subCategory: Category?,
        val type: PickedForYouType,
        val store: StoreListing?
    ) : NavDirections {
        override val actionId: Int = R.id.store_open_product_list

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    // The nullable cast lets a null category through, so null is stored under
                    // "category" and the cast does not fail.
                    bundle.putParcelable("category", this.category as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    bundle.putSerializable("category", this.category as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putBoolean("inclusiveBack", this.inclusiveBack)
                // subCategory has the same Category type, so it goes through the same
                // Parcelable-first choice under its own key.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    bundle.putParcelable("subCategory", this.subCategory as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    bundle.putSerializable("subCategory", this.subCategory as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
                    bundle.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PickedForYouType::class.java)) {
                    bundle.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PickedForYouType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Here "store" holds a StoreListing, while OpenStoreDetails puts an
                // OnlineShoppingStore under the same key name.
                if (Parcelable::class.java.isAssignableFrom(StoreListing::class.java)) {
                    bundle.putParcelable("store", this.store as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(StoreListing::class.java)) {
                    bundle.putSerializable("store", this.store as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        StoreListing::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return bundle
            }
    }

    companion object {
        fun openStoreDetails(store: OnlineShoppingStore): NavDirections {
            return OpenStoreDetails(store)
        }

        /**
         * Carries no arguments: ActionOnlyNavDirections supplies an empty bundle for the
         * open_deposite_water action.
         */
        fun openDepositeWater(): NavDirections {
            return ActionOnlyNavDirections(R.id.open_deposite_water)
        }

        /**
         * The defaults match those of OpenCategoryDetails, so openCategoryDetails(null, c) writes
         * a null stores entry, deepLink NONE and subCategoryId -1.
         */
        fun openCategoryDetails(
            stores: Array<StoreListing>?,
            category: Category,
            deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
            subCategoryId: Int = -1
        ): NavDirections {
            return OpenCategoryDetails(stores, category, deepLink, subCategoryId)
        }

        /**
         * No parameter has a default, so callers must pass every value, including the nullable
         * ones, in this order.
         */
        fun storeOpenProductList(
            category: Category?,
            inclusiveBack: Boolean,
            subCategory: Category?,
            type: PickedForYouType,
            store: StoreListing?
        ): NavDirections {
            return StoreOpenProductList(category, inclusiveBack, subCategory, type, store)
        }
    }
}
