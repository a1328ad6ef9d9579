/*
 * Fetches one store's info by store id and chain id and passes it to the view as a one-item store
 * list. It also keeps the promotion handed in through setPromotion and logs when the presenter is
 * destroyed. The lifecycle hooks only call isViewAttached.
 */
package com.cymevo.retail.general.presenter

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.PromoDetailsActivityContract
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.ifResultSuccessSusp
import com.cymevo.retail.utils.toStoreListing
import kotlinx.coroutines.launch
import java.util.Collections

@Suppress("unused")
class PromoDetailsActivityPresenter : BasePresenter<PromoDetailsActivityContract.View>(),
    PromoDetailsActivityContract.Presenter {

    companion object {
        private const val TAG = "SplashActivityPresenter"
    }

    private var promotion: Promotion? = null
    fun getStoreInfo(storeId: Long?, chainId: Long?) {
        uiScope.launch {
            // The view is updated only on success; a failed lookup leaves it unchanged.
            ifResultSuccessSusp(DataProvider.getStoreInfo(storeId, chainId)) {
                // singletonList wraps the converted store in a fixed-size, unmodifiable list.
                view?.populateStores(Collections.singletonList(it.toStoreListing))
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

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    override fun setPromotion(promo: Promotion) {
        this.promotion = promo
    }

}
