/*
 * Defines the view/presenter pair for the basket screen. The presenter takes product scans,
 * quantity updates and removals, builds a PaymentSummary, fetches deals and offers, and is given
 * the current Store and StoreListing through setters. The view receives product lists, counts and
 * totals, progress-bar changes, promotions, recommendations, and error or navigation calls.
 * Several methods carry Kotlin default arguments, which implementations inherit but may not
 * redeclare.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.PaymentSummary
import com.cymevo.retail.model.Product
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.Store
import com.cymevo.retail.model.response.ProductRecommendation
import com.cymevo.retail.model.response.PromotionsResponse
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing

interface BucketActivityContract {

    interface View : BaseContract.View {

        /**
         * The default animate = true applies to calls made through this interface; an overriding
         * implementation cannot declare its own defaults, so changing one here changes every
         * caller that omits the argument.
         */
        fun setProgressBarProgress(
            animate: Boolean = true,
            step: Int?,
            fromLabel: String,
            toLabel: String,
            amount: Double
        )

        /**
         * Takes the same arguments as setProgressBarProgress plus isFull and a nullable flagged
         * flag that defaults to false, so callers that omit it pass false while an explicit null
         * still compiles and must be handled.
         */
        fun increaseProgressBar(
            animate: Boolean = true,
            step: Int?,
            fromLabel: String,
            toLabel: String,
            amount: Double,
            isFull: Boolean,
            flagged: Boolean? = false
        )

        fun decreaseProgressBar(
            animate: Boolean = true,
            step: Int?,
            fromLabel: String,
            toLabel: String,
            amount: Double
        )

        fun updateProducts(products: List<Product>)

        fun navigateToChoosePayment(paymentSummary: PaymentSummary)

        fun navigateToMain()

        fun addProducts(products: List<Product>)

        fun setValueChanged(changed: Boolean)

        fun updateProduct(isSelected: Boolean, productId: Double?, product: Int?)

        /**
         * The products default is a new ArrayList built on each call that omits it, so no two
         * calls share one default list; recommendation defaults to null.
         */
        fun onProductAdded(
            product: Product,
            products: List<Product> = ArrayList(),
            recommendation: ProductRecommendation? = null
        )

        fun showCalculatedProductCount(count: Int, total: Double, savings: Double, currencyCode: String)

        fun populatePromos(promos: List<Promotion>)

        fun setPopulateStoreProducts(products: List<RecommendedProduct>)

        fun addPopulateStoreProducts(products: List<RecommendedProduct>)

        fun showOffersEmptyState(isEmpty: Boolean)

        fun addRecommendation(product: RecommendedProduct)

        fun showRecommendationPromo(promo: ProductRecommendation)

        fun showPromotions(promotions: PromotionsResponse)

        fun showPromoDialog(promo: Promotion)

        fun showProductNotInStore()

        fun animateBubble(fromLabel: String)

        fun showProhibitedProduct()

        fun showError(message: String)

        fun showTotal(total: Double?, savings: Double?, currencyCode: String)
        fun showScanError()

    }

    interface Presenter : BaseContract.Presenter<BucketActivityContract.View> {

        fun scanExistingProductInfo(productId: Long, quantity: Int)

        fun removeProduct(productId: Long)

        /**
         * Overload of removeProduct that takes the Product object instead of its Long id; Kotlin
         * picks the overload by the argument's type.
         */
        fun removeProduct(product: Product)

        fun generatePaymentSummary(products: List<Product>)

        fun generateProducts()

        fun updateProductInfo(productId: Long, quantity: Int)

        fun checkCheckInTime()

        fun setValueAdded(value: Boolean)

        fun getValue(): Boolean

        fun calcProductCount(products: List<Product>)

        fun calcProductCount()

        /**
         * Both values default to 0.0, so a call with no arguments passes current = 0.0 and target
         * = 0.0.
         */
        fun updateProgressBar(current: Double = 0.0, target: Double = 0.0)

        fun clearInfo()

        /**
         * limitStoreId is nullable, so implementations must accept null as well as a store id.
         */
        fun getBestDeals(limitStoreId: Int?)

        fun getOffers()

        fun setStoreBarcode(barcode: Store)
        fun setStoreListing(storeListing: StoreListing)

        fun populateProgress()

        fun getProductInfo(productId: Long)

    }

}
