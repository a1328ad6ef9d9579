/*
 * Backs a product details screen: it fills the product from a passed object or fetches it by store
 * id and barcode, exposes it as LiveData, and turns user actions into one-shot navigation commands
 * and cart events. Every cart write first checks the product's store in locally, either from the
 * stored store list or by fetching delivery-area info, and only then adds to the online basket.
 * productQuantity is shared state: the counter callbacks set it, and checkDeposit and
 * saveProductToBasket read it, so counter updates must come before those calls. Events observed on
 * the main thread are set with setValue inside withContext(Dispatchers.Main); other updates use
 * postValue.
 */
package com.cymevo.retail.home.grocery.storelisting.product.viemodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import com.cymevo.retail.utils.getToDBOnlineStore
import com.cymevo.retail.utils.toDBOnlineStore
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.isGreaterThan
import com.cymevo.retail.utils.toRecommendedProduct
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * initialProduct decides whether _product is filled at once or after a network lookup.
 */
class ProductDetailsViewModel(initialProduct: ProductDetailsVMParameters) : BaseViewModel2() {

    /**
     * One-shot cart outcome: either ShowLowInStock or CartSynced, emitted by addProductToBasket
     * and saveProductToBasket.
     */
    val productDetailsEventLiveData = SingleLiveEvent<ProductState>()

    /**
     * checkDeposit and saveProductToBasket change this instance in place through apply, so every
     * holder of the same object sees the new quantity.
     */
    internal val _product = MutableLiveData<RecommendedProduct>()
    var product: LiveData<RecommendedProduct> = _product

    private val _stateOfTheProductInCartLiveData = SingleLiveEvent<ProductCounterState>()
    private val _searchedProductList = MutableLiveData<List<RecommendedProduct>>()
    val searchedProductList: LiveData<List<RecommendedProduct>>
        get() = _searchedProductList
    private val _productInOtherStores = MutableLiveData<List<RecommendedProduct>>()

    val productInOtherStores: LiveData<List<RecommendedProduct>>
        get() = _productInOtherStores

    val stateOfTheProductInCartLiveData: LiveData<ProductCounterState>
        get() = _stateOfTheProductInCartLiveData
    private val _navigationCommand = SingleLiveEvent<Command>()
    val navigationCommand: LiveData<Command> get() = _navigationCommand

    /**
     * The plain field and the LiveData are always updated together by the carousel methods.
     */
    var imagePosition = 0
    private val _imagePosition = MutableLiveData(0)
    val imagePositionLiveData: LiveData<Int> get() = _imagePosition
    /**
     * Pending counter quantity, defaulting to one until setInitialQuantity or setProductQuantity
     * changes it.
     */
    internal var productQuantity: BigDecimal = BigDecimal.ONE

    /**
     * For WithBarcode the screen stays empty until the lookup finishes, and a failed lookup
     * dismisses it through closeDialog.
     */
    init {
        when (initialProduct) {
            is ProductDetailsVMParameters.WithProduct -> _product.postValue(initialProduct.product)
            is ProductDetailsVMParameters.WithBarcode -> launch {
                checkResultSuspWithoutMain(
                    DataProvider.getOnlineProduct(initialProduct.storeId, initialProduct.barcode),
                    { this@ProductDetailsViewModel._product.postValue(it.toRecommendedProduct()) },
                    {
                        closeDialog()
                    }
                )
            }
        }
    }

    /**
     * Uses the selected place's coordinates, passing null when no place is set, and checks the
     * returned store in on the IO dispatcher; a failed lookup is ignored, so the basket write that
     * follows still runs.
     */
    private suspend fun loadStoreInfo(storeId: Int) {
        val place = DataProvider.getSelectedPlace()
        checkResultSusp(
            DataProvider.getStoreDeliveryAreaInfo(place?.lat, place?.lon, storeId),
            { response ->
                withContext(Dispatchers.IO) {
                    App.buyNGoDatabase.onlineCheckedInStoreDao()
                        .checkIn(response.getToDBOnlineStore())
                }
            },
            {})
    }

    /**
     * Returns at once when the product has no store id. The store is checked in before the product
     * is added, so the basket is filed under a known store.
     */
    fun addProductToBasket(product: RecommendedProduct, quantity: BigDecimal) {
        val storeId = product.store?.id ?: return
        launch {
            val store = App.buyNGoDatabase.onlineShoppingStoreDao()
                .getAllStores().find { it.id == storeId }
            if (store == null)
                loadStoreInfo(storeId)
            else
                App.buyNGoDatabase.onlineCheckedInStoreDao().checkIn(store.toDBOnlineStore)
            OnlineShoppingCartsManager.addProductToOnlineBasket(
                storeId,
                product,
                quantity
            )
            // The low-stock event fires only when the product is flagged low in stock and
            // checkForLowInStock returns true for this quantity; otherwise nothing is emitted.
            if (product.isLowInStock) {
                if (DataProvider.checkForLowInStock(product, storeId, quantity)) {
                    withContext(Dispatchers.Main) {
                        productDetailsEventLiveData.setValue(
                            ProductState.ShowLowInStock(
                                ResponseHandler.Success(
                                    false,
                                    product
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The order matters: if age was already confirmed for this store (store id -1 when there is no
     * product), Confirmed is returned whatever the category. Otherwise a prohibited category gives
     * Unknown, and any other gives Confirmed. With no product or no category, code is never
     * called.
     */
    fun checkCategory(code: (AgeRestriction) -> Unit = {}) {
        launch {
            val isAgeChecked =
                App.buyNGoDatabase.onlineCheckedInStoreDao().getAgeChecked(product.value?.store?.id ?: -1)
            withContext(Dispatchers.Main) {
                if (isAgeChecked) {
                    code(AgeRestriction.Confirmed)
                    return@withContext
                }
                product.value?.let { product ->
                    product.category?.let { category ->
                        if (App.brandsAndCategoriesDataSource.prohibitedCategories.contains(category)) {
                            code(AgeRestriction.Unknown)
                        } else {
                            code(AgeRestriction.Confirmed)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the deposit flow only for a deposit product whose current quantity is exactly zero.
     * Example: depositRequired true, quantity 0, productQuantity 2 sends OpenDeposit with the
     * product's quantity set to 2. A null quantity fails the check and falls through to
     * code(false).
     */
    fun checkDeposit(code: (Boolean) -> Unit = {}) {
        if (product.value?.depositRequired == true && _product.value?.quantity?.isEquals(BigDecimal.ZERO) == true) {
            _navigationCommand.postValue(
                Command.OpenDeposit(
                    _product.value?.apply {
                        quantity = productQuantity
                    }
                )
            )
        } else {
            code(false)
        }
    }

    fun closeDialog() {
        _navigationCommand.postValue(Command.Dismiss)
    }

    /**
     * Sets _imagePosition with setValue, so this must run on the main thread.
     */
    fun closeFullScreenCarousel(imagePosition: Int, sharedView: View) {
        this.imagePosition = imagePosition
        _imagePosition.value = imagePosition
        _navigationCommand.postValue(
            Command.CloseFullScreenCarousel(
                imagePosition,
                sharedView
            )
        )
    }

    fun openFullScreenCarousel(imagePosition: Int, sharedView: View) {
        this.imagePosition = imagePosition
        _imagePosition.value = imagePosition
        _navigationCommand.postValue(
            Command.OpenFullScreenCarousel(
                imagePosition,
                sharedView
            )
        )
    }

    fun openProductDetails() {
        _navigationCommand.postValue(Command.RequestOpenProductDetails)
    }


    /**
     * Works like addProductToBasket, but takes the current product and productQuantity and syncs
     * the basket before it reports. It returns early when there is no product or store id.
     */
    fun saveProductToBasket() {
        val storeId = product.value?.store?.id ?: return
        launch {
            val store = App.buyNGoDatabase.onlineShoppingStoreDao()
                .getAllStores().find { it.id == storeId }
            if (store == null)
                loadStoreInfo(storeId)
            else
                App.buyNGoDatabase.onlineCheckedInStoreDao()
                    .checkIn(store.toDBOnlineStore)
            // The apply call changes the held instance right away, so newProduct read just below
            // already carries productQuantity even before the posted value is delivered.
            _product.postValue(_product.value?.apply {
                quantity = productQuantity
            })
            val newProduct = product.value ?: return@launch
            OnlineShoppingCartsManager.addProductToOnlineBasket(
                storeId,
                newProduct,
                productQuantity
            )
            // The basket is synced before any event is emitted, so observers of CartSynced see a
            // synced cart.
            OnlineShoppingCartsManager.syncOnlineBasket()
            withContext(Dispatchers.Main) {
                // CartSynced is emitted unless the low-stock check of a low-stock product returns
                // true, which emits ShowLowInStock instead.
                when (newProduct.isLowInStock) {
                    false -> productDetailsEventLiveData.setValue(ProductState.CartSynced)
                    true -> {
                        if (DataProvider.checkForLowInStock(newProduct, storeId, productQuantity)) {
                            productDetailsEventLiveData.setValue(ProductState.ShowLowInStock(ResponseHandler.Success(false, product.value)))
                        } else {
                            productDetailsEventLiveData.setValue(ProductState.CartSynced)
                        }
                    }
                }
            }
        }

    }

    /**
     * Does nothing when the product has no store id.
     */
    fun setAgeChecked() {
        launch {
            OnlineShoppingCartsManager.setAgeChecked(product.value?.store?.id ?: return@launch)
        }
    }

    /**
     * Seeds the counter with the quantity already in the cart and marks the product as in the
     * cart. It uses setValue, so call it on the main thread.
     */
    fun setInitialQuantity(number: BigDecimal) {
        productQuantity = number
        _stateOfTheProductInCartLiveData.value = ProductCounterState.StateProductInCart
    }

    /**
     * Zero means removal. A nonzero value emits StateQuantityChanged only when the product already
     * had a quantity above zero. Example: old quantity 0 and new value 3 emit nothing but set
     * productQuantity to 3. Old quantity 2 and new value 3 emit StateQuantityChanged.
     */
    fun setProductQuantity(number: BigDecimal) {
        if (number.isEquals(BigDecimal.ZERO)) {
            _stateOfTheProductInCartLiveData.value = ProductCounterState.StateItemRemoveFromCart
        } else {
            val oldQty = product.value?.quantity ?: BigDecimal.ZERO
            if (oldQty.isGreaterThan(BigDecimal.ZERO)) {
                _stateOfTheProductInCartLiveData.value = ProductCounterState.StateQuantityChanged
            }
        }
        productQuantity = number
    }

    /**
     * Fire-and-forget sync. No event reports its outcome.
     */
    fun syncCartWithServer() {
        launch {
            OnlineShoppingCartsManager.syncOnlineBasket()
        }
    }

    /**
     * Counter transitions produced by setInitialQuantity and setProductQuantity.
     */
    sealed class ProductCounterState {
        object StateQuantityChanged : ProductCounterState()
        object StateProductInCart : ProductCounterState()
        object StateItemRemoveFromCart : ProductCounterState()
    }

    sealed class ProductState {
        data class ShowLowInStock(val response: ResponseHandler<RecommendedProduct>) :
            ProductState()

        object CartSynced : ProductState()
    }

    /**
     * Input that chooses how init obtains the product.
     */
    sealed class ProductDetailsVMParameters {
        /**
         * Only the WithBarcode branch of init reads storeId.
         */
        abstract val storeId: Int
        data class WithProduct(
            val product: RecommendedProduct,
            override val storeId: Int
        ) : ProductDetailsVMParameters()

        data class WithBarcode(
            val barcode: Long,
            override val storeId: Int
        ) : ProductDetailsVMParameters()
    }

    /**
     * Navigation requests sent through _navigationCommand with postValue, so each one arrives on
     * the main thread.
     */
    sealed class Command {
        object Dismiss : Command()
        data class OpenFullScreenCarousel(val position: Int, val sharedView: View) : Command()
        data class CloseFullScreenCarousel(val position: Int, val sharedView: View) : Command()
        /**
         * The product may be null because it comes from _product.value, which is empty until init
         * fills it.
         */
        data class OpenDeposit(val product: RecommendedProduct?) : Command()
        object RequestOpenProductDetails : Command()
    }

    /**
     * Replaces the current product with setValue, so call it on the main thread. Later quantity
     * changes apply to this new instance.
     */
    fun setProduct(newProduct: RecommendedProduct) {
        _product.value = newProduct
    }

}
