package com.cymevo.retail.main.viewModels

import com.cymevo.retail.main.viewModels.loadOnlineCategories as loadStoreCategories
import com.cymevo.retail.main.viewModels.loadTag as loadTagProducts
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.cymevo.retail.model.response.ChainInfo
import com.cymevo.retail.network.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

/*
 * The loading steps MainActivityViewModel launches, on the functions of this package that hold
 * them. Where a view model member has the same name and parameters as the extension holding the
 * step, the extension is imported under another name.
 */

internal suspend fun fetchOnlineCategories(storeId: Int, chainId: Int, viewModel: MainActivityViewModel) =
    viewModel.loadStoreCategories(storeId, chainId)

internal suspend fun fetchNewlyAddedProducts(storeId: Int, viewModel: MainActivityViewModel, store: OnlineShoppingStore) =
    viewModel.loadOnlineShoppingNewlyAddedOfTheStore(storeId, store)

internal suspend fun fetchRecommendedProducts(storeId: Int, viewModel: MainActivityViewModel, store: OnlineShoppingStore) =
    viewModel.loadOnlineShoppingRecommendedProductsOfTheStore(storeId, store)

internal suspend fun fetchTopTrendingProducts(storeId: Int, viewModel: MainActivityViewModel, store: OnlineShoppingStore) =
    viewModel.loadOnlineShoppingTopTrendingOfTheStore(storeId, store)

internal suspend fun fetchTagProducts(storeId: Int, viewModel: MainActivityViewModel, store: StoreListing, tagId: Int) =
    viewModel.loadTagProducts(storeId, store, tagId)

internal suspend fun syncCartItems() = syncCart()

internal suspend fun CoroutineScope.loadCategorySubcategories(
    category: Category,
    store: StoreListing,
    viewModel: MainActivityViewModel,
    storeId: Int
) = fetchSubcategoriesOfCategory(category, store, viewModel, storeId)

internal suspend fun reloadCategorySubcategories(category: Category, store: StoreListing, viewModel: MainActivityViewModel) =
    reloadSubcategoriesOfCategory(category, store, viewModel)

/** Loads the next page of the category's products; false once there is no more to load. */
internal suspend fun loadSubcategoryProductsJob(
    page: Int,
    categoryId: Int,
    store: StoreListing,
    chainId: Int,
    viewModel: MainActivityViewModel,
    subcategories: List<SubcategoryInfo>,
    storedBasketItem: List<OnlineBasketModel.BasketProductEntity>?
): Boolean {
    val reloadLocal = Ref.BooleanRef().apply { element = true }
    fetchCategoryProductsPage(page, categoryId, store, chainId, viewModel, reloadLocal, subcategories, storedBasketItem)
    return reloadLocal.element
}

/** Callback merging one page of a subcategory's products into the view model's subcategory list. */
internal fun loadSubcategoryCallback(
    store: StoreListing,
    viewModel: MainActivityViewModel,
    basketItems: List<OnlineBasketModel.BasketProductEntity>?,
    categoryId: Int,
    subcategoryId: Int
) = SubcategoryProductsLoader(store, viewModel, basketItems, categoryId, subcategoryId)

/** Fills in basket quantities of the subcategories and posts them. */
internal suspend fun loadSubcategoryProducts(storeId: Int, subcategories: List<SubcategoryInfo>, viewModel: MainActivityViewModel) =
    viewModel.loadSubcategoriesOfCategory(storeId, subcategories)

/**
 * Asks for the chain info of each store and, once all answers are in, puts each chain's logo on
 * the store rows of that store.
 */
internal suspend fun CoroutineScope.syncSubstitutionJob(
    storeIds: List<Int>,
    storeInfoResponses: ArrayList<Pair<Int, Deferred<Result<ChainInfo>>>>,
    substitutions: MutableList<SubstitutionOrderSection>
) {
    storeIds.indices.forEach { index ->
        storeInfoResponses.add(storeIds[index] to async { getChainLogoAt(storeIds, index) })
    }
    storeInfoResponses.forEach { (storeId, response) ->
        val result = response.await()
        if (result is Result.Success) {
            substitutions.replaceAll {
                if (it is SubstitutionOrderSection.StoreInfo && it.store.id == storeId)
                    it.copy(store = it.store.copy(imageUrl = result.data.logoUrl))
                else it
            }
        }
    }
}
