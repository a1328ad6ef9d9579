/*
 * Loads one page of store offers for a category and merges it into the subcategory state held by
 * MainActivityViewModel. The response is split into per-subcategory product lists. Each list gets
 * basket quantities by barcode and is stored only on a subcategory entry that has never been
 * paged. The category total then goes to the model, and the LiveData list is rebuilt from its
 * current entries with matching entries swapped in. Empty data instead sets reloadLocal to false.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.convertToCategoryProducts
import com.cymevo.retail.utils.copyFrom
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.ifResultSuccess
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

suspend fun fetchCategoryProductsPage(
    currentPage: Int,
    categoryId:Int,
    store: StoreListing,
    chain: Int,
    model: MainActivityViewModel,
    reloadLocal: Ref.BooleanRef,
    subcategories: List<SubcategoryInfo>,
    localProducts: List<OnlineBasketModel.BasketProductEntity>?
) {
    // The requested page is one past currentPage, so currentPage -1 asks for page 0 and
    // currentPage 2 asks for page 3.
    val page = currentPage + 1
    val request = OnlineProductRequest(
        categoryId = categoryId,
        storeId = store.id,
        chainId = chain
    )
    val result = DataProvider.getOnlineShoppingStoreOffers("subCategoryId", page, request)
    result.ifResultSuccess {
        if (it.data != null && it.data.isNotEmpty()) {
            val convertedProducts = it.data.convertToCategoryProducts(listOf(store))
            convertedProducts.forEach {
                val category = it.first
                val products = it.second
                // The converted category is matched to a held subcategory by id and filled in from
                // it.
                val categoryInfo = subcategories.find { category?.id == it.subcategory.id }
                if (categoryInfo != null && category != null) {
                    category.copyFrom(categoryInfo.subcategory)
                }
                // Each product takes the desired quantity of the basket entry with the same
                // barcode, or zero if there is none; with no basket, quantities stay as converted.
                if (!localProducts.isNullOrEmpty()) {
                    products.forEach {
                        it.quantity =
                            localProducts.firstOrNull { basketProduct -> it.barcode == basketProduct.barcode }?.desiredQuantity
                                ?: BigDecimal.ZERO
                    }
                }
                val productsOfSubcategory =
                    subcategories.find { it.subcategory.id == category?.id }?.products
                        ?: listOf()
                // A page whose products are all already held is skipped, except on the first load
                // (currentPage -1), which always goes on to assignment.
                if (productsOfSubcategory.isNotEmpty() && productsOfSubcategory.containsAll(products) && currentPage != -1) {
                    return@forEach
                }
                subcategories.forEach {
                    // Only an entry whose paging page is -1, meaning it has never been loaded,
                    // takes these products; its paging then moves to page 0 with the list size as
                    // the count.
                    if (it.subcategory == category && it.pagingInfo.page + 1 == 0) {
                        it.products = products
                        it.pagingInfo.update(0, products.size)
                    }
                }
            }
            model.updateCategoryInfo(categoryId, store.id, it.totalCount)
            val updatedSubcategories = mutableListOf<SubcategoryInfo>()
            val existingSubcategories = getSafeValue(model._onlineShoppingSubcategoryInfo)
            // Only entries already in the LiveData are kept; an entry of subcategories with no
            // counterpart there is not added.
            existingSubcategories.forEach {
                val subcategory =
                    subcategories.find { subcategory ->
                        subcategory.storeId == it.storeId
                                && subcategory.categoryId == it.categoryId && subcategory.subcategory == it.subcategory
                    }
                if (subcategory == null) {
                    updatedSubcategories.add(it)
                } else {
                    updatedSubcategories.add(subcategory)
                }
            }
            model._onlineShoppingSubcategoryInfo.postValue(updatedSubcategories)
        } else {
            reloadLocal.element = false
        }
    }
}
