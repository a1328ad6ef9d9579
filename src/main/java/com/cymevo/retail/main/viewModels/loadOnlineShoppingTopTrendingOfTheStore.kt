/*
 * Fetches the first page of TopTrending products for one store and appends it to
 * _onlineShoppingSubcategoryInfo as a new SubcategoryInfo entry, at most once per store. Nothing
 * happens when the list is null or already holds a TopTrending entry for store.id, so unlike the
 * daily essentials loader, this one never requests later pages. Fetched products take their
 * quantity from the basket line of storeId that has the same barcode.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.model.Category
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.preloading.PagingInfoState
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.OnlineProductRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.getToStoreListing
import com.cymevo.retail.utils.ifResultSuccessSusp
import java.math.BigDecimal

suspend fun MainActivityViewModel.loadOnlineShoppingTopTrendingOfTheStore(storeId: Int, store: OnlineShoppingStore) {
    val productsInBasket = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
    // A null list stops the load here, so no first entry is created in that case.
    val foodSubcategories = _onlineShoppingSubcategoryInfo.value ?: return
    val existingSubcategory = foodSubcategories.filter { it.subcategory.id == Category.CategoryEnum.TopTrending.id && it.storeId == store.id }
    val isMockedCategoryMissing = !existingSubcategory.any()
    if (isMockedCategoryMissing) {
        val apiPage = 0
        val mockedCategoryType = Category.CategoryEnum.TopTrending
        val newSubcategoryInfo = SubcategoryInfo(
            storeId = store.id,
            categoryId = mockedCategoryType.id,
            subcategory = Category.mockedCategory(mockedCategoryType),
            pagingInfo = PagingInfo().withState(PagingInfoState.Loading),
            products = listOf()
        )

        // No chainId is passed, so the request keeps whatever default OnlineProductRequest
        // declares for it.
        val request =
            OnlineProductRequest(
                storeId = store.id,
                promotionsOnly = false
            )
        val result = DataProvider.getTopTrendingProducts(
            apiPage,
            request
        )
        result.ifResultSuccessSusp { newData ->
            if(newData.data.isEmpty()){
                // An empty first page records page -1 with a total of 0, and the entry is stored
                // with no products.
                newSubcategoryInfo.pagingInfo.update(-1, 0, PagingInfoState.Success)
            }else{
                val newProductListings = convertToProducts(newData.data, listOf(store.getToStoreListing()))
                if(!productsInBasket.isNullOrEmpty())  {
                    newProductListings.forEach { product ->
                        val productLineInBasket = productsInBasket.firstOrNull { product.barcode == it.barcode }
                        product.quantity = productLineInBasket?.desiredQuantity?: BigDecimal.ZERO
                    }
                }

                newSubcategoryInfo.pagingInfo.update(apiPage, newData.totalCount, PagingInfoState.Success)

                newSubcategoryInfo.products = newProductListings


            }
            // The value is assigned directly rather than posted; a failed result never reaches
            // this line, so the entry stays missing and a later call requests page 0 again.
            _onlineShoppingSubcategoryInfo.value = getSafeValue(_onlineShoppingSubcategoryInfo) + newSubcategoryInfo.copy()

        }
    }
}
