/*
 * Defines the view/presenter pair for the online shopping cart. The presenter exposes store info
 * and basket contents as LiveData for observers, loads store info, syncs the cart with the server
 * given a sign-up flag, and changes a product's quantity by local id. The view declares one
 * method, for moving to checkout.
 */
package com.cymevo.retail.general.contracts

import androidx.lifecycle.LiveData

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel
import com.cymevo.retail.model.OnlineStoreModel

interface OnlineShoppingCartFragmentContract {

    interface View : BaseContract.View {
        fun navigateToCheckout()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getStoreInfo(): LiveData<OnlineStoreModel.CheckedInStore>
        fun loadStoreInfo()

        fun getOnlineBasket(): LiveData<OnlineShoppingCartViewModel.BasketContent>

        fun syncCartWithServer(isSignUp: Boolean)

        fun changeProductNumber(localId: Long, quantity: Int)

    }

}
