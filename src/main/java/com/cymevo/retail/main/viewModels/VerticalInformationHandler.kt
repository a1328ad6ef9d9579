/*
 * Applies a home response to the view model. It stores open store, venue and chain data, refreshes
 * promotions, and records and saves the stores with baskets. It then reconciles the selected
 * vertical and assortment with the new verticals. Finally, it publishes basket counts, a success
 * state with at most nine vertical tiles, and the previously ordered plus checked-in stores.
 */
package com.cymevo.retail.main.viewModels

import com.cymevo.retail.main.MainActivityContract
import com.cymevo.retail.model.response.HomeResponse
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.model.response.toOnlineShoppingStore
import com.cymevo.retail.model.response.toOnlineShoppingStores

internal fun MainActivityHomeViewModel.handleVerticalInformation(response: HomeResponse) {
    homeLocked = false
    // Missing open store ids become an empty array, and that same array is passed to
    // refreshPromotions.
    val availableStores = response.openStoreIds?.toIntArray() ?: intArrayOf()
    _chainsWithStores.value = response.chainsWIthStores ?: listOf()
    _availableStoreIds.value = availableStores
    _availableVenueIds.value = response.availableVenueIds?.toIntArray()
    refreshPromotions(availableStores)
    checkedInStores = response.storesWithBasket.toOnlineShoppingStores ?: listOf()
    _storesWithBasket.value = response.storesWithBasket.toOnlineShoppingStores

    // persist the checked-in stores that have a basket
    val onlineCheckedInStores =
        response.storesWithBasket?.asSequence()?.map(verticalInformationStoreMapper())?.toList() ?: listOf()
    saveStoresWithBasket(onlineCheckedInStores)
    currentVerticals.value = (response.verticals)

    response.verticals?.let { setGroceryAssortment(it) }

    selectedVertical.value?.let { currentSelectedVertical ->
        val updatedVertical =
            response.verticals?.firstOrNull { it.id == currentSelectedVertical.id }

        // If the selected vertical is gone from the response, both selections are cleared.
        if (updatedVertical == null) {
            selectedVertical.value = (null)
            selectedAssortment.value = (null)
        } else {
            // With no assortment selected, nothing is updated even if the vertical's list changed.
            selectedAssortment.value?.let { currentSelectedAssortment ->
                // if the currently selected assortment is no longer in the list,
                // the first assortment of the new list is selected
                val assortmentIsInNewList =
                    updatedVertical.assortments?.contains(currentSelectedAssortment) ?: false
                // The != check uses equals, so the vertical and its assortment list are
                // republished only when the lists differ.
                val assortmentListUpdated =
                    updatedVertical.assortments != currentSelectedVertical.assortments

                if (assortmentListUpdated) {
                    selectedVertical.value = (updatedVertical)
                    _selectedVerticalAssortmentList.value = updatedVertical.assortments
                }

                // A selected assortment missing from the new list is replaced by the first one.
                // With an empty or null list, the old selection stays.
                if (!assortmentIsInNewList) {
                    val defaultAssortment =
                        updatedVertical.assortments?.firstOrNull()
                    defaultAssortment?.let { assortment ->
                        setSelectedAssortmentId(assortment.id)
                    }
                }
            }
        }
    }

    _basketInfo = response.basketTotalCountByStore
    _basketInfoLiveData.postValue(_basketInfo)

    var newVerticals: MutableList<Verticals> = mutableListOf()

    if (response.verticals != null) {
        // More than nine verticals are cut to the first eight, plus a placeholder with id -1 as
        // the ninth item. For example, 12 verticals give 8 real ones plus the placeholder, while
        // exactly 9 pass through unchanged.
        newVerticals = if (response.verticals.size > 9) {
            response.verticals.take(8).toMutableList().apply {
                add(
                    8, Verticals(-1, "", null, -1, null, null, null, null, null)
                )
            }
        } else {
            response.verticals.toMutableList()
        }
    }

    _onlineShoppingHomeStatesLiveData.postValue(
        MainActivityContract
            .HomeScreenViewState.Success(newVerticals)
    )

    val previouslyOrderedStores = response
        .previouslyOrderedStores
        .map { checkedInStore -> checkedInStore.toOnlineShoppingStore }
    val previouslyCheckedInStore = response
        .storesWithCheckins.map { checkedInStore -> checkedInStore.toOnlineShoppingStore }

    // Ordered stores come before checked-in stores in the posted list.
    _previouslyViewedOrderedStore.postValue(previouslyOrderedStores + previouslyCheckedInStore)
}
