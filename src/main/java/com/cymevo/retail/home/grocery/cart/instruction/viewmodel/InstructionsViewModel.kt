/*
 * Holds the state of a screen that edits the substitution instruction for one basket product in
 * one store, and saves it. Call setStore first: most methods read the store id from the selected
 * store and return, throw or fall back to -1 when it is missing. getProductByBarcode loads the
 * product and any stored instruction. searchProduct pages through candidate products and merges
 * them with the selected list, which selectItem, updateSelectedItem and the deselect methods then
 * edit. The save methods write through DataProvider and post a navigation event, which the screen
 * clears with removeNavigation.
 */
package com.cymevo.retail.home.grocery.cart.instruction.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.OnlineBasketModel
import com.cymevo.retail.model.enums.InstructionNavigation
import com.cymevo.retail.model.enums.InstructionType
import com.cymevo.retail.model.request.ProductOnlineShoppingRequest
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.model.substitution.Instruction
import com.cymevo.retail.model.substitution.InstructionRequest
import com.cymevo.retail.model.substitution.LowInStockModel
import com.cymevo.retail.model.substitution.getToBasketProductItem
import com.cymevo.retail.model.substitution.getToInstructionModel
import com.cymevo.retail.model.toOnlineBasketItem
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.addInstructions
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.convertToProducts
import com.cymevo.retail.utils.getConvertToBasketItem
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.getTextLanguage
import com.cymevo.retail.utils.postNewValuesToList
import com.cymevo.retail.utils.replace
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstructionsViewModel : BaseViewModel2() {

    /**
     * Index of the next page searchProduct requests. It is reset to 0 by clearSearch and
     * refreshPage and advanced only after a non-empty page.
     */
    private var currentPage = 0
    /**
     * Guards against overlapping searches. It is set before a search launches and cleared on
     * success, on error, or when no store is selected.
     */
    private var locked = false
    private val _selectedStoreLiveData = MutableLiveData<StoreListing?>()
    private val _instructionProductLiveData = MutableLiveData<OnlineBasketModel.BasketProductEntity?>()
    private val _selectedSubstitutionLiveData = MutableLiveData<InstructionRequest?>()
    private val _searchedProductList = MutableLiveData<List<BasketProductItem>>()
    private val _selectedProductList = MutableLiveData<List<BasketProductItem>>()
    private val _navigationLiveData = MutableLiveData(InstructionNavigation.DEFAULT)
    private val _lowInStockLiveData = MutableLiveData<LowInStockModel?>()

    val navigationLiveData: LiveData<InstructionNavigation> = _navigationLiveData
    val instructionProductLiveData: LiveData<OnlineBasketModel.BasketProductEntity?> = _instructionProductLiveData
    val selectedSubstitutionLiveData: LiveData<InstructionRequest?> = _selectedSubstitutionLiveData
    val searchedProductList: LiveData<List<BasketProductItem>> = _searchedProductList
    val selectedProductList: LiveData<List<BasketProductItem>> = _selectedProductList
    val lowInStockLiveData: LiveData<LowInStockModel?> = _lowInStockLiveData

    fun checkAgeRestriction(code: (AgeRestriction) -> Unit) {
        launch {
            val onlineCheckedInStoreDao = App.buyNGoDatabase.onlineCheckedInStoreDao()
            // With no store selected this queries id -1.
            val isAgeChecked = onlineCheckedInStoreDao.getAgeChecked(_selectedStoreLiveData.value?.id ?: -1)
            // A null categoryId becomes -1. A null selected list makes the check below not true,
            // so the result is Confirmed.
            val categories = selectedProductList.value?.map { it.categoryId ?: -1 }

            withContext(Dispatchers.Main) {
                if (isAgeChecked) {
                    code(AgeRestriction.Confirmed)
                } else {
                    // For example, selected categories [3, 7] with 7 prohibited give a non-empty
                    // intersection, so the result is Unknown.
                    if (categories?.intersect(App.brandsAndCategoriesDataSource.prohibitedCategories)?.isNotEmpty() == true) {
                        code(AgeRestriction.Unknown)
                    } else {
                        code(AgeRestriction.Confirmed)
                    }
                }
            }
        }
    }

    fun clearSearch() {
        currentPage = 0
        _searchedProductList.value = emptyList()
    }

    fun deselectProhibitedProducts() {
        // Keeps only items whose categoryId is not prohibited. A null list stays null.
        _selectedProductList.value = selectedProductList.value?.filterTo(ArrayList()) { item ->
            !App.brandsAndCategoriesDataSource.prohibitedCategories.contains(item.categoryId)
        }
    }

    fun getProductByBarcode(barcode: Long) {
        val storeId = _selectedStoreLiveData.value?.id ?: return
        // Loads only while no product is held, so repeated scans do not replace the current
        // product.
        if (instructionProductLiveData.value == null) {
            launch {
                val product = OnlineShoppingCartsManager.getOnlineProductByBarcode(storeId, barcode)
                val instruction = DataProvider.getOnlineInstruction(storeId, barcode)?.instruction

                if (instruction != null) {
                    _selectedSubstitutionLiveData.postValue(instruction)
                } else {
                    // A stored instruction replaces the current one. Without a stored instruction,
                    // the current substitution is kept.
                    if (_selectedSubstitutionLiveData.value == null)
                        _selectedSubstitutionLiveData.postValue(null)
                }

                _instructionProductLiveData.postValue(product)
                // The selection is replaced only when the stored instruction has items. Otherwise
                // the earlier selection stays.
                instruction
                    ?.items
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        _selectedProductList.postValue(it.mapTo(arrayListOf()) {
                            it.getToBasketProductItem()
                        })
                    }
            }
        }
    }

    fun removeNavigation() {
        _navigationLiveData.value = InstructionNavigation.DEFAULT
    }

    fun refreshPage() {
        currentPage = 0
    }

    fun saveInstruction(): Instruction {
        // Unlike the other methods, this one throws when no store is selected instead of
        // returning.
        val storeId = _selectedStoreLiveData.value?.id ?: throw RuntimeException("Incorrect store id.")
        val instruction = selectedSubstitutionLiveData.value ?: InstructionRequest()
        instruction.apply {
            // The request is mutated in place and may be the same object the LiveData holds. Only
            // ITEMS_LIST keeps selected items; any other type sets items to null.
            items =
                if (selectedSubstitutionLiveData.value?.type == InstructionType.ITEMS_LIST.text) {
                    getSafeValue(_selectedProductList).filter { it.isSelected }
                        .map { it.getToInstructionModel() }
                        .toMutableList()
                } else null
        }
        // The barcode is -1 when no product is loaded.
        val productInstruction = Instruction(
            barcode = instructionProductLiveData.value?.barcode ?: -1,
            instruction = instruction,
            storeId = storeId
        )

        // An ITEMS_LIST with no selected items is not persisted. The screen is asked to show a
        // dialog, and the unsaved Instruction is still returned.
        if(instruction.type == InstructionType.ITEMS_LIST.text) {
            instruction.items?.takeIf { it.isNotEmpty() } ?: let {
                _navigationLiveData.postValue(InstructionNavigation.SHOW_DIALOG)
                return productInstruction
            }
        }

        // Saving runs asynchronously, so the caller gets the Instruction before the write
        // finishes.
        launch {
            val oldInstruction = DataProvider.getOnlineInstruction(
                retailerId = storeId,
                barcode = productInstruction.barcode
            )

            // An existing record for this store and barcode gets the new request, is marked
            // unsynced and is updated. Otherwise a new record is added. Either way, the basket
            // sync follows and then the screen navigates back.
            oldInstruction
                ?.also {
                    it.instruction = instruction
                    it.synced = false
                }
                ?.also { DataProvider.updateInstructions(it) }
                ?: DataProvider.addInstructions(productInstruction)

            OnlineShoppingCartsManager.syncOnlineBasket()
            _navigationLiveData.postValue(InstructionNavigation.NAVIGATE_BACK)
        }
        return productInstruction
    }

    fun saveLowInStock(useEverywhere: Boolean) {
        launch {
            // With no store selected this looks up id -1.
            val lowInStock = DataProvider.getLowInStock(_selectedStoreLiveData.value?.id ?: -1)
            lowInStock?.also { it.useEverywhere = useEverywhere }
            // saveInstruction runs only when a low-in-stock record exists, so its own save and
            // navigation happen only in that case.
            lowInStock?.also { it.instruction = saveInstruction().instruction }

            // Nothing is written when no low-in-stock record was found.
            lowInStock?.let { DataProvider.setLowInStock(it) }
        }
    }

    fun saveLowInStockInstruction() {
        val storeId = _selectedStoreLiveData.value?.id ?: return
        // A missing request defaults to ITEMS_LIST here, while saveInstruction defaults to an
        // empty request.
        val instruction = selectedSubstitutionLiveData.value ?: InstructionRequest(type = InstructionType.ITEMS_LIST.text)
        val filteredProducts = getSafeValue(_selectedProductList).filter { it.isSelected }
        instruction.apply {
            // Items are assigned even when none are selected. There is no dialog check and always
            // an add rather than an update.
            this.items = filteredProducts.map { it.getToInstructionModel() }
        }

        launch {
            // The store is marked age-checked before the instruction is added.
            OnlineShoppingCartsManager.setAgeChecked(storeId)
            DataProvider.addInstructions(
                Instruction(
                    barcode = instructionProductLiveData.value?.barcode ?: -1,
                    instruction = instruction,
                    storeId = storeId
                )
            )
            _navigationLiveData.postValue(InstructionNavigation.NAVIGATE_BACK)
        }
    }

    fun saveSelectedItems() {
        launch {
            // The search list is cleared at once, without waiting for this coroutine.
            OnlineShoppingCartsManager.setAgeChecked(_selectedStoreLiveData.value?.id ?: -1)
        }
        _searchedProductList.value = emptyList()
    }

    fun searchProduct(searchableText: String) {
        // A call made while a search is running is dropped, not queued.
        if (!locked) {
            locked = true

            launch {
                // Unlocks before leaving; otherwise every later search would be ignored.
                val storeId = _selectedStoreLiveData.value?.id ?: run {
                    locked = false
                    return@launch
                }
                // Stored instructions for the store are fetched so the results can mark products
                // already chosen for this product.
                val instructions = DataProvider.getAllInstructions(storeId)
                val req = ProductOnlineShoppingRequest(
                    productName = searchableText,
                    storeId = _selectedStoreLiveData.value?.id,
                    locale = getTextLanguage(searchableText).name
                )

                DataProvider.getOnlineShoppingSearch(currentPage, req).checkResultSusp(
                    onSuccess = {
                        locked = false

                        if (it.data.isNotEmpty()) {
                            // Every result starts with a quantity of one before it is converted to
                            // a basket item.
                            val products = it.data.convertToProducts(_selectedStoreLiveData.value).onEach { it.quantity = BigDecimal.ONE }
                            val items = products.map {
                                it.toOnlineBasketItem(storeId, it.quantity).getConvertToBasketItem()
                            }.toMutableList()

                            // Marks results that appear in the stored instruction for the current
                            // product.
                            instructions.firstOrNull { it.barcode == instructionProductLiveData.value?.barcode }
                                ?.instruction
                                ?.items
                                ?.forEach { product ->
                                    items.firstOrNull { it.barcode == product.barcode }
                                        ?.also {
                                            it.isSelected = true
                                        }
                                }

                            // Removes the product being substituted from its own candidates.
                            items.firstOrNull { it.barcode == instructionProductLiveData.value?.barcode }
                                ?.also { items.remove(it) }

                            // The current selection wins: matching results become selected and
                            // take the chosen quantity.
                            _selectedProductList.getSafeValue().forEach { basketProductItem ->
                                items.firstOrNull { it.barcode == basketProductItem.barcode }
                                    ?.also {
                                        it.isSelected = true
                                        it.quantity = basketProductItem.quantity
                                    }
                            }

                            if (currentPage == 0) {
                                // On the first page the selected list comes first, so distinctBy
                                // keeps its entry for a duplicate barcode. The stable sort then
                                // puts selected items first. For example, selected [A] and results
                                // [A2, B], where A2 has A's barcode, give [A, B].
                                val finalProductList = ((selectedProductList.value ?: emptyList()) + items).distinctBy { it.barcode }.sortedByDescending { it.isSelected }
                                _searchedProductList.postValue(finalProductList)
                            } else {
                                // Later pages are appended to the list already shown.
                                _searchedProductList.postNewValuesToList(items)
                            }
                            currentPage += 1
                        } else {
                            // An empty later page leaves the list and currentPage unchanged, so
                            // the same page is requested again next time.
                            if (currentPage == 0) {
                                _searchedProductList.postValue(emptyList())
                            }
                        }
                    },
                    onError = {
                        locked = false
                        _searchedProductList.postValue(emptyList())
                    }
                ) {}
            }
        }
    }

    fun selectItem(item: BasketProductItem) {
        val list = _selectedProductList.getSafeValue().toMutableList()
        // The entry with the same barcode is swapped for the new item.
        list.replace(item) { it.barcode == item.barcode }
        _selectedProductList.value = list
    }

    fun setComment(comment: String) {
        // A request is created if none exists. It is then mutated and reassigned so that observers
        // are notified.
        _selectedSubstitutionLiveData.value = (selectedSubstitutionLiveData.value ?: InstructionRequest()).apply {
            this.comment = comment
        }
    }

    fun setStore(store: StoreListing?) {
        this._selectedStoreLiveData.value = store
        launch {
            // With no store this looks up id -1. The result, possibly null, is posted.
            val lowInStock = DataProvider.getLowInStock(store?.id ?: -1)
            _lowInStockLiveData.postValue(lowInStock)
        }
    }

    fun setType(instructionType: InstructionType) {
        _selectedSubstitutionLiveData.value = (selectedSubstitutionLiveData.value ?: InstructionRequest())
            .apply {
                type = instructionType.text
                Log.d("InstructionType", instructionType.text)
            }
    }

    fun uncheckSelectedItems() {
        // Removes entries that are no longer selected.
        _selectedProductList.value = _selectedProductList.getSafeValue().filter { it.isSelected }
    }

    fun updateSelectedItem(item: BasketProductItem) {
        // A selected item is appended only if its barcode is not already listed. A deselected item
        // replaces its entry and is then filtered out, which removes it.
        if (item.isSelected) {
            _selectedProductList.getSafeValue().firstOrNull { it.barcode == item.barcode }
                ?: _selectedProductList.postNewValuesToList(item)
        } else {
            val arrayList = _selectedProductList.getSafeValue().toMutableList()
            val items = arrayList.replace(item) { it.barcode == item.barcode }.filter { it.isSelected }
            _selectedProductList.postValue(items)
        }
    }
}
