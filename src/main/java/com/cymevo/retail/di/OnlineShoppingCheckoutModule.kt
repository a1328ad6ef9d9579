/*
 * Registers two Koin ViewModel definitions: checkout and address editing, each built from one
 * caller-supplied parameter.
 */
package com.cymevo.retail.di

import com.cymevo.retail.home.grocery.checkout.editaddress.viewmodel.OnlineShoppingAddressViewModel
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object OnlineShoppingCheckoutModule {

    val module = module {
        // Callers must pass parametersOf(storeId), with an Int first.
        viewModel { (storeId: Int) ->
            OnlineShoppingCheckoutViewModel(storeId)
        }

        // The first parameter must be a String, or resolution fails.
        viewModel { (placeName: String) ->
            OnlineShoppingAddressViewModel(placeName)
        }
    }

}
