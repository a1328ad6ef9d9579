/*
 * Shows one promotion and the list of stores offering it, both taken from navigation arguments.
 * onCreate parses the arguments into promo and stores, and onViewCreated later reads them to fill
 * the header, image, expiry label and store list, so parsing must come first. Tapping a store does
 * not navigate directly: the store goes to localViewModel, and navigation happens only when its
 * LiveData emits NavigateToStore. navigateToStore then records the store id in the activity-scoped
 * view model and opens the store screen.
 */
package com.cymevo.retail.home.grocery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.home.assortmentdetails.viewmodel.OnlineShoppingCheckInStoreViewModel
import com.cymevo.retail.home.grocery.adapter.AvailableStoresAdapter
import com.cymevo.retail.home.grocery.presenter.PromoDetailsPresenter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.Promotion
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.buildWithBaseLayoutManagerAndAnimator
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.getUserLanguage
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.toArrayList
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_promo_details.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PromoDetailsFragment :
    BaseFragment<PromoDetailsContract.View, PromoDetailsContract.Presenter>(),
    PromoDetailsContract.View {

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so the current store id set here
     * is shared with other screens of that activity.
     */
    private val sharedViewModel by sharedViewModel<MainActivityViewModel>()
    
    /**
     * Both fields are set in onCreate; they stay null when the fragment has no arguments bundle.
     */
    private var promo: Promotion? = null
    private var stores: ArrayList<OnlineShoppingStore>? = null

    /**
     * The lambda reads localViewModel only when a store is clicked, after construction, so
     * declaring localViewModel below this field is fine.
     */
    private val storeAdapter = AvailableStoresAdapter()
        .setItemListener { store ->
            localViewModel.checkIfCanOpenStore(store)
        }

    /**
     * Constructed directly rather than through a ViewModel provider, so this instance belongs to
     * this fragment object.
     */
    private val localViewModel = OnlineShoppingCheckInStoreViewModel()

    private fun navigateToStore(store: OnlineShoppingStore) {
        // The id goes into the shared view model and is also passed as a navigation argument, with
        // the simple order flow.
        sharedViewModel.setCurrentStoreId(store.id)
        val directions = PromoDetailsFragmentDirections.openStoreScreen(store.id, OrderFlow.SIMPLE_ORDER)
        findNavController().navigate(directions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromBundle throws IllegalArgumentException if the "stores" or "promotion" key is
        // missing, although both values may be null.
        arguments?.let { args ->
            val fragmentArgs = PromoDetailsFragmentArgs.fromBundle(args)
            // A null array stays null and is treated as an empty list in onViewCreated.
            stores = fragmentArgs.stores?.toArrayList()
            promo = fragmentArgs.promotion
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_promo_details, container, false)
    }

    private fun applyPromoToView(promo: Promotion?) {
        // A null promotion leaves every view at its layout defaults.
        promo?.let { promotion ->
            promoTitle.text = promotion.localize("title")
            promoDescription.text = promotion.localize("description")
            promotion.imageUrls?.let { imageUrls ->
                if (imageUrls.isNotEmpty()) {
                    // Arabic users get the first URL containing "_ar" and everyone else the first
                    // containing "_en". With no match, the first URL is used. For example, [a.png,
                    // b_en.png] gives b_en.png to an English user and a.png to an Arabic user.
                    val localImage = if (getUserLanguage().name == PreferredLocaleEnum.ar.name) {
                        promotion.imageUrls?.firstOrNull { it?.contains("_ar") == true }
                    } else {
                        promotion.imageUrls?.firstOrNull { it?.contains("_en") == true }
                    }

                    promoImage.loadImage(
                        link = localImage ?: promotion.imageUrls?.get(0),
                        placeholder = R.drawable.ic_offer_picture_placeholder
                    )
                } else {
                    // Both an empty list and a null list fall back to the placeholder image.
                    promoImage.setImageResource(R.drawable.ic_offer_picture_placeholder)
                }
            } ?: promoImage.setImageResource(R.drawable.ic_offer_picture_placeholder)

            // The end date is parsed with a UTC ISO-8601 millisecond pattern and shown as
            // abbreviated month, day and year in the device locale. With no end date the label is
            // hidden.
            promotion.endDate?.let { date ->
                promoExpiryDate.visible()
                promoExpiryDate.text = getString(
                    R.string.valid_till_text,
                    date.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .simpleUIFormat("MMM dd, yyyy", Locale.getDefault())
                )
            } ?: promoExpiryDate.gone()
        }
    }

    private fun initListeners() {
        app_bar_layout.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.COLLAPSED -> {
                    }
                    else -> {
                    }
                }
            }
        })

        val contactInfoFragmentToolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's navigation icon pops this fragment off the back stack instead of going
        // through the activity.
        contactInfoFragmentToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host is MainActivity and throws ClassCastException otherwise. The
        // title is blanked on the toolbar that becomes the support action bar.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = ""
        (activity as MainActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        initListeners()
        applyPromoToView(promo)
        promoStoresRV.buildWithBaseLayoutManagerAndAnimator {
            isNestedScrollingEnabled = true
            adapter = storeAdapter
        }
        // Null stores become an empty list, which also hides the "available at" label.
        populateStores(stores ?: arrayListOf())

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Only
        // NavigateToStore events are acted on.
        localViewModel.onlineShoppingNavigationLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is OnlineShoppingCheckInStoreViewModel.OnlineShoppingHomeNavigation.NavigateToStore -> {
                    navigateToStore(it.store)
                }
            }
        }
    }

    /**
     * An empty list hides the label, but a non-empty list never makes it visible again.
     */
    override fun populateStores(stores: List<OnlineShoppingStore>) {
        if (stores.isEmpty()) {
            tvAvailableAt.gone()
        }
        storeAdapter.setList(stores)
    }

    /**
     * Supplies the presenter instance that BaseFragment works with.
     */
    override fun initPresenter(): PromoDetailsContract.Presenter = PromoDetailsPresenter()
}
