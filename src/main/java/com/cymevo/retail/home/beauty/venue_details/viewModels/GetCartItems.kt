/*
 * Loads the saved cart for one location inside the view model's coroutine scope. It flattens the
 * cart into ServicesWithQuantity rows, one per service and one per bundle, and publishes them into
 * three backing fields. On the first path, whether or not the cart is empty, it then calls
 * getService with the same arguments, so that call runs only after the cart state is set.
 */
package com.cymevo.retail.home.beauty.venue_details.viewModels

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import com.cymevo.retail.home.beauty.model.ServicesWithQuantity
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

/**
 * Returns the launched Job at once, so the fields are not yet updated when this call returns.
 */
@ExperimentalPagingApi
fun VenueDetailViewModel.getCartItems(
    locationId: Long,
    assortmentId: Long,
    servicesToAdd: Array<Services>?,
    navigateToCart: Boolean? = null
) =
    viewModelScope.launch {
        // The first block receives the cart entries as it; the second block handles a failed
        // request.
        checkResultSusp(BeautyDataProvider.getCartItem(locationId), {
            val serviceListWithQuantity = ArrayList<ServicesWithQuantity>()
            val cartNetworkItems = ArrayList<ServicesWithQuantity>()
            if (it.isNotEmpty()) {
                for (item in it) {
                    // Entries for other locations are skipped. For example, entries for locations
                    // 5 and 7 with locationId 5 keep only the first entry.
                    if (item.locationId != locationId) continue

                    val serviceList = item.services
                    val bundleList = item.bundle

                    if (serviceList != null) {
                        for (service in serviceList) {
                            service.customPricing?.isSelected = true
                            // pricingType becomes "custom" only when customPricing exists;
                            // otherwise it keeps its previous value.
                            if (service.customPricing != null) {
                                service.pricingType = "custom"
                            }
                            // A null quantity becomes 0, and the bundle slot stays null.
                            val servicesObject = ServicesWithQuantity(
                                service.quantity ?: 0,
                                service,
                                null, item.cartId
                            )

                            serviceListWithQuantity.add(servicesObject)
                            cartNetworkItems.add(servicesObject)
                        }
                    }

                    if (bundleList != null) {
                        for (bundle in bundleList) {
                            // Every service nested in the bundle is marked selected.
                            bundle.services?.forEach {
                                it.isSelected = true
                            }
                            val bundleObject = ServicesWithQuantity(
                                bundle.quantity ?: 0,
                                null,
                                bundle,
                                item.cartId
                            )
                            serviceListWithQuantity.add(bundleObject)
                            cartNetworkItems.add(bundleObject)
                        }
                    }
                }
                // The same list instance goes to both _cartNetworkItem and
                // _servicesForCleaningFromCart.
                _cartNetworkItem.value = cartNetworkItems
                _cartItemQuantityList.value = serviceListWithQuantity
                _servicesForCleaningFromCart.value = cartNetworkItems
            } else {
                _cartNetworkItem.value = ArrayList()
                _cartItemQuantityList.value = ArrayList()
                _servicesForCleaningFromCart.value = ArrayList()
            }
            getService(locationId, assortmentId, navigateToCart, servicesToAdd)
        }, {
            // Here getService is not called, and _servicesForCleaningFromCart keeps its previous
            // value.
            _cartNetworkItem.value = emptyList()
            _cartItemQuantityList.value = ArrayList()
        })
    }
