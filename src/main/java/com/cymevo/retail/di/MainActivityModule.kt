/*
 * Registers the main activity's dependencies with Koin: one shared manager built from the Android
 * context, plus factories for its view models. Several view models take runtime values that the
 * caller must supply with parametersOf, in the declared order and with the declared types.
 */
package com.cymevo.retail.di

import com.cymevo.retail.home.assortmentdetails.viewmodel.OnlineShoppingCheckInStoreViewModel
import com.cymevo.retail.home.clevertapappinbox.CleverTapManager
import com.cymevo.retail.home.grocery.cart.viewmodel.OnlineShoppingCartViewModel
import com.cymevo.retail.home.grocery.replacement.viemodel.ReplaceUnavailableItemViewModel
import com.cymevo.retail.home.grocery.search.results.viewmodel.SearchResultSeeAllViewModel
import com.cymevo.retail.home.grocery.storelisting.browsecategories.presenter.BrowseCategoriesVieModel
import com.cymevo.retail.home.grocery.storelisting.deposit.presenter.DepositWaterViewModel
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductNavigationViewModel
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.main.viewModels.LocationViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.swanwallet.viewmodel.WalletViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@Suppress("unused")
object MainActivityModule {
    /**
     * Definitions are built lazily, on first request, once this module is loaded into Koin.
     */
    val module = module {

        // A single instance is shared for the container's lifetime. androidContext() throws if no
        // Android context was given when Koin started.
        single { CleverTapManager(androidContext()) }

        // get() resolves the constructor argument by type from another registered definition. It
        // fails at creation if none exists.
        viewModel { MainActivityViewModel(get()) }
        // Parameters destructure by position, so a missing Int or one of another type fails when
        // the view model is created.
        viewModel { (storeId: Int) -> OnlineShoppingCartViewModel(storeId) }
        viewModel { ProductNavigationViewModel() }
        viewModel { (product: ProductDetailsViewModel.ProductDetailsVMParameters) -> ProductDetailsViewModel(product) }
        viewModel { (product: ProductDetailsViewModel.ProductDetailsVMParameters) -> DepositWaterViewModel(product) }
        viewModel { OnlineShoppingCheckInStoreViewModel() }
        viewModel { (storeId: Int) -> StoreLandingGraphViewModel(storeId) }
        viewModel { SearchResultSeeAllViewModel() }
        // The store must be passed first and the item second.
        viewModel { (store: StoreListing, item: BasketProductItem) -> ReplaceUnavailableItemViewModel(store, item) }
        viewModel { (flowType: AppFlowType, storeIds: PotentialPromoRequest) -> BrowseCategoriesVieModel(flowType, storeIds) }
        viewModel { LocationViewModel() }
        // The caller passes the deep link value.
        viewModel { (deepLink: DeepLinkEnum) -> WalletViewModel(deepLink) }
    }
}
