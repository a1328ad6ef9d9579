/*
 * Keeps an editable copy of one saved place for an address form and writes it back when asked. The
 * init block loads that place once, off the main thread. Each setter then swaps in an edited copy,
 * but only after the load has posted a value. isAbleToSave follows every change, and updateAddress
 * saves the current copy and asks the screen to go back through navigationLiveData.
 */
package com.cymevo.retail.home.grocery.checkout.editaddress.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.Place
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.ifResultSuccess
import kotlinx.coroutines.launch

class OnlineShoppingAddressViewModel(val placeName: String? = null) : BaseViewModel2() {
    val navigationLiveData = SingleLiveEvent<AddressNavigation>()
    private val _addressLiveData = MutableLiveData<Place>()
    val addressLiveData: LiveData<Place> = _addressLiveData

    // Saving needs an apartment number, an address name and a building name
    val isAbleToSave: LiveData<Boolean> = Transformations.map(addressLiveData) {
        !it.userInput.isNullOrBlank() &&
            !it.tag.isNullOrBlank() &&
            !it.address?.building.isNullOrBlank()
    }

    init {
        launch {
            // With no name, the selected place is used. A name that matches nothing falls back to
            // the selected place and then to an empty Place, so a value is always posted.
            if (placeName == null) {
                val selectedPlace =
                    App.buyNGoDatabase.placeDao().getSelectedPlace(true)
                _addressLiveData.postValue(selectedPlace ?: Place())
            } else {
                val placeByName =
                    App.buyNGoDatabase.placeDao().getPlaceByName(placeName)
                        ?: App.buyNGoDatabase.placeDao().getSelectedPlace(true)
                        ?: Place()
                _addressLiveData.postValue(placeByName)
            }
        }
    }

    fun setAddressName(value: String) {
        // Edits that arrive before init has posted a place are dropped silently.
        val place = _addressLiveData.value ?: return
        // Skips setting an unchanged value, so observers of addressLiveData and isAbleToSave are
        // not notified again. Set at once (the fields call this on the main thread), so the next
        // edit or the save reads it.
        if (place.tag == value) return
        _addressLiveData.value = place.copy(tag = value)
    }

    fun setBuildingName(value: String) {
        val place = _addressLiveData.value ?: return
        if (place.address?.building == value) return
        // When the place has no address, the copy keeps a null address, so the building stays
        // empty and isAbleToSave stays false.
        _addressLiveData.value = place.copy(address = place.address?.copy(building = value))
    }

    fun setVillaApartmentNumber(value: String) {
        val place = _addressLiveData.value ?: return
        if (place.userInput == value) return
        _addressLiveData.value = place.copy(userInput = value)
    }

    fun updateAddress() {
        // The place is read before the coroutine starts, so later edits are not included in this
        // save.
        val place = addressLiveData.value ?: return
        launch {
            DataProvider.updatePlace(place)
            // A place that is not synchronized is only stored locally before going back.
            if (!place.isSynchronized) {
                navigationLiveData.postValue(AddressNavigation.GO_BACK)
                return@launch
            }
            val backendPlace = place.toBackendPlace()
            if (backendPlace == null) {
                navigationLiveData.postValue(AddressNavigation.GO_BACK)
            } else {
                // The id is kept aside and sent as its own argument, while the body sent to the
                // server has its id cleared.
                val placeId = place.id
                backendPlace.id = null
                DataProvider
                    .updateUserAddress(placeId, backendPlace)
                    .ifResultSuccess {
                        navigationLiveData.postValue(AddressNavigation.GO_BACK)
                    }
            }
        }
    }

    enum class AddressNavigation {
        GO_BACK
    }
}
