/*
 * Gathers the navigation directions the discounts graph can trigger. Companion factories return
 * either an ActionOnlyNavDirections carrying only an action id, or a private data class holding
 * the arguments. Each data class turns its fields into a Bundle under fixed keys only when
 * arguments is read. Because they are data classes, two directions with equal fields compare
 * equal, but array fields compare by reference, so two separately built arrays with the same
 * contents do not match.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import java.io.Serializable

/**
 * The private constructor means no instances are made, so the companion factories are the only
 * entry point.
 */
class TabDiscountsGraphDirections private constructor() {
    private data class OpenPromoDetails(
        val stores: Array<OnlineShoppingStore>?,
        val promotion: Promotion?
    ) : NavDirections {
        override val actionId: Int get() = com.cymevo.retail.R.id.open_promo_details

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // putParcelableArray accepts null, so a null stores array is written as a null entry
            // under "stores" rather than leaving the key out.
            result.putParcelableArray("stores", this.stores)
            if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
                // Promotion is nullable, so the cast targets Parcelable? and a null promotion is
                // stored as null instead of failing the cast.
                result.putParcelable("promotion", this.promotion as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
                result.putSerializable("promotion", this.promotion as Serializable?)
            } else {
                throw UnsupportedOperationException(Promotion::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class OpenSearch(
        val storeIds: IntArray? = null,
        val flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
        val productName: String? = null,
        val from: String = ""
    ) : NavDirections {
        override val actionId: Int get() = com.cymevo.retail.R.id.open_search

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putIntArray("storeIds", this.storeIds)
            // Unlike the other required arguments, this check has no throwing else branch. If
            // SearchFlowType implemented neither interface, flowType would simply be absent from
            // the Bundle.
            if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
                result.putParcelable("flowType", this.flowType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
                result.putSerializable("flowType", this.flowType as Serializable)
            }
            result.putString("productName", this.productName)
            result.putString("from", this.from)
            return result
        }
    }

    /**
     * When only searchFlowType and stores are given, imagePosition defaults to 0 and
     * productBarcode to -1.
     */
    private data class ActionGlobalProductDetailsFragment(
        val searchFlowType: SearchFlowType,
        val product: RecommendedProduct? = null,
        val stores: Array<StoreListing>?,
        val imagePosition: Int = 0,
        val productBarcode: Long = -1
    ) : NavDirections {
        override val actionId: Int get() = com.cymevo.retail.R.id.action_global_productDetailsFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
                result.putParcelable("searchFlowType", this.searchFlowType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchFlowType::class.java)) {
                result.putSerializable("searchFlowType", this.searchFlowType as Serializable)
            } else {
                throw UnsupportedOperationException(SearchFlowType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // product is nullable, and like flowType in OpenSearch it has no throwing fallback. If
            // RecommendedProduct implemented neither interface, the "product" key would be
            // missing.
            if (Parcelable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
                result.putParcelable("product", this.product as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RecommendedProduct::class.java)) {
                result.putSerializable("product", this.product as Serializable?)
            }
            // This call compiles only because StoreListing is Parcelable, since putParcelableArray
            // takes an array of Parcelable.
            result.putParcelableArray("stores", this.stores)
            // Primitive values are always written, so the default 0 and -1 still appear in the
            // Bundle when callers omit them.
            result.putInt("imagePosition", this.imagePosition)
            result.putLong("productBarcode", this.productBarcode)
            return result
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries the action id with an empty argument Bundle, so these
         * destinations receive no arguments from this graph.
         */
        fun actionDepositeWaterFragment(): NavDirections =
                ActionOnlyNavDirections(com.cymevo.retail.R.id.action_deposite_waterFragment)

        fun openAssortmentDetails(): NavDirections =
                ActionOnlyNavDirections(com.cymevo.retail.R.id.open_assortment_details)

        fun openPromoDetails(stores: Array<OnlineShoppingStore>?, promotion: Promotion?): NavDirections =
                OpenPromoDetails(stores, promotion)

        fun openRating(): NavDirections = ActionOnlyNavDirections(com.cymevo.retail.R.id.open_rating)

        /**
         * The defaults match the OpenSearch fields. A bare openSearch() call yields null storeIds
         * and productName and the ONLINE_GLOBAL flow type.
         */
        fun openSearch(
            storeIds: IntArray? = null,
            flowType: SearchFlowType = SearchFlowType.ONLINE_GLOBAL,
            productName: String? = null,
            from: String = ""
        ): NavDirections = OpenSearch(storeIds, flowType, productName, from)

        /**
         * stores has no default even though it is nullable, so callers must pass it, possibly as
         * null. To skip product, the arguments after it must be passed by name.
         */
        fun actionGlobalProductDetailsFragment(
            searchFlowType: SearchFlowType,
            product: RecommendedProduct? = null,
            stores: Array<StoreListing>?,
            imagePosition: Int = 0,
            productBarcode: Long = -1
        ): NavDirections =
                ActionGlobalProductDetailsFragment(searchFlowType, product, stores, imagePosition, productBarcode)
    }
}
