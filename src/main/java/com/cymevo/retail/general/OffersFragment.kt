/*
 * Drives a discounts screen built from five lists: a promotions carousel, nearby stores,
 * picked-for-you products, per-store product sections and discount categories. The activity-scoped
 * view model pushes store states, and a non-empty success result goes to the presenter's
 * getHomeNearbyStores. Results come back through the contract's populate and show overrides, which
 * fill adapters and toggle section visibility. Every click handler reads the nearby-stores
 * adapter's current list to pass matching stores to the next screen. Adapters must be attached in
 * onViewCreated before initListeners starts observing, and onViewStateRestored either rebuilds
 * from preferences or restores saved presenter state.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSnapHelper

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.general.activities.PromoDetailsActivity
import com.cymevo.retail.general.adapter.HomePromotionAdapter
import com.cymevo.retail.general.adapter.NearbyStoreAdapter
import com.cymevo.retail.general.contracts.OffersFragmentContract
import com.cymevo.retail.general.presenter.OffersFragmentPresenter
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.search.results.adapter.ProductPromotionAdapter
import com.cymevo.retail.home.grocery.storelisting.adapter.SectionProductsAdapter
import com.cymevo.retail.home.grocery.storelisting.browsecategories.adapter.BrowseCategoriesAdapter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.MainActivityContract
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.addressToDisplayInToolbar
import com.cymevo.retail.model.PromoType
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.ResponseProductScheme
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.attachSnapHelper
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopUpNotificationView
import com.cymevo.retail.views.decorators.ItemOffsetDecoration

import kotlinx.android.synthetic.main.offers_fragment.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OffersFragment :
  BaseFragment<OffersFragmentContract.View, OffersFragmentContract.Presenter>(),
  OffersFragmentContract.View, NavigationResult {

  /**
   * Koin's sharedViewModel resolves the instance scoped to the host activity, so this fragment
   * sees the same store and place data as the activity.
   */
  private val sharedViewModel: MainActivityViewModel by sharedViewModel()
  /**
   * A tap navigates only when the product has a discountAmount. The stores passed along are the
   * nearby stores whose id equals the product's store id, so the array is empty when the product
   * has no store or its store is not in the nearby list.
   */
  private val mPickedForYouAdapter =
    ProductPromotionAdapter()
      .isHomeScreen(true)
      .isStoreVisible(true)
      .setItemListener { model: RecommendedProduct ->
        if (model.discountAmount != null) {
          findNavController()
            .navigate(
              TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                SearchFlowType.DISCOUNT,
                model,
                mNearbyStoresAdapter.itemList
                  .filter { it.id == model.store?.id }
                  .toTypedArray()
              )
            )
        }
      }

  /**
   * onSeeAllClicked returns early when the fragment has no view, since navigation needs an
   * attached view. The model!! throws if a section was added with a null store.
   */
  private val mStoresProductAdapter: SectionProductsAdapter<StoreListing?> =
    SectionProductsAdapter<StoreListing?>()
      .setSectionClickListener(
        SectionProductsAdapter.OnStoreProductClickListener(
          onSeeAllClicked = { model: StoreListing?, _: List<RecommendedProduct?>? ->
            if (view == null) return@OnStoreProductClickListener
            findNavController().navigate(OffersFragmentDirections.offersToStoreDetails(model!!))
          },
          onProductClicked = { model: RecommendedProduct ->
            if (model.discountAmount != null) {
              findNavController()
                .navigate(
                  TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                    SearchFlowType.DISCOUNT,
                    model,
                    mNearbyStoresAdapter.itemList
                      .filter { it.id == model.store?.id }
                      .toTypedArray()
                  )
                )
            }
          }
        )
      )

  /**
   * This adapter's itemList is the single source of stores that the other click handlers filter
   * and forward. The cast narrows the value that setItemListener returns.
   */
  private val mNearbyStoresAdapter: NearbyStoreAdapter =
    NearbyStoreAdapter()
      .setItemListener { model: StoreListing ->
        findNavController().navigate(OffersFragmentDirections.offersToStoreDetails(model))
      } as NearbyStoreAdapter

  /**
   * Picks which stores to send to the promo details screen from the promotion's type.
   */
  private val promotionAdapter = HomePromotionAdapter()
    .setItemListener { promo: Promotion ->
      when (promo.type) {
        // Brand promos get only the nearby stores whose id is in conditions.storeIds; missing
        // conditions or storeIds match nothing. The ArrayList cast relies on Kotlin's filter
        // building an ArrayList.
        PromoType.brand -> {
          val context = requireContext()
          startActivity(
            PromoDetailsActivity.getActivityIntent(
              context,
              promo,
              mNearbyStoresAdapter.itemList
                .filter {
                  promo.conditions?.storeIds?.contains(
                    it.id
                  ) == true
                } as ArrayList<StoreListing>
            )
          )
        }
        // Order promos get every nearby store, unfiltered.
        PromoType.order -> {
          val context = requireContext()
          startActivity(
            PromoDetailsActivity.getActivityIntent(
              context,
              promo,
              mNearbyStoresAdapter.itemList as ArrayList<StoreListing>
            )
          )
        }
        // Basket promos use the same store-id filter as brand promos.
        PromoType.basket -> {
          val context = requireContext()
          startActivity(
            PromoDetailsActivity.getActivityIntent(
              context,
              promo,
              mNearbyStoresAdapter.itemList
                .filter {
                  promo.conditions?.storeIds?.contains(
                    it.id
                  ) == true
                } as ArrayList<StoreListing>
            )
          )
        }
        // Product promotions and promotions without a type open nothing
        PromoType.product, null -> {
        }
      }
    }

  /**
   * Opening a category sends all nearby stores together with the chosen category.
   */
  private val mBrowseCategoriesAdapter =
    BrowseCategoriesAdapter(true).setItemListener { categoryModel ->
      findNavController().navigate(
        OffersFragmentDirections.openCategoryDetails(
          mNearbyStoresAdapter.itemList.toTypedArray(),
          categoryModel
        )
      )
    }

  companion object {

    fun newInstance(): OffersFragment {
      val fragment = OffersFragment()
      return fragment
    }
  }

  override fun initPresenter(): OffersFragmentContract.Presenter {
    return OffersFragmentPresenter()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.offers_fragment, container, false)
    return view
  }

  private var mCategories: ArrayList<Category>? = null

  /**
   * A result bundle from another screen is forwarded unchanged as the arguments of
   * CategoryDetailsFragment.
   */
  override fun onNavigationResult(result: Bundle) {
    findNavController().navigate(R.id.CategoryDetailsFragment, result)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Preferences are requested before any list is wired, so whatever the presenter reports
    // through the view callbacks follows this request.
    presenter.getPreferences()
    promotions.attachSnapHelper(LinearSnapHelper())
    promotions.adapter = promotionAdapter
    // Spacing values are given in dp and converted to pixels by getPx; 20 and 6 become 60 and 18
    // px at a density of 3.
    nearbyStores.addItemDecoration(ItemOffsetDecoration(20.getPx(), 6.getPx()))
    nearbyStores.adapter = mNearbyStoresAdapter
    mPickedForYou.addItemDecoration(
      ItemOffsetDecoration(
        20.getPx(),
        10.getPx()
      )
    )
    mPickedForYou.adapter = mPickedForYouAdapter
    rvStoresProductList.isNestedScrollingEnabled = true
    rvStoresProductList.adapter = mStoresProductAdapter
    // A start-gravity snap helper aligns the first visible category with the left edge after a
    // fling.
    mBrowseCategories.attachSnapHelper(GravitySnapHelper(Gravity.START))
    mBrowseCategories.addItemDecoration(
      ItemOffsetDecoration(
        0.getPx(),
        4.getPx()
      )
    )
    mBrowseCategories.adapter = mBrowseCategoriesAdapter
    // Listeners come last, so LiveData's immediate replay of its current value finds every adapter
    // already attached.
    initListeners()
  }

  private fun initListeners() {
    // Observing with viewLifecycleOwner removes these observers when the view is destroyed and
    // registers new ones when it is rebuilt.
    sharedViewModel.offersStoresLiveData.observe(viewLifecycleOwner, Observer { state ->
      when (state) {
        is MainActivityContract.OffersScreenViewState.Loading -> {
          showLoading()
        }
        is MainActivityContract.OffersScreenViewState.SuccessStores -> {
          // An empty store list calls nothing, so the screen keeps its previous content.
          if (state.stores.isNotEmpty()) {
            presenter.getHomeNearbyStores(
              nearbyStores = state.stores
            )
          }
        }
        is MainActivityContract.OffersScreenViewState.Error -> {
        }
      }
    })
    sharedViewModel.placeLiveData.observe(viewLifecycleOwner, Observer {
      locationTitle.text = it.addressToDisplayInToolbar()
    })
    // Pull-to-refresh only asks the view model to refetch; the new result comes back through
    // offersStoresLiveData.
    swipeContainer.setOnRefreshListener {
      sharedViewModel.refreshOffersStores()
    }

    // The host must be MainActivity, or the cast throws when the title is tapped.
    locationTitle.setOnClickListener {
      (activity as MainActivity).startLocationActivity()
    }

    mSearchDiscount.setOnClickListener {
      findNavController().navigate(
        TabDiscountsGraphDirections.openSearch(
          null,
          SearchFlowType.DISCOUNT,
          from = "Others"
        )
      )
    }

    // The picked-for-you list screen receives the current nearby stores and a null last argument.
    mSeeAllPickedForYou.setOnClickListener {
      findNavController().navigate(
        OffersFragmentDirections.actionOffersFragmentToPickedForYouOnlineShoppingFragment2(
          PickedForYouType.PICKED,
          mNearbyStoresAdapter.itemList.toTypedArray(),
          null
        )
      )
    }
  }

  override fun hideLoading() {
    swipeContainer.isRefreshing = false
  }

  /**
   * The location listener is registered on the activity in onCreate, before any view exists, so
   * location changes reach the presenter even without a view. It also needs MainActivity as the
   * host.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity as MainActivity).setOnLocationUpdated(object : MainActivity.LocationListener {
      override fun onLocationUpdate(location: Place?) {
        presenter.setLocation(location)
      }
    })
  }

  override fun populatePromos(list: List<Promotion>) {
    hideModalProgress()
    // An empty list hides the whole carousel instead of leaving an empty strip.
    if (list != null && list.isNotEmpty()) {
      promotions.visible()
      promotionAdapter.setList(list)
    } else {
      promotions.gone()
    }
  }

  override fun populateRecommended(list: List<RecommendedProduct>?) {
    if (list != null && list.isNotEmpty()) {
      mPickedForYouHeader.visible()
      mPickedForYou.visible()
      mPickedForYouAdapter.setList(list)
    } else {
      mPickedForYouHeader.gone()
      mPickedForYou.gone()
    }
  }

  override fun populateShops(nearbyShops: List<StoreListing>) {
    hideModalProgress()
    // With no shops, the empty-state view replaces the entire scroll content, and promotions are
    // hidden too because they depend on stores.
    if (nearbyShops.isNotEmpty()) {
      nearbyStoresHeader.visible()
      nearbyStores.visible()
      mEmptyList.gone()
      mNestedScroll.visible()
      mNearbyStoresAdapter.setList(nearbyShops)
    } else {
      mEmptyList.visible()
      mNestedScroll.gone()
      nearbyStoresHeader.gone()
      nearbyStores.gone()
      promotions.gone()
    }
  }

  override fun populateStoreProduct(products: Pair<StoreListing?, List<RecommendedProduct>>) {
    // Appends one store section, while populateStoreProducts replaces all sections at once.
    mStoresProductAdapter.addItem(products)
  }

  override fun populateStoreProducts(products: List<Pair<StoreListing?, List<RecommendedProduct>>>) {
    mStoresProductAdapter.setList(products)
  }

  override fun showCategories(
    products: ResponseProductScheme<Category>,
    storeIds: PotentialPromoRequest
  ) {
    // Arriving categories end any pull-to-refresh that is still spinning.
    swipeContainer.isRefreshing = false
    mCategories = products.data as ArrayList<Category>?
    mBrowseCategoriesAdapter.setList(products.data)
    discountsByCategoriesHeader.visible()
    mBrowseCategories.visible()
    // The see-all listener is reassigned on each call, so it always carries the store ids from the
    // latest response.
    mDiscountsByCategoriesSeeAll.setOnClickListener {
      (navigableActivity)?.openBrowseCategoriesSelector(Bundle().apply {
        putParcelable(
          "stores",
          PotentialPromoRequest(storeIds = storeIds.storeIds)
        )
        putString("title", "")
        putInt("chainId", -1)
        putSerializable("flowType", AppFlowType.DISCOUNT)
      })
    }
  }

  override fun showError(s: String) {
    swipeContainer.isRefreshing = false
    hideModalProgress()
    // The popup is added to the activity's root content view, and its second callback removes the
    // popup from that same view.
    val content = requireActivity().findViewById(android.R.id.content) as ViewGroup
    PopUpNotificationView.showError(
      content,
      requireContext(),
      s.orEmpty(),
      removeAfter = 0,
      listener = PopUpNotificationView.PopUpChangeListener(
        {},
        {
          content.removeView(it)
        }
      )
    )
  }

  override fun showLoading() {
    swipeContainer.isRefreshing = true
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // The flag is unwrapped with !!, so a null preference throws. When it is set, saved state is
    // dropped, the location is reloaded from preferences, stores are fetched again, and the flag
    // is cleared so the next restore takes the saved-info path.
    if (App.prefs.resetBackStack!!) {
      presenter.clearSavedInfo()
      presenter.setLocation(App.prefs.selectedPlace)
      presenter.getHomeNearbyStores()
      App.prefs.resetBackStack = false
    } else {
      presenter.getSavedInfo()
    }
  }

  override fun updateLocation(location: Place) {
    // The safe call skips the update when the synthetic view lookup finds no inflated layout.
    locationTitle?.text = location.addressToDisplayInToolbar()
  }

}
