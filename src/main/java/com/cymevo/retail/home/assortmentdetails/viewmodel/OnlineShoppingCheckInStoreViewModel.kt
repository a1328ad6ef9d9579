/*
 * Decides where to go after a user picks an online shopping store. It reads the checked-in store
 * from DataProvider inside a coroutine, then switches to the main dispatcher. There it posts
 * NavigateToStore for the picked store through a SingleLiveEvent, which observers read via
 * onlineShoppingNavigationLiveData. When a different store was checked in, it first sends a
 * Segment store-switched analytics event.
 */
package com.cymevo.retail.home.assortmentdetails.viewmodel

import androidx.lifecycle.LiveData

import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.BaseStore
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.toOnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlineShoppingCheckInStoreViewModel : BaseViewModel2() {

    /**
     * Only this ViewModel posts to the mutable SingleLiveEvent; callers see it as read-only
     * LiveData.
     */
    private val _onlineShoppingNavigationLiveData = SingleLiveEvent<OnlineShoppingHomeNavigation>()
    val onlineShoppingNavigationLiveData: LiveData<OnlineShoppingHomeNavigation> =
        _onlineShoppingNavigationLiveData

    /**
     * Null store names and addresses become empty strings, so the event always carries all five
     * keys.
     */
    private fun sendCheckInToNewStoreAnalyticsEvent(
        previousStore: BaseStore,
        newStore: BaseStore,
        basketCleanupStep: String
    ) {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_STORE_SWITCHED,
            AnalyticsEvent(
                eventName = AnalyticsEventName.Event.SEGMENT_EVENT_STORE_SWITCHED.eventName,
                sendTo = arrayOf(AnalyticsProviderType.SEGMENT)
            ).with("previousStore_name", previousStore.name ?: "")
                .with("previousStore_address", previousStore.address ?: "")
                .with("store_name", newStore.name ?: "")
                .with("store_address", newStore.address ?: "")
                .with("BasketCleanup", basketCleanupStep)
        )
    }

    /**
     * Every path ends in NavigateToStore for the clicked store; only the analytics differ. With no
     * checked-in store, or the same id, no event is sent. With a different id, an event marked
     * "not applicable" is sent before navigating.
     */
    fun checkIfCanOpenStore(store: OnlineShoppingStore) {
        launch {
            val checkedInStore = DataProvider.getCheckedInStore()
            withContext(Dispatchers.Main) {
                // Checked in store and clicked store might be the same
                checkedInStore?.let {
                    if (it.id == store.id) {
                        _onlineShoppingNavigationLiveData.postValue(
                            OnlineShoppingHomeNavigation.NavigateToStore(
                                store
                            )
                        )
                        // Leaving withContext here skips the analytics event and the second post
                        // below. Without it, the same store would log a switch and navigate twice.
                        return@withContext
                    }
                }
                checkedInStore?.let {
                    // If the checked-in store cannot be converted to an OnlineShoppingStore,
                    // return@let skips only the event; navigation below still posts.
                    sendCheckInToNewStoreAnalyticsEvent(
                        previousStore = it.toOnlineShoppingStore ?: return@let,
                        newStore = store,
                        basketCleanupStep = "not applicable"
                    )
                }

                // If not checked in for nearby store
                _onlineShoppingNavigationLiveData.postValue(
                    OnlineShoppingHomeNavigation.NavigateToStore(
                        store = store
                    )
                )
            }
        }
    }

    /**
     * NavigateToStore is the only navigation case and carries the store to open.
     */
    sealed class OnlineShoppingHomeNavigation {
        // Navigate to the given store
        class NavigateToStore(val store: OnlineShoppingStore) :
            OnlineShoppingHomeNavigation()
    }

}
