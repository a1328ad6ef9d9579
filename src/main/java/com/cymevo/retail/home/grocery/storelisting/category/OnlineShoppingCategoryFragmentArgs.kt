/*
 * Packs and unpacks the navigation arguments for the online shopping category screen: a nullable
 * array of store listings, a required category, a deep-link value that defaults to NONE and a
 * sub-category id that defaults to -1. toBundle writes each field under a fixed string key, and
 * fromBundle and fromSavedStateHandle read the same keys back, so the key names in all three
 * methods must stay in step. Both readers throw IllegalArgumentException when the stores or
 * category key is absent. A missing deepLink or subCategoryId key falls back to the same default
 * as the constructor.
 */
package com.cymevo.retail.home.grocery.storelisting.category

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

data class OnlineShoppingCategoryFragmentArgs(
    val stores: Array<StoreListing>?,
    val category: Category,
    val deepLink: DeepLinkEnum = DeepLinkEnum.NONE,
    val subCategoryId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null stores array is stored as a null value under the key, and fromBundle accepts it
        // because it only checks that the key exists.
        result.putParcelableArray("stores", this.stores)
        // The check is made at run time against the Category class, so the branch taken depends
        // only on which interface Category implements, and Parcelable wins if it implements both.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
            result.putSerializable("category", this.category as Serializable)
        } else {
            // Reached only when Category implements neither interface, in which case no argument
            // bundle can be built at all.
            throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike category, there is no throwing else branch here, so a DeepLinkEnum implementing
        // neither interface would leave the key out and fromBundle would read NONE; since Kotlin
        // enums are Serializable, the Serializable branch applies unless the enum is also
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
            result.putParcelable("deepLink", this.deepLink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)) {
            result.putSerializable("deepLink", this.deepLink as Serializable)
        }

        // Always written, even when it is the -1 default, so readers find the key present.
        result.putInt("subCategoryId", this.subCategoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineShoppingCategoryFragmentArgs {
            // The bundle needs the app's class loader to unmarshal the StoreListing and Category
            // objects stored in it.
            bundle.classLoader = OnlineShoppingCategoryFragmentArgs::class.java.classLoader
            // Only the key's presence is required; a key holding null still yields null stores.
            if (!bundle.containsKey("stores")) {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            } else {
                val parcelableArray = bundle.getParcelableArray("stores")
                // getParcelableArray returns an Array of Parcelable, which cannot be cast to Array
                // of StoreListing as a whole, so each element is cast into a new typed array of
                // the same size, for example three elements giving a three-slot array; an element
                // of another type throws ClassCastException.
                val stores =
                    if (parcelableArray != null) {
                        Array<StoreListing>(parcelableArray.size) {
                            parcelableArray[it] as StoreListing
                        }
                    } else {
                        // parcelableArray is null on this branch, so stores becomes null.
                        parcelableArray
                    }
                if (bundle.containsKey("category")) {
                    val category: Category?
                    if (!Parcelable::class.java.isAssignableFrom(Category::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Category::class.java)
                    ) {
                        throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    } else {
                        // bundle.get reads the value however toBundle stored it, so one read
                        // covers both the Parcelable and the Serializable branch.
                        category = bundle.get("category") as Category?
                        if (category == null) {
                            // The key exists but holds null, which the non-null category property
                            // cannot take.
                            throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                        }
                        val deepLink: DeepLinkEnum?
                        if (bundle.containsKey("deepLink")) {
                            if (!Parcelable::class.java.isAssignableFrom(DeepLinkEnum::class.java) &&
                                !Serializable::class.java.isAssignableFrom(DeepLinkEnum::class.java)
                            ) {
                                throw UnsupportedOperationException(DeepLinkEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }

                            deepLink = bundle.get("deepLink") as DeepLinkEnum?
                            if (deepLink == null) {
                                throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            // Same default as the constructor parameter.
                            deepLink = DeepLinkEnum.NONE
                        }

                        val subCategoryId: Int
                        if (bundle.containsKey("subCategoryId")) {
                            subCategoryId = bundle.getInt("subCategoryId")
                        } else {
                            subCategoryId = -1
                        }

                        return OnlineShoppingCategoryFragmentArgs(stores, category, deepLink, subCategoryId)
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineShoppingCategoryFragmentArgs {
            // Unlike fromBundle, the stored value is taken as it is through an unchecked generic
            // cast, with no element-by-element copy, and a null under the key is accepted.
            val stores: Array<StoreListing>?
            if (savedStateHandle.contains("stores")) {
                stores = savedStateHandle.get<Array<StoreListing>?>("stores")
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            val category: Category?
            if (savedStateHandle.contains("category")) {
                // The key may be present yet hold null, which is rejected just below.
                category = savedStateHandle.get<Category?>("category")
                if (category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val deepLink: DeepLinkEnum?
            if (savedStateHandle.contains("deepLink")) {
                deepLink = savedStateHandle.get<DeepLinkEnum?>("deepLink")
                if (deepLink == null) {
                    throw IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value")
                }
            } else {
                deepLink = DeepLinkEnum.NONE
            }
            val subCategoryId: Int?
            if (savedStateHandle.contains("subCategoryId")) {
                // Read as a nullable Int so that a stored null can be told apart and rejected
                // instead of failing on unboxing.
                subCategoryId = savedStateHandle.get<Int?>("subCategoryId")
                if (subCategoryId == null) {
                    throw IllegalArgumentException("Argument \"subCategoryId\" of type integer does not support null values")
                }
            } else {
                // Same -1 default as the constructor and fromBundle.
                subCategoryId = -1
            }
            return OnlineShoppingCategoryFragmentArgs(stores, category, deepLink, subCategoryId)
        }
    }
}
