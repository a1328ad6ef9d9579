/*
 * Backs the beauty cart screen for one location: it loads the cart from the server, lets the user
 * change or drop line quantities, and sends the differences back. getCartItems fills both the
 * server snapshot (_cartNetworkItem) and the editable list (_selectedCartItem). Every edit
 * re-emits the editable list, which flows through selectedDishWithQuantity into the screen rows
 * and totals and, as a side effect, into _selectedItemsToCart. syncCartItem compares
 * _selectedItemsToCart with the snapshot and either navigates on at once or first sends update and
 * remove requests. The swan-exclusive flag and the selected staff are kept in the local booking
 * table per location.
 */
package com.cymevo.retail.home.beauty.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.model.BeautyBookingEntity
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.SelectedServicesWithTotalQuantityAndPrice
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.home.beauty.model.ServicesWithQuantity
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequest
import com.cymevo.retail.home.beauty.model.request.BeautyAddToCartRequestInfo
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.util.Log

/**
 * This view model class has logic to feed the cart screen of beauty.
 * The purpose of this class will be to let the user add items or remove items or change quantities of selected items.
 */
class BeautyCartViewModel(private val locationId: Long) :
    BaseViewModel2() {

    /**
     * The cart as last loaded from the server; syncCartItem uses it as the baseline that user
     * edits are diffed against.
     */
    private val _cartNetworkItem: MutableLiveData<List<ServicesWithQuantity>?> =
        MutableLiveData(
            listOf()
        )
    /**
     * The list the user edits; setItemCount, setItemRemoved and setAllItemsRemoved mutate item
     * quantities in place and then re-assign the same list so the mapped LiveData recompute.
     */
    private val _selectedCartItem: MutableLiveData<List<ServicesWithQuantity>?> =
        MutableLiveData(
            mutableListOf()
        )
    /**
     * Written only by selectedDishWithQuantity(), with copies whose nested service or bundle
     * quantity equals the line quantity. syncCartItem reads it, so it is current only while
     * selectedDishWithQuantity or cartItemCountAndPrice has an active observer, because
     * Transformations.map runs only then.
     */
    private var _selectedItemsToCart = MutableLiveData<List<ServicesWithQuantity>>()

    /**
     * This LiveData emits click to go to checkout.
     */


    internal val goToCheckout: SingleLiveEvent<Boolean> =
        SingleLiveEvent()



     /**
      * Set to true and straight back to null, so observers active at that moment see true, while
      * one that subscribes later only receives null.
      */
     private val _goBack = MutableLiveData<Boolean>()
    internal val goBack:  LiveData<Boolean> = _goBack

    /**
     * Holds the booking row written by the last setSwanExclusive or updateSelectedStaff call;
     * reading it before either has run throws.
     */
    private lateinit var beautyLocalData: BeautyBookingEntity

    /**
     * Emits the swan-exclusive flag read from, or just written to, the local booking table for
     * this location.
     */
    private val _swanExclusiveFromLocalDb = MutableLiveData<Boolean>()
    internal val swanExclusiveFromLocalDb: LiveData<Boolean> = _swanExclusiveFromLocalDb

    /**
     * This LiveData holds an arraylist of dishes having more than 0 quantity.
     */
    internal val selectedDishWithQuantity: LiveData<List<BeautyCartViewDto>> =
        Transformations.map(
            _selectedCartItem
        ) { selectedDishWithQuantity(it) }


    /**
     * Catalogue entries used by getCartItems to copy exclusive prices, promo labels, ratings and
     * images onto cart items; it must be set before getCartItems or nothing is copied.
     */
    private var serviceData: List<ServicesWithHeader> = mutableListOf()


    /**
     * Derived from selectedDishWithQuantity, so zero-quantity lines are already filtered out
     * before totals are counted.
     */
    internal val cartItemCountAndPrice: LiveData<SelectedServicesWithTotalQuantityAndPrice> =
        Transformations.map(
            selectedDishWithQuantity
        ) {
            cartItemCountAndPrice(it)
        }

    /**
     * Sums line price and item count over the visible rows. Example: a service at 40.0 with
     * quantity 2 plus a bundle at 100.0 with quantity 1 give price 180.0 and quantity 3.
     */
    private fun cartItemCountAndPrice(list: List<BeautyCartViewDto>?): SelectedServicesWithTotalQuantityAndPrice {
        val selectedServicesWithTotalQuantityAndPrice = SelectedServicesWithTotalQuantityAndPrice(0.0,0)

        list?.forEach {

            it.service?.let {
                // Custom pricing wins only when it is marked selected; getCartItems marks it
                // selected for every server item that carries one.
                if ( it.customPricing?.isSelected == true){

                    val pricePerItem = it.customPricing?.price ?: 0.0
                    val quantity = it.quantity ?: 0
                    selectedServicesWithTotalQuantityAndPrice.price += pricePerItem*quantity
                } else {
                    val pricePerItem = it.price ?: 0.0
                    val quantity = it.quantity ?: 0
                    selectedServicesWithTotalQuantityAndPrice.price += pricePerItem*quantity

                }
                // Adds the item's quantity to the running count; a null quantity sets the count to
                // 0.
                selectedServicesWithTotalQuantityAndPrice.quantity =
                    it.quantity?.plus(selectedServicesWithTotalQuantityAndPrice.quantity) ?: 0

            }?:
                it.bundle?.let {
                    // Reached only when the row has no service, since the service branch's let
                    // returns Unit and never triggers the elvis.
                    val pricePerItem = (it.price ?: 0.0)
                    val quantity = it.quantity ?: 0
                    selectedServicesWithTotalQuantityAndPrice.price += pricePerItem*quantity
                    selectedServicesWithTotalQuantityAndPrice.quantity =
                        it.quantity?.plus(selectedServicesWithTotalQuantityAndPrice.quantity) ?: 0

                }


        }

        return selectedServicesWithTotalQuantityAndPrice
    }

    /**
     * Turns each cart entry into a screen row with unit price, line total and quantity, refreshes
     * _selectedItemsToCart from those rows, and returns only the rows whose quantity is not 0.
     */
    private fun selectedDishWithQuantity(list: List<ServicesWithQuantity>?): List<BeautyCartViewDto> {
        val listOfAllServices = mutableListOf<BeautyCartViewDto>()
        list?.forEach {

            val bundle = it.bundle
            // A bundle line takes precedence; its total is the bundle price times the line
            // quantity, e.g. 100.0 × 3 = 300.0.
            if (bundle != null) {
                val bundleFromCart = bundle.copy(quantity = it.quantity)
                listOfAllServices.add(
                    BeautyCartViewDto(
                        null, bundleFromCart, bundle.price ?: 0.0,
                        (bundle.price ?: 0.0) * it.quantity, it.quantity, bundle.id!!)
                )
                return@forEach
            }

            // The nested quantity is overwritten with the line quantity so later comparisons in
            // syncCartItem see the edited value.
            val serviceFromCart = it.service?.copy(quantity = it.quantity)
            // The custom price when custom pricing is selected, otherwise the base price, and 0.0
            // when that is null. Example: a price of 40.0 becomes a line total of 80.0 at quantity 2.
            val serviecPrice = (if (it.service?.customPricing?.isSelected == true) it.service?.customPricing?.price else it.service?.price) ?: 0.0


            listOfAllServices.add(
                BeautyCartViewDto(
                    serviceFromCart, null, it.service?.price ?: 0.0,
                    it.quantity*serviecPrice , it.quantity, it.service?.id!!)
            )
        }

        // Keeps zero-quantity lines here, unlike the returned list, so syncCartItem can still turn
        // them into remove requests.
        _selectedItemsToCart.value = (listOfAllServices.map {
            if (it.bundle != null) {
                ServicesWithQuantity(
                    it.quantity,
                    null,
                    it.bundle?.copy(quantity = it.quantity),
                    it.bundle?.id
                )
            } else {
                ServicesWithQuantity(
                    it.quantity,
                    it.service?.copy(quantity = it.quantity),
                    null, it.service?.id
                )
            }
        }).toMutableList()
        // For a service row the bundle is null, so only the service quantity decides, and the
        // other way round for a bundle row.
        return listOfAllServices.filter { it.bundle?.quantity != 0 && it.service?.quantity != 0 }.toMutableList()

    }

    fun getCartItemCountAndPrice(): LiveData<SelectedServicesWithTotalQuantityAndPrice> {
        return cartItemCountAndPrice
    }

    /**
     * get cart items
     */
    fun getCartItems() {
        // Fetches the cart for locationId and, on success, rebuilds both the snapshot and the
        // editable list from it.
        launch {
            BeautyDataProvider.getCartItem(
                locationId
            )
                .checkResultSusp({ cartResponse ->
                    val listOfSelectedItems = mutableListOf<ServicesWithQuantity>()
                    // On an empty response only the snapshot is cleared; the editable list keeps
                    // whatever it held.
                    if (cartResponse.isNotEmpty()) {
                        // the items of the first response for this location are added once
                        run {
                            val selectedItemCart = cartResponse.firstOrNull { it.locationId == locationId }?.services
                            val selectedBundleCart = cartResponse.firstOrNull { it.locationId == locationId }?.bundle
                            // Bundles are added first and services after, each in the reverse of
                            // the server order.
                            selectedBundleCart?.reversed()?.forEach {cartItem ->
                                serviceData.forEach { services ->
                                    if (services.bundles?.id == cartItem.bundleId){
                                        // Matched on the catalogue bundle id equal to the cart
                                        // item's bundleId; with several matches the last one wins.
                                        cartItem.exclusivePrice = services.bundles?.exclusivePrice
                                        cartItem.exclusivePromoLables = services.bundles?.exclusivePromoLables
                                        cartItem.promoLables = services.bundles?.promoLables
                                        cartItem.averageRating = services.bundles?.averageRating ?: 0.0
                                        cartItem.imageUrl = services.bundles?.imageUrl
                                    }
                                }
                                listOfSelectedItems.add(
                                    ServicesWithQuantity(
                                        cartItem.quantity ?: 0,
                                        null,
                                        bundle = cartItem,
                                        cartItem.id
                                    )
                                )
                            }

                            // Any custom pricing that came back from the server is marked
                            // selected, so its price is used in totals.
                            selectedItemCart?.reversed()?.forEach {cartItem ->
                                cartItem.customPricing?.isSelected = true
                                serviceData.forEach { services ->
                                    if (services.services?.id == cartItem.serviceId){
                                        if (cartItem.customPricing != null){
                                            // first throws if the matching catalogue service has a
                                            // custom-pricing list with no entry of the same _id; a
                                            // null list just leaves the fields null.
                                            val customPricing = services.services?.customPricing?.first { it._id == cartItem.customPricing?._id}
                                            cartItem.exclusivePrice = customPricing?.exclusivePrice
                                            cartItem.exclusivePromoLables = customPricing?.exclusivePromoLables
                                            cartItem.promoLables = customPricing?.promoLables
                                            cartItem.averageRating = services.services?.averageRating
                                        } else {
                                            cartItem.exclusivePrice = services.services?.exclusivePrice
                                            cartItem.exclusivePromoLables = services.services?.exclusivePromoLables
                                            cartItem.promoLables = services.services?.promoLables
                                            cartItem.averageRating = services.services?.averageRating
                                        }
                                    }
                                }
                                listOfSelectedItems.add(
                                    ServicesWithQuantity(
                                        cartItem.quantity ?: 0,
                                        service = cartItem,
                                        null,
                                        cartItem.id
                                    )
                                )
                            }
                        }
                        // Both LiveData receive the same list and the same item objects.
                        _cartNetworkItem.value = listOfSelectedItems
                        _selectedCartItem.value = listOfSelectedItems
                    } else {
                        _cartNetworkItem.value = listOf()
                    }
                }, {
                    // A failed fetch is only logged and clears the snapshot, so every edited line
                    // later counts as a difference against it.
                    Log.d("logerror", it.errorResponse.message ?: "")
                    _cartNetworkItem.value = listOf()
                })
        }
    }



    fun getGoBack(): LiveData<Boolean> {
        return goBack
    }



    fun getGoToCheckout() = goToCheckout

    fun getLocationId(): Long {
        return locationId
    }

    fun getSelectedDishWithQuantity() = selectedDishWithQuantity

    fun getServiceData(): List<ServicesWithHeader> {
        return serviceData
    }

    /**
     * Reads this location's booking row from the local database and emits its swan-exclusive flag
     * on the main thread; no row gives null.
     */
    fun getSwanExclusive(){

        val swanExclusive = arrayOfNulls<Boolean>(1)
        launch {
            val selectedItems = App.buyNGoDatabase.beautyBookingDao()
                .getCheckoutInfo(locationId)

            swanExclusive[0] =  selectedItems?.swanExclusive
            withContext(Dispatchers.Main){
                _swanExclusiveFromLocalDb.value = swanExclusive[0]

            }

        }

    }

    fun getSwanExclusiveFromLocalDb(): LiveData<Boolean> {
        return swanExclusiveFromLocalDb
    }



    /**
     * Zeroes every line and re-emits, which empties the visible rows while keeping the lines for
     * removal on the next sync.
     */
    fun setAllItemsRemoved() {
        val items = _selectedCartItem.value
        items?.forEach { it.quantity = 0 }
        _selectedCartItem.value = items
    }

    /**
     * A quantity of 0 or below is treated as removing the item. Lines are matched by service id or
     * bundle id; with no match the list is re-emitted unchanged.
     */
    fun setItemCount(item: BeautyCartViewDto, quantity: Int) {
       if (quantity>0) {
            val list = _selectedCartItem.value ?: mutableListOf()
           if (item.bundle == null){
                list.find { it.service?.id == item.service?.id }?.quantity = quantity
                _selectedCartItem.value = list
           } else {
                list.find { it.bundle?.id == item.bundle?.id }?.quantity = quantity
                _selectedCartItem.value = list
           }

        } else
            setItemRemoved(item)

    }

    /**
     * Zeroes the matching line; once every line is zero it syncs silently, which sends the
     * removals and then signals goBack instead of checkout.
     */
    fun setItemRemoved(item: BeautyCartViewDto) {
        //set quantity to 0 for that item to be removed
        val items = _selectedCartItem.value?: mutableListOf()
        if (item.service != null) {
            items.find { it.service?.id == item.service?.id }?.quantity = 0
            _selectedCartItem.value = items
        } else if (item.bundle != null) {
            items.find { it.bundle?.id == item.bundle?.id }?.quantity = 0
            _selectedCartItem.value = items
        }

        if (_selectedCartItem.value?.all { it.quantity == 0 } == true) {
            setAllItemsRemoved()
            syncCartItem(true)
        }

    }

    /**
     * Both this and setServiceParentData replace the whole catalogue list.
     */
    fun setServiceData(serviceData: List<ServicesWithHeader>) {
        this.serviceData = serviceData
    }

    fun setServiceParentData(serviceCompleteObject: List<ServicesWithHeader>){
        serviceData = serviceCompleteObject

    }

    /**
     * Inserts a new booking row with the flag when none exists for the location, otherwise updates
     * it through BeautyDataProvider, then emits the flag on the main thread.
     */
    fun setSwanExclusive(enabled: Boolean){

        launch {
            val selectedItems = App.buyNGoDatabase.beautyBookingDao()
                .getCheckoutInfo(locationId)

            // An existing row whose locationId differs is replaced here by a fresh entity, but
            // that entity is only stored when no row came back.
            beautyLocalData = if (selectedItems != null && selectedItems.locationId == locationId) selectedItems
            else BeautyBookingEntity(
                locationId,
                swanExclusive = enabled
            )

            if (selectedItems == null) {
                App.buyNGoDatabase.beautyBookingDao().add(beautyLocalData)
            } else {
                BeautyDataProvider.updateSwanExclusive(locationId,
                    enabled
                )

            }
            withContext(Dispatchers.Main){
                _swanExclusiveFromLocalDb.value = enabled
            }

        }

    }

    /**
     * With silentSync false a finished sync posts goToCheckout; with true it pulses goBack
     * instead.
     */
    fun syncCartItem(silentSync: Boolean = false) {

        // Keys are cart item ids and values the nested quantities, one map for services and one
        // for bundles.
        val selectedServices = _selectedItemsToCart.value.toServiceMap(true)
        var networkServices = _cartNetworkItem.value.toServiceMap(true)

        val selectedBundles = _selectedItemsToCart.value.toServiceMap(false)
        var networkBundles = _cartNetworkItem.value.toServiceMap(false)

        // When nothing changed no request is sent and navigation happens immediately.
        if (selectedServices == networkServices && selectedBundles==networkBundles){
            if (!silentSync) goToCheckout.postValue(true)
            else
            _goBack.value = true
            _goBack.value = null
        } else {

            // The add list is always sent empty; only updates and removals are built below.
            val serviceCheckoutInfo = listOf<BeautyAddToCartRequestInfo>()
            val serviceUpdatePricing = mutableListOf<BeautyAddToCartRequestInfo>()
            val serviceRemovePricing = mutableListOf<BeautyAddToCartRequestInfo>()

            // Each line is looked up in the snapshot by its cart item id.
            _selectedItemsToCart.value?.forEach {
                val quantityNetwork = networkServices[it.service?.id]
                val quantityNetworkBundle = networkBundles[it.bundle?.id]
                if  (it.service!=null){
                    // A line present on the server with a non-zero quantity becomes an update only
                    // when the quantity differs. Example: server 2, selected 3 gives an update
                    // with quantity 3, while equal quantities send nothing.
                    if (quantityNetwork != null && it.service?.quantity != 0 ){
                        if (it.service?.quantity != quantityNetwork) {
                            serviceUpdatePricing.add(BeautyAddToCartRequestInfo(
                                serviceId = it.service?.serviceId,
                                quantity = it.quantity,
                                cartItemId = it.service?.id
                            ))
                            networkServices = networkServices - it.service?.serviceId
                        } else if (it.service?.quantity == quantityNetwork) {
                            networkServices = networkServices - it.service?.serviceId
                        }
                    } else {
                        // Any service line that is zero or missing from the snapshot goes into the
                        // remove list.
                        serviceRemovePricing.add(BeautyAddToCartRequestInfo(
                            serviceId = it.service?.serviceId,
                            quantity = it.quantity,
                            cartItemId = it.service?.id
                        ))
                        networkServices = networkServices - it.service?.serviceId
                    }

                }
                // Bundles follow the same rules as services, with isBundle set and bundleId in
                // place of serviceId.
                if (it.bundle!=null) {
                    if (quantityNetworkBundle != null && it.bundle?.quantity != 0 ){
                        if (it.bundle?.quantity != quantityNetworkBundle) {
                            val info = BeautyAddToCartRequestInfo(
                                serviceId = null,
                                isBundle = true,
                                quantity = it.quantity,
                                bundleId = it.bundle?.bundleId,
                                cartItemId = it.bundle?.id
                            )
                            serviceUpdatePricing.add(info)
                            networkBundles = networkBundles - it.bundle?.bundleId
                        } else if (it.bundle?.quantity == quantityNetworkBundle) {
                            networkBundles = networkBundles - it.bundle?.bundleId
                        }
                    } else {
                        val info = BeautyAddToCartRequestInfo(
                            serviceId = null,
                            isBundle = true,
                            quantity = it.quantity,
                            bundleId = it.bundle?.bundleId,
                            cartItemId = it.bundle?.id
                        )
                        serviceRemovePricing.add(info)
                        networkBundles = networkBundles - it.bundle?.bundleId
                    }


                }


            }

            // Any quantity change clears the selected staff in the local booking table.
            if (serviceUpdatePricing.isNotEmpty())
                updateSelectedStaff()
            // GlobalScope ties the request to no lifecycle, so it keeps running after the screen
            // closes; a failure is only printed and causes no navigation.
            GlobalScope.launch {
                BeautyDataProvider.syncBeautyCartItem(
                    locationId,
                    BeautyAddToCartRequest(serviceCheckoutInfo, serviceUpdatePricing,serviceRemovePricing)
                ).checkResultSusp({
                    if (!silentSync) goToCheckout.postValue(true)
                    else
                    _goBack.value = true
                    _goBack.value = null
                }, { it.printStackTrace() })
            }

        }
    }

    /**
     * Builds id-to-quantity maps from the service or bundle lines; a null list gives an empty map,
     * and a repeated id keeps the last quantity.
     */
    private fun List<ServicesWithQuantity>?.toServiceMap(forServices: Boolean): Map<String?, Int?> {
        return if (this == null) {
            mapOf()
        } else {

            if (forServices)
                 this@toServiceMap.filter { it.service!=null }.associate { it.service?.id to it.service?.quantity }

            else  this@toServiceMap.filter { it.bundle!=null }.associate { it.bundle?.id to it.bundle?.quantity }
        }
    }

    /**
     * Inserts a booking row with no staff when none exists for the location, otherwise clears the
     * stored staff id.
     */
    fun updateSelectedStaff(){
        launch {
            val selectedItems = App.buyNGoDatabase.beautyBookingDao()
                .getCheckoutInfo(locationId)

            beautyLocalData = if (selectedItems != null && selectedItems.locationId == locationId) selectedItems
            else BeautyBookingEntity(
                locationId,
                selectedStaffId = null
            )
            if (selectedItems == null) {
                App.buyNGoDatabase.beautyBookingDao().add(beautyLocalData)
            } else {
                App.buyNGoDatabase.beautyBookingDao().saveSelectedstaff(locationId,null)

            }

        }
    }

    /**
     * Returns the staff array without BeautyStaff.ANYONE, or the same array when it is absent.
     */
    fun updateStaff(allStaffs: Array<BeautyStaff>): Array<BeautyStaff> {
        return if (allStaffs.contains(BeautyStaff.ANYONE)){
            val data = allStaffs.toMutableList()
            // remove drops only the first ANYONE entry.
            data.remove(BeautyStaff.ANYONE)
            return data.toTypedArray()
        } else allStaffs



    }
}
