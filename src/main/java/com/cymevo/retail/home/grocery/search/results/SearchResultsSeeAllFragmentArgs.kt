/*
 * Carries seven navigation arguments for a search results screen and converts them to and from a
 * Bundle or a SavedStateHandle. toBundle writes each value under a key equal to its property name,
 * and fromBundle and fromSavedStateHandle read the same keys back, so all three must change
 * together when an argument is added or renamed. Six keys are required even where their values are
 * nullable: a missing key throws IllegalArgumentException, while a present key holding null is
 * accepted for every argument except flowType. Only from is optional, and it falls back to an
 * empty string.
 */
package com.cymevo.retail.home.grocery.search.results

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.Brands
import java.io.Serializable

/**
 * stores, categories, subCategory, brand and productName may be null. flowType may not, and from
 * defaults to an empty string, which both readers also use when its key is absent.
 */
data class SearchResultsSeeAllFragmentArgs(
    val stores: IntArray?,
    val categories: Array<Category>?,
    val subCategory: Category?,
    val brand: Brands?,
    val productName: String?,
    val flowType: SearchFlowType,
    val from: String = "",
) : NavArgs {
    /**
     * Every key is written, including keys whose values are null, so fromBundle's containsKey
     * checks pass when any instance makes a round trip. For the object-typed arguments the method
     * checks at run time whether the class implements Parcelable, then Serializable, and uses the
     * matching put method; a class implementing neither makes the call throw
     * UnsupportedOperationException. The suppression covers casts that the compiler cannot prove
     * will succeed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putIntArray("stores", this.stores)
        result.putParcelableArray("categories", this.categories)
        // Parcelable is tried before Serializable, so a class implementing both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            result.putParcelable("subCategory", this.subCategory as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
            result.putSerializable("subCategory", this.subCategory as Serializable?)
        } else {
            throw UnsupportedOperationException(Category::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Brands::class.java)) {
            result.putParcelable("brand", this.brand as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Brands::class.java)) {
            result.putSerializable("brand", this.brand as Serializable?)
        } else {
            throw UnsupportedOperationException(Brands::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("productName", this.productName)
        if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
            result.putParcelable("flowType", this.flowType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
            result.putSerializable("flowType", this.flowType as Serializable)
        } else {
            throw UnsupportedOperationException(SearchFlowType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("from", this.from)
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsSeeAllFragmentArgs {
            // Set before any read so that the Bundle can rebuild app-defined classes such as
            // Category and Brands with this app's class loader.
            bundle.classLoader = SearchResultsSeeAllFragmentArgs::class.java.classLoader
            val __stores : IntArray?
            if (bundle.containsKey("stores")) {
                __stores = bundle.getIntArray("stores")
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            val __categories : Array<Category>?
            if (bundle.containsKey("categories")) {
                // getParcelableArray returns Parcelable elements, so each one is cast to Category
                // and copied into a new typed array. An element of another type throws
                // ClassCastException, and a null array stays null.
                __categories = bundle.getParcelableArray("categories")?.map { it as Category }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            val __subCategory : Category?
            if (bundle.containsKey("subCategory")) {
                if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
                    Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    // bundle.get returns the stored object whichever put method wrote it, so one
                    // read serves both the Parcelable case and the Serializable case.
                    __subCategory = bundle.get("subCategory") as Category?
                } else {
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subCategory\" is missing and does not have an android:defaultValue")
            }
            val __brand : Brands?
            if (bundle.containsKey("brand")) {
                if (Parcelable::class.java.isAssignableFrom(Brands::class.java) ||
                    Serializable::class.java.isAssignableFrom(Brands::class.java)) {
                    __brand = bundle.get("brand") as Brands?
                } else {
                    throw UnsupportedOperationException(Brands::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"brand\" is missing and does not have an android:defaultValue")
            }
            val __productName : String?
            if (bundle.containsKey("productName")) {
                __productName = bundle.getString("productName")
            } else {
                throw IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue")
            }
            val __flowType : SearchFlowType?
            if (bundle.containsKey("flowType")) {
                if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java) ||
                    Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
                    __flowType = bundle.get("flowType") as SearchFlowType?
                } else {
                    throw UnsupportedOperationException(SearchFlowType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // flowType is the only required value that must also be non-null, so a key that is
                // present but holds null is rejected here.
                if (__flowType == null) {
                    throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
            }
            val __from : String
            if (bundle.containsKey("from")) {
                // Unlike the other keys, from may be absent, but if present it must not hold null.
                // Example: a Bundle without "from" yields from = "", while one with "from" mapped
                // to null throws.
                __from = bundle.getString("from") ?:
                        throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            } else {
                __from = ""
            }
            return SearchResultsSeeAllFragmentArgs(__stores, __categories, __subCategory, __brand,
                    __productName, __flowType, __from)
        }

        /**
         * Applies the same required-key and null rules as fromBundle but reads through
         * SavedStateHandle's typed get. It sets no class loader, runs no Parcelable or
         * Serializable check and does not cast array elements one by one. Each value's type is
         * taken from the variable it is assigned to.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchResultsSeeAllFragmentArgs
                {
            val __stores : IntArray?
            if (savedStateHandle.contains("stores")) {
                __stores = savedStateHandle["stores"]
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            val __categories : Array<Category>?
            if (savedStateHandle.contains("categories")) {
                __categories = savedStateHandle["categories"]
            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            val __subCategory : Category?
            if (savedStateHandle.contains("subCategory")) {
                __subCategory = savedStateHandle["subCategory"]
            } else {
                throw IllegalArgumentException("Required argument \"subCategory\" is missing and does not have an android:defaultValue")
            }
            val __brand : Brands?
            if (savedStateHandle.contains("brand")) {
                __brand = savedStateHandle["brand"]
            } else {
                throw IllegalArgumentException("Required argument \"brand\" is missing and does not have an android:defaultValue")
            }
            val __productName : String?
            if (savedStateHandle.contains("productName")) {
                __productName = savedStateHandle["productName"]
            } else {
                throw IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue")
            }
            val __flowType : SearchFlowType?
            if (savedStateHandle.contains("flowType")) {
                __flowType = savedStateHandle["flowType"]
                if (__flowType == null) {
                    throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
            }
            val __from : String
            if (savedStateHandle.contains("from")) {
                // Same rule as in fromBundle: an absent from becomes an empty string, and a stored
                // null throws.
                __from = savedStateHandle["from"] ?:
                        throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
            } else {
                __from = ""
            }
            return SearchResultsSeeAllFragmentArgs(__stores, __categories, __subCategory, __brand,
                    __productName, __flowType, __from)
        }
    }
}
