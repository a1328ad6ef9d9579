/*
 * Loads recommended promotions for a set of stores and hands them to the view. getProductInfo
 * sends the store ids as one request. It then copies each requested store's chainInfo onto the
 * matching promo's store and shows either the list or the empty state. The locked flag stops a new
 * request from starting until the current request's success or failure callback clears it. The
 * lifecycle hooks only call isViewAttached.
 */
package com.cymevo.retail.general.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.PickedForYouFragmentContract
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

@Suppress("unused", "KotlinConstantConditions")
class PickedForYouFragmentPresenter : BasePresenter<PickedForYouFragmentContract.View>(),
    PickedForYouFragmentContract.Presenter {

    /**
     * Set while a request is in flight; calls to getProductInfo made meanwhile are dropped, not
     * queued.
     */
    private var locked = false
    override fun getProductInfo(stores: List<StoreListing>?) {
        if (!locked) {
            locked = true
            uiScope.launch {
                // A null stores list gives a null id array in the request, and an empty list gives
                // an empty array.
                val storeQuery = PotentialPromoRequest(stores?.map { it.id }?.toTypedArray())
                checkResultSusp(DataProvider.getRecommendedForYou(storeQuery), {
                    locked = false
                    val promosList = it
                    if (promosList.isNotEmpty()) {
                        promosList.forEach { promo ->
                            // Copy the chain info of the matching requested store onto the product's store
                            val chainInfo = stores?.find { store ->
                                store.id == promo.store?.id
                            }?.chainInfo
                            // Example: with requested stores 5 and 7, a promo from store 7 gets
                            // store 7's chainInfo, and a promo from store 9 gets null.
                            promo.store?.chainInfo = chainInfo
                        }
                        this@PickedForYouFragmentPresenter.view?.populatePromos(promosList)
                        this@PickedForYouFragmentPresenter.view?.showEmptyList(false)
                    } else {
                        this@PickedForYouFragmentPresenter.view?.showEmptyList(true)
                    }
                },{
                    // A failed request shows the same empty state as an empty result.
                    locked = false
                    this@PickedForYouFragmentPresenter.view?.showEmptyList(true)
                })
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isViewAttached()
    }

}
