/*
 * Holds one product for a deposit-water screen, lets the UI change its quantity and bottles to
 * exchange, and saves it to the online basket of the store in initialProduct. The product comes
 * either directly from the parameters or from a barcode lookup started in init. Every write to
 * _product goes through postValue, so product.value may still show the previous value right after
 * a setter runs. Saving checks the store in first, then adds the product, sets its deposit and
 * syncs the basket. It then emits CartSynced or ShowLowInStock through
 * productDetailsEventLiveData.
 */
package com.cymevo.retail.home.grocery.storelisting.deposit.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductDetailsVMParameters
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductDetailsVMParameters.WithProduct
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductState.CartSynced
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductState.ShowLowInStock
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.toRecommendedProduct
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.isGreaterThan
import com.cymevo.retail.utils.toDBOnlineStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

class DepositWaterViewModel(
    private val initialProduct: ProductDetailsVMParameters,
) : BaseViewModel2() {
    private val _product = MutableLiveData<RecommendedProduct>()
    var product: LiveData<RecommendedProduct> = _product

    val productDetailsEventLiveData =
        SingleLiveEvent<ProductDetailsViewModel.ProductState>()

    init {
        when (initialProduct) {
            is WithProduct -> {
                // postValue is used here as well, so observers get the product on a later
                // main-thread pass, not during construction.
                _product.postValue(initialProduct.product)
            }
            is ProductDetailsVMParameters.WithBarcode -> launch {
                // When the lookup returns null, the product stays unset, and the later
                // product-based calls skip their work.
                OnlineShoppingCartsManager.getOnlineProductByBarcode(
                    initialProduct.storeId, initialProduct.barcode
                )?.toRecommendedProduct()?.also { _product.postValue(it) }
            }
        }
    }


    /**
     * Uses the selected place's coordinates, or nulls when no place is chosen. A successful reply
     * is stored as a checked-in store on the IO dispatcher, and errors are ignored.
     */
    private suspend fun loadStoreInfo(id: Int) {
        val place = DataProvider.getSelectedPlace()
        checkResultSusp(
            DataProvider.getStoreDeliveryAreaInfo(
                place?.lat,
                place?.lon,
                id
            ),
            onSuccess = {
                withContext(Dispatchers.IO) {
                    App.buyNGoDatabase.onlineCheckedInStoreDao().checkIn(it.toDBOnlineStore)
                }
            },
            onError = { }
        )
    }

    fun changeDepositAmount() {
        launch {
            product.value?.let {
                // Nothing is sent when the product has no deposit quantity.
                val depositQuantity = it.depositQuantity ?: return@launch
                // A missing barcode is sent as -1.
                val update = OnlineShoppingCartsManager.updateDepositQuantity(
                    storeId = initialProduct.storeId,
                    barcode = it.barcode ?: -1L,
                    desiredQuantity = it.quantity,
                    depositQuantity = depositQuantity
                )

                // Only success emits CartSynced; a failed update leaves the screen without an
                // event.
                checkResultSusp(update,
                    onSuccess = {
                        productDetailsEventLiveData.value = CartSynced
                    },
                    onError = {})
            }
        }
    }

    fun saveProductToBasket() {
        launch {
            // Check in the store from the local list, or fetch its info when it is not known yet
            val allStores = App.buyNGoDatabase.onlineShoppingStoreDao().getAllStores()
            // The store is checked in from the local table when its id matches, and fetched
            // remotely only when no stored entry matches.
            allStores.find { it.id == initialProduct.storeId }?.also {
                App.buyNGoDatabase.onlineCheckedInStoreDao().checkIn(it.toDBOnlineStore)
            } ?: loadStoreInfo(initialProduct.storeId)

            product.value?.also { product ->
                OnlineShoppingCartsManager.addProductToOnlineBasket(
                    initialProduct.storeId, product, product.quantity
                )

                // The deposit is applied after the product is added, and only when a deposit
                // quantity is set.
                product.depositQuantity?.also {
                    OnlineShoppingCartsManager.changeDepositQuantity(
                        initialProduct.storeId,
                        product.barcode ?: -1L,
                        it
                    )
                }

                // The sync runs as a child of the same scope and is joined, so the stock check
                // below sees the synced basket.
                val job = launch { OnlineShoppingCartsManager.syncOnlineBasket() }
                job.join()

                // LiveData.value may only be set on the main thread, so the events are emitted
                // there.
                withContext(Dispatchers.Main) {
                    // Only products flagged low in stock are rechecked. If that check returns
                    // false, CartSynced is emitted.
                    if (!product.isLowInStock) {
                        productDetailsEventLiveData.value = CartSynced
                    } else {
                        val isLowStock = DataProvider.checkForLowInStock(
                            product,
                            initialProduct.storeId,
                            product.quantity
                        )
                        if (isLowStock) {
                            // Sends the current product.value, which may differ from the captured
                            // product if a setter ran during the sync.
                            productDetailsEventLiveData.value =
                                ShowLowInStock(ResponseHandler.Success(false, this@DepositWaterViewModel.product.value))
                        } else {
                            productDetailsEventLiveData.value = CartSynced
                        }
                    }
                }
            }
        }
    }

    fun setBottleQuantity(number: BigDecimal) {
        // When no product is loaded, the copy is null and null is posted.
        _product.postValue(product.value?.copy(depositQuantity = number))
    }

    fun setProductQuantity(number: BigDecimal) {
        // The bottles to exchange become the smaller of the previous ones and number, or zero
        // when there are none. For example, 5 bottles and number 3 give 3 bottles, while 2
        // bottles and number 4 give 2 bottles.
        val depositQuantity = if (product.value != null && product.value?.depositQuantity?.isGreaterThan(number) == true)
            number
        else product.value?.depositQuantity ?: ZERO
        // A null deposit quantity becomes ZERO. For example, a deposit of null and a number of 4
        // post quantity 4 with 0 bottles.
        _product.postValue(product.value?.copy(quantity = number, depositQuantity = depositQuantity))
    }


}
