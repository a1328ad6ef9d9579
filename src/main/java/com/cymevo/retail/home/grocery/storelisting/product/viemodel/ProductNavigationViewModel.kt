/*
 * Keeps a stack of product detail screens as a list of LoadedProductDetailsModel in LiveData and
 * exposes its size and top entry. setProduct pushes a product and decreaseScreensCount pops the
 * top one. getSimilarAndMightAlsoLikeProducts and searchProduct fetch related products in
 * coroutines and set each item's quantity from the store's shopping basket. They then post a copy
 * of the list in which entries with the same product id get the two related lists. Each fetch
 * reads the current list only when its results arrive, so it updates whatever screens exist at
 * that moment.
 */
package com.cymevo.retail.home.grocery.storelisting.product.viemodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.BaseStore
import com.cymevo.retail.model.request.ProductsByBarCodeAndStoreRequest
import com.cymevo.retail.model.request.SearchSuggestionRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.getTextLanguage
import com.cymevo.retail.utils.postNewValuesToList
import com.cymevo.retail.utils.removeNewValuesFromList
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProductNavigationViewModel : BaseViewModel2() {
    /**
     * Mutated through postValue and the list helpers; a value read right after a post may still be
     * the old list.
     */
    val _loadedProductDetailsLiveData = MutableLiveData<List<LoadedProductDetailsModel>>()
    /**
     * Holds only the latest related-products fetch; starting a new one overwrites the reference
     * without cancelling the previous job, and searchProduct's jobs are never stored here.
     */
    private var similarAndRecommendedJob: Job? = null

    /**
     * Each loaded product counts as one screen. setProduct appends, so the last entry is the one
     * shown and the one decreaseScreensCount removes; an empty list yields size 0 with a null product.
     */
    val loadedProductDetailsLiveData: LiveData<LoadedProduct> =
        Transformations.map(_loadedProductDetailsLiveData) { products ->
            LoadedProduct(products.size, products.lastOrNull())
        }

    /**
     * On an empty list nothing is removed, but the job check below still runs.
     */
    fun decreaseScreensCount() {
        _loadedProductDetailsLiveData.getSafeValue().lastOrNull()?.let {
            _loadedProductDetailsLiveData.removeNewValuesFromList(it)
        }
        // Cancelling stops a pending fetch from posting related lists after its screen has been
        // popped.
        if(similarAndRecommendedJob?.isActive == true){
            similarAndRecommendedJob?.cancel()
        }
    }

    /**
     * Both requests run concurrently through async, and nothing is posted until both have been
     * awaited.
     */
    fun getSimilarAndMightAlsoLikeProducts(product: RecommendedProduct, store: BaseStore) {
        val storeId = store.id
        similarAndRecommendedJob = launch {
            // The basket is read once before the requests and used to fill quantities in both
            // result lists.
            val storedProducts = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(storeId)
            val similarJob = async {
                // A missing chain id is sent as 0 and a missing barcode as 0L.
                DataProvider.getSimilarItems(
                    ProductsByBarCodeAndStoreRequest(
                        store.id,
                        store.chainInfo?.id ?: 0,
                        product.barcode ?: 0L
                    )
                )
            }
            val mightAlsoLikeJob = async {
                DataProvider.getYouMayAlsoLikeItems(
                    ProductsByBarCodeAndStoreRequest(
                        store.id,
                        store.chainInfo?.id ?: 0,
                         product.barcode ?: 0L
                    )
                )
            }
            // Any non-Success result becomes an empty list. Here data is itself the list, while
            // the second result nests the list in data.data.
            val similarItemsResult =
                (similarJob.await() as? Result.Success)?.data
            val similarItems = if (similarItemsResult != null) {
                similarItemsResult.convertToProducts(product.store)
            } else {
                emptyList()
            }
            val mightAlsoLikeItemsResult =
                (mightAlsoLikeJob.await() as? Result.Success)?.data
            val mightAlsoLikeItems = (mightAlsoLikeItemsResult?.data ?: emptyList())
                .convertToProducts(product.store)
            // Quantities are only overwritten when the basket is non-empty. For example, if the
            // basket holds barcode 123 with desired quantity 2, item 123 gets 2 and every other
            // item gets ZERO.
            similarItems.forEach { similarProduct ->
                if (storedProducts.isNotEmpty()) {
                    val desiredQuantity =
                        storedProducts.find { storedProduct -> similarProduct.barcode == storedProduct.barcode }?.desiredQuantity?: BigDecimal.ZERO
                    similarProduct.quantity = desiredQuantity
                }
            }
            mightAlsoLikeItems.forEach { suggestionProduct ->
                if (storedProducts.isNotEmpty()) {
                    val desiredQuantity =
                        storedProducts.find { storedProduct -> suggestionProduct.barcode == storedProduct.barcode }?.desiredQuantity?: BigDecimal.ZERO
                    suggestionProduct.quantity =desiredQuantity
                }
            }
            // The match is by product id, so every stacked entry with that id is updated. The
            // models are mutated in place and wrapped in a new list so observers are notified.
            val updatedProducts =
                (_loadedProductDetailsLiveData.value ?: arrayListOf()).map {
                    if (it.product.id == product.id) {
                        it.similarItems = similarItems
                        it.youMayAlsoLikeItems = mightAlsoLikeItems
                    }
                    it
                }
            _loadedProductDetailsLiveData.postValue(updatedProducts)
        }
    }

    /**
     * True only when exactly one screen is loaded; zero or several give false.
     */
    fun isProductsDescriptionFirstPage(): Boolean {
        return _loadedProductDetailsLiveData.getSafeValue().size == 1
    }
    /**
     * The product's own store is taken out of the other-stores list. When the product has no
     * store, -1 is used both for that removal and as the same-store id in the request.
     */
    fun searchProduct(product: RecommendedProduct, stores: List<Int>?) {
        val otherStores = stores?.toMutableList()
        otherStores?.remove(product.store?.id?:-1)
        launch {
            val dbProducts = OnlineShoppingCartsManager.getOnlineShoppingBasketItems(product.store?.id?:-1)
            val searchSuggestionRequest = SearchSuggestionRequest(
                product.name,
                product.barcode?.toString() ?: "",
                listOf(product.store?.id?: -1),
                otherStores,
                product.name?.getTextLanguage()?.name
            )
            val result = DataProvider.getOnlineShoppingSearchSuggestions(searchSuggestionRequest)
            // Only the success branch changes state; the failure lambda does nothing.
            result.checkResultSusp({ data ->
                // A constant sort key keeps the original order.
                val productsSameStore = data.dataSameStore.convertToProducts()
                    .sortedByDescending { true }
                val productsOtherStore = data.dataAvailableStores.convertToProducts()
                    .sortedByDescending { true }
                productsSameStore.forEach { similarProduct ->
                    if (dbProducts.isNotEmpty()) {
                        val desiredQuantity =
                            dbProducts.find { storedProduct -> similarProduct.barcode == storedProduct.barcode }?.desiredQuantity?: BigDecimal.ZERO
                        similarProduct.quantity = desiredQuantity
                    }
                }
                productsOtherStore.forEach { similarProduct ->
                    if (dbProducts.isNotEmpty()) {
                        val desiredQuantity =
                            dbProducts.find { storedProduct -> similarProduct.barcode == storedProduct.barcode }?.desiredQuantity?: BigDecimal.ZERO
                        similarProduct.quantity = desiredQuantity
                    }
                }
                // Same-store matches fill similarItems and other-store matches fill
                // youMayAlsoLikeItems, reusing the fields filled by
                // getSimilarAndMightAlsoLikeProducts.
                val updatedProducts =
                    (_loadedProductDetailsLiveData.value ?: arrayListOf()).map {
                        if (it.product.id == product.id) {
                            it.similarItems = productsSameStore
                            it.youMayAlsoLikeItems = productsOtherStore
                        }
                        it
                    }
                _loadedProductDetailsLiveData.postValue(updatedProducts)

            },{

            })
        }
    }
    fun setProduct(product: RecommendedProduct) {
        // The product shown again after the back arrow is already loaded.
        if (_loadedProductDetailsLiveData.value?.lastOrNull()?.product === product) return
        // The check above uses identity, so an equal but distinct object is still pushed. The new
        // model starts with null related lists until a fetch fills them.
        val productDetails = LoadedProductDetailsModel(product)
        _loadedProductDetailsLiveData.postNewValuesToList(productDetails)
    }

    /**
     * A null list means no fetch has filled it yet, while a failed fetch in
     * getSimilarAndMightAlsoLikeProducts leaves an empty list.
     */
    class LoadedProductDetailsModel(
        val product: RecommendedProduct,
        var similarItems: List<RecommendedProduct>? = null,
        var youMayAlsoLikeItems: List<RecommendedProduct>? = null
    )

    /**
     * Snapshot of the stack depth and its top entry, built in loadedProductDetailsLiveData.
     */
    class LoadedProduct(val size: Int, val product: LoadedProductDetailsModel?)
}
