/*
 * Fills a newly built Picked4You section from the first page of a product response and publishes
 * it. Invoked with the response, the handler converts the products, copies basket quantities by
 * barcode and sets each product's store. It then writes paging and products into the section it
 * was given.
 */
package com.cymevo.retail.main.viewModels

import java.math.BigDecimal
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getToStoreListing
import com.cymevo.retail.utils.postNewValuesToList

private class RecommendedPicked4YouResponseHandler(
        private val store: OnlineShoppingStore,
        private val newPicked4You: SubcategoryInfo,
        private val viewModel: MainActivityViewModel,
        private val localProducts: List<OnlineBasketModel.BasketProductEntity>?
) : (ResponseProductScheme<Discount>) -> Unit {
    override fun invoke(response: ResponseProductScheme<Discount>) {
        val products = convertToProducts(
                products = response.data,
                store = store.getToStoreListing()
        )
        if (products.isNotEmpty()) {
            val localProducts = localProducts
            products.forEach { product ->
                if (!localProducts.isNullOrEmpty()) {
                    // Unmatched barcodes get zero, and a null or empty basket leaves the converted
                    // quantity.
                    product.quantity = localProducts.firstOrNull { it.barcode == product.barcode }
                            ?.desiredQuantity ?: BigDecimal.ZERO
                }
                product.store = store.getToStoreListing()
            }
            with(newPicked4You) {
                // Recorded as page 0, the first page, with the total reported by the response.
                pagingInfo.update(0, response.totalCount, PagingInfoState.Success)
                this.products = products
            }
        } else {
            // Unlike the daily-essentials handler, an empty response still publishes the section,
            // marked with page -1 and total 0.
            newPicked4You.pagingInfo.update(-1, 0, PagingInfoState.Success)
        }
        viewModel._onlineShoppingSubcategoryInfo.postNewValuesToList(newPicked4You)
    }

}
