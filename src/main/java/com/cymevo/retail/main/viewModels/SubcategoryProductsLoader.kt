/*
 * Serves as a callback for a discount-offers response. It turns the offers into products for one
 * store and sets their basket quantities. It then appends them to the single subcategory entry
 * matched by category, store and subcategory ids, and advances that entry's page.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.product_discount.Discount
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.convertToProducts
import java.math.BigDecimal

class SubcategoryProductsLoader(
    private val store: StoreListing,
    private val model: MainActivityViewModel,
    private val localProducts: List<OnlineBasketModel.BasketProductEntity>?,
    private val categoryId: Int,
    private val subcategoryId: Int
) : (ResponseProductScheme<Discount>) -> Unit {

    override fun invoke(discountHolder: ResponseProductScheme<Discount>) {
        if (discountHolder.data.isNotEmpty()) {
            val products = discountHolder.data.convertToProducts(store)
            products.forEach {
                // With a null or empty basket, quantities stay as converted; otherwise a product
                // whose barcode is not in the basket gets zero.
                if (!localProducts.isNullOrEmpty()) {
                    it.quantity =
                        localProducts.firstOrNull { basketProduct -> it.barcode == basketProduct.barcode }?.desiredQuantity
                            ?: BigDecimal.ZERO
                }
            }
            model._onlineShoppingSubcategoryInfo.postValue(
                model._onlineShoppingSubcategoryInfo.value?.map {
                    if (it.categoryId == categoryId && it.storeId == store.id && it.subcategory.id == subcategoryId) {
                        it.pagingInfo.update(it.pagingInfo.page + 1, discountHolder.totalCount)
                        it.products += products
                    }
                    it
                } ?: emptyList()
            )
        }
    }
}
