/*
 * Handles a response of discounted products for a store's daily-essentials section by appending
 * them as that section's next page. The handler is a function object built with the store, the
 * view model and the store's basket items. Invoking it converts the response, copies basket
 * quantities onto the products, and rewrites the matching section in the view model's list.
 */
package com.cymevo.retail.main.viewModels

import java.math.BigDecimal
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getToStoreListing

private class RecommendedDailyEssentialsResponseHandler(
        private val store: OnlineShoppingStore,
        private val viewModel: MainActivityViewModel,
        private val localProducts: List<OnlineBasketModel.BasketProductEntity>?
) : (ResponseProductScheme<Discount>) -> Unit {
    override fun invoke(response: ResponseProductScheme<Discount>) {
        val products =
                convertToProducts(
                        products = response.data,
                        store = store.getToStoreListing()
                )
        if (products.isNotEmpty()) {
            val localProducts = localProducts
            products.forEach { product ->
                if (!localProducts.isNullOrEmpty()) {
                    // Products whose barcode is not in the basket get zero. With a null or empty
                    // basket, the quantity is left as converted.
                    product.quantity = localProducts.firstOrNull { it.barcode == product.barcode }
                            ?.desiredQuantity ?: BigDecimal.ZERO
                }
                product.store = store.getToStoreListing()
            }
            viewModel._onlineShoppingSubcategoryInfo.postValue(
                    viewModel._onlineShoppingSubcategoryInfo.value?.map {
                        if (it.subcategory.id == Category.CategoryEnum.DailyEssentials.id &&
                                it.storeId == store.id) {
                            // Only the section with the daily-essentials id and this store's id
                            // advances one page and grows. An empty response posts nothing.
                            it.pagingInfo.update(it.pagingInfo.page + 1, response.totalCount)
                            it.products += products
                        }
                        it
                    }
            )
        }
    }
}
