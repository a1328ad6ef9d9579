/*
 * Holds the four navigation arguments a destination needs (a store request, an optional title, a
 * flow type and a chain id) and converts them to and from a Bundle or a SavedStateHandle. toBundle
 * writes each value under a fixed string key and picks putParcelable or putSerializable by
 * checking at runtime which interface the declared class implements. fromBundle and
 * fromSavedStateHandle read the same keys back in the order stores, title, flowType, chainId. Each
 * reader throws on the first key that is missing or on a null value for a non-null argument, so
 * the keys on the writing and reading sides must stay identical.
 */
package com.cymevo.retail.home.grocery.storelisting.browsecategories

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import java.io.Serializable

/**
 * As a data class, equality and copy cover all four fields, and NavArgs lets navigation code treat
 * it as a destination's argument set.
 */
data class BrowseStoreCategoriesDialogArgs(
    val stores: PotentialPromoRequest,
    val title: String?,
    val flowType: AppFlowType,
    val chainId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so the same branch is
        // taken on every call; if neither interface matches, the exception is thrown before
        // anything is written.
        if (Parcelable::class.java.isAssignableFrom(PotentialPromoRequest::class.java)) {
            result.putParcelable("stores", this.stores as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PotentialPromoRequest::class.java)) {
            result.putSerializable("stores", this.stores as Serializable)
        } else {
            throw UnsupportedOperationException(PotentialPromoRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null title is still written under its key, so fromBundle finds the key and accepts the
        // null.
        result.putString("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(AppFlowType::class.java)) {
            result.putParcelable("flowType", this.flowType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppFlowType::class.java)) {
            result.putSerializable("flowType", this.flowType as Serializable)
        } else {
            throw UnsupportedOperationException(AppFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // chainId is a primitive int, so there is no null case to encode.
        result.putInt("chainId", this.chainId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowseStoreCategoriesDialogArgs {
            var stores: PotentialPromoRequest?
            var title: String?
            var flowType: AppFlowType
            // The bundle needs the app's class loader so that custom Parcelable values such as the
            // store request can be unmarshalled.
            bundle.setClassLoader(BrowseStoreCategoriesDialogArgs::class.java.classLoader)
            if (bundle.containsKey("stores")) {
                if (Parcelable::class.java.isAssignableFrom(PotentialPromoRequest::class.java) || Serializable::class.java.isAssignableFrom(
                        PotentialPromoRequest::class.java
                    )
                ) {
                    // bundle.get returns an untyped value, so a value of another type stored under
                    // this key fails here with a ClassCastException.
                    stores = bundle.get("stores") as PotentialPromoRequest?
                    if (stores == null) {
                        throw IllegalArgumentException("Argument \"stores\" is marked as non-null but was passed a null value.")
                    } else if (bundle.containsKey("title")) {
                        // Only the presence of the key is required, and its value may be null.
                        title = bundle.getString("title")
                        if (bundle.containsKey("flowType")) {
                            if (Parcelable::class.java.isAssignableFrom(AppFlowType::class.java) || Serializable::class.java.isAssignableFrom(
                                    AppFlowType::class.java
                                )
                            ) {
                                // The Elvis throw turns a stored null into an error, because
                                // flowType is non-null in the constructor.
                                flowType = bundle.get("flowType") as AppFlowType?
                                    ?: throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
                            } else {
                                throw UnsupportedOperationException(AppFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw UnsupportedOperationException(PotentialPromoRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            // chainId is checked only after the other three have been read successfully; getInt
            // yields 0 if the stored value is not an int.
            if (bundle.containsKey("chainId")) {
                return BrowseStoreCategoriesDialogArgs(
                    stores,
                    title,
                    flowType,
                    bundle.getInt("chainId")
                )
            }
            throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BrowseStoreCategoriesDialogArgs {
            var stores: PotentialPromoRequest?
            var title: String?
            var flowType: AppFlowType
            if (savedStateHandle.contains("stores")) {
                // SavedStateHandle keeps objects directly, so no Parcelable or Serializable check
                // is made here and the generic get is an unchecked cast.
                stores = savedStateHandle.get<PotentialPromoRequest>("stores")
                if (stores == null) {
                    throw IllegalArgumentException("Argument \"stores\" is marked as non-null but was passed a null value")
                } else if (savedStateHandle.contains("title")) {
                    title = savedStateHandle.get<String?>("title")
                    if (savedStateHandle.contains("flowType")) {
                        flowType = savedStateHandle.get<AppFlowType?>("flowType")
                            ?: throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value")
                    } else {
                        throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stores\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("chainId")) {
                return BrowseStoreCategoriesDialogArgs(
                    stores,
                    title,
                    flowType,
                    savedStateHandle.get<Int?>("chainId")
                        ?: throw IllegalArgumentException("Argument \"chainId\" of type integer does not support null values")
                )
            }
            throw IllegalArgumentException("Required argument \"chainId\" is missing and does not have an android:defaultValue")
        }
    }
}
