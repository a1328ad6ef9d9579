/*
 * Shows the beauty-service cart for one salon and sends the user on to scheduling or back.
 * onCreate copies the navigation arguments into fields, and those fields must be set before the
 * view model is first touched in onViewCreated. onViewCreated then observes the view model: the
 * item list switches between the list and the empty state, the count/price stream toggles the
 * footer and sends analytics, and the goToCheckout and goBack events drive navigation. Every
 * leaving action (toolbar arrow, system back, add more, keep browsing, clear all) calls
 * syncCart(true), while scheduling calls syncCart(false), with login first if no user is stored.
 */
package com.cymevo.retail.home.beauty.cart.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.cart.adapter.BeautyCartAdapter
import com.cymevo.retail.home.beauty.cart.adapter.BeautyCartItemClickListener
import com.cymevo.retail.home.beauty.cart.viewmodel.BeautyCartViewModel
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.showTwoButtonDialogForBeauty
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BeautyCartFragment : BaseFragment2() {

    override val layoutId = R.layout.fragment_beauty_cart

    /**
     * Keeps -1 when the fragment has no arguments; it is passed both to the view model and to
     * checkout navigation.
     */
    private var locationId: Long = -1L

    private var assortmentId: Int = -1
    /**
     * Lazy, so parametersOf(locationId) is read on first access; that first access is in
     * onViewCreated, after onCreate has set locationId, and any earlier access would bind the view
     * model to -1.
     */
    private val cartViewModel by viewModel<BeautyCartViewModel> { parametersOf(locationId) }
    /**
     * Set to the latest price only while the quantity is above zero, so it keeps the previous
     * value when the cart empties.
     */
    private var totalPrice = 0.0
    /**
     * Non-null after the first inflation, which makes the toolbar menu inflate once per fragment
     * instance.
     */
    private var removeMenuItem: MenuItem? = null
    private var selectedSaloon: BeautyAvailableLocations? = null
    /**
     * Passed through cartViewModel.updateStaff when opening the appointment screen.
     */
    var allStaffs: Array<BeautyStaff> = arrayOf()
    /**
     * Latest list from selectedDishWithQuantity, handed to the appointment screen as an array.
     */
    private var availableProducts: List<BeautyCartViewDto> = listOf()

    private var serviceCompleteObject: List<ServicesWithHeader> = ArrayList()

    /**
     * Called only with a non-null salon; a null logo falls back to the placeholder drawable, and
     * it ends by hiding the modal progress.
     */
    private fun loadSaloonData(saloonData: BeautyAvailableLocations?) {
        val beautyInfo = requireView().findViewById<ConstraintLayout>(R.id.layoutBeautyInfo)
        beautyInfo.visible()
        val logo = requireView().findViewById<AppCompatImageView>(R.id.ivSaloonLogo)
        logo.loadCircleImage(link = saloonData?.logo, placeholder = R.drawable.ic_brand_logo_placeholder)
        val saloonName = requireView().findViewById<TextView>(R.id.tvSaloonName)
        saloonName.text = saloonData?.localize("name")
        val saloonAddress = requireView().findViewById<TextView>(R.id.tvSaloonAddress)
        saloonAddress.text = saloonData?.localize("address")

        hideModalProgress()
    }

    /**
     * An absent salon is reported with an empty name.
     */
    private fun sendCartViewedAnalytics(amount: Int) {
        AnalyticsHelper.sendBeautyCartViewed(
            selectedSaloon?.name ?: "",
            locationId,
            amount
        )
    }

    /**
     * The flag separates leaving actions (true) from scheduling (false); the resulting navigation
     * arrives through the goBack and goToCheckout observers.
     */
    private fun syncCart(isButtonClick: Boolean) {
        cartViewModel.syncCartItem(isButtonClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments all fields keep their defaults; a null staff array becomes an empty
        // one.
        arguments?.let {
            val safeArgs = BeautyCartFragmentArgs.fromBundle(it)
            locationId = safeArgs.locationId
            selectedSaloon = safeArgs.selectedSaloon
            assortmentId = safeArgs.assortmentId
            allStaffs = safeArgs.allStaffs ?: arrayOf()
            serviceCompleteObject= safeArgs.serviceParentData.toList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prevents a second inflation from adding duplicate menu items on the same toolbar.
        if (removeMenuItem == null) {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

            toolbar.inflateMenu(R.menu.beauty_cart_toolbar)
            removeMenuItem = toolbar.menu.findItem(R.id.action_remove_cart_all)
        }
        hideModalProgress()

        // The service headers are handed over before the swan-exclusive state and cart items are
        // requested.
        cartViewModel.setServiceParentData(serviceCompleteObject)
        cartViewModel.getSwanExclusive()
        cartViewModel.getCartItems()
        setupToolbar()
        setupRecyclerView()
        setupSwanExclusive()
        // With no salon the info block stays as laid out and the adapter gets no salon data.
        selectedSaloon?.let {
            loadSaloonData(it)
            cartAdapter.setSaloonData(it)
        }
        cartViewModel.selectedDishWithQuantity.observe(viewLifecycleOwner, { response ->
            availableProducts = response
            // A non-empty cart shows the list and salon info and hides the empty text and
            // keep-browsing button; an empty cart does the reverse.
            if (availableProducts.isNotEmpty()) {
                val bucketList = requireView().findViewById<RecyclerView>(R.id.bucketList)
                bucketList.visible()

                val beautyInfo = requireView().findViewById<ConstraintLayout>(R.id.layoutBeautyInfo)
                beautyInfo.visible()
                val textViewEmpty = requireView().findViewById<TextView>(R.id.textViewEmpty)
                textViewEmpty.gone()
                val kepBrowsing = requireView().findViewById<MaterialButton>(R.id.buttonKeepBrowsing)
                kepBrowsing.gone()
            } else {
                val bucketList = requireView().findViewById<RecyclerView>(R.id.bucketList)
                bucketList.gone()
                val textViewEmpty = requireView().findViewById<TextView>(R.id.textViewEmpty)
                textViewEmpty.visible()
                val kepBrowsing = requireView().findViewById<MaterialButton>(R.id.buttonKeepBrowsing)
                kepBrowsing.visible()

                val beautyInfo = requireView().findViewById<ConstraintLayout>(R.id.layoutBeautyInfo)
                beautyInfo.gone()
            }
            if (availableProducts.isNotEmpty()) {
                // The adapter reloads only when it is empty or the size differs; e.g. 3 shown and
                // 3 received with new quantities gives no reload, 3 shown and 2 received reloads,
                // and an empty response never clears the adapter.
                if (cartAdapter.list.isEmpty() || cartAdapter.list.size != availableProducts.size) {
                    cartAdapter.updateItems(availableProducts)
                }
            }
        })

        cartViewModel.cartItemCountAndPrice.observe(viewLifecycleOwner, { response ->
            if (response.quantity > 0) {
                val footerLayout = requireView().findViewById<LinearLayout>(R.id.layoutFooter)
                footerLayout.visible()
                val totalItem = requireView().findViewById<TextView>(R.id.tv_totalItems)
                val amount = response.quantity
                totalItem.text = resources.getQuantityString(R.plurals.services_count, amount, amount)
                totalPrice = response.price
            } else {
                val footerLayout = requireView().findViewById<LinearLayout>(R.id.layoutFooter)
                footerLayout.gone()
            }
            sendCartViewedAnalytics(response.quantity)
        })

        // The !! throws if selectedSaloon or its chain is null when checkout fires.
        cartViewModel.goToCheckout.observe(viewLifecycleOwner, { response ->
                    findNavController().navigate(BeautyCartFragmentDirections.openAppointmentFragment(
                locationId, assortmentId, selectedSaloon?.chain!!,  cartViewModel.updateStaff(allStaffs), availableProducts.toTypedArray(),selectedSaloon

            ))
        })

        // Only an explicit true navigates; false or null is ignored.
        cartViewModel.goBack.observe(viewLifecycleOwner, { response ->
            if (response == true) findNavController().navigateUp()
        })

        // setupSwanExclusive registers a second observer on this same LiveData, so both run on
        // each emission; this one also sets the adapter flag. A salon marked not applicable hides
        // the row and sets false; a stored value is mirrored to the switch; no stored value leaves
        // the switch alone and sets the adapter to true.
        cartViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner, { swanExclusiveFromLocalDb ->
            if (selectedSaloon?.isSwanExclusiveApplicable == false) {
                val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)

                switchSwanExclusive.gone()
                cartAdapter.swanExclusive = false
            } else {
                val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)

                switchSwanExclusive.visible()
                if (swanExclusiveFromLocalDb != null) {
                    cartAdapter.swanExclusive = swanExclusiveFromLocalDb
                    val switch = requireView().findViewById<SwitchCompat>(R.id.switch_swan)
                    // Setting isChecked to a different state fires the change listener from
                    // setupSwanExclusive, which writes the value back through setSwanExclusive.
                    switch.isChecked = swanExclusiveFromLocalDb
                } else {

                    val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)
                    switchSwanExclusive.visible()
                    cartAdapter.swanExclusive = true
                }
            }
            // Runs on every emission so rows redraw with the current swanExclusive flag.
            cartAdapter.notifyDataSetChanged()
        })

        val addMoreLayout = requireView().findViewById<LinearLayout>(R.id.layoutAddMore)

        addMoreLayout.setOnClickListener { syncCart(isButtonClick = true) }
        // System back goes through the same cart sync instead of popping directly.
        setOnSystemBackPressListener {
            syncCart(isButtonClick = true)
        }

        val buttonKeepBrowsing= requireView().findViewById<MaterialButton>(R.id.buttonKeepBrowsing)
        buttonKeepBrowsing.setOnClickListener {
            syncCart(isButtonClick = true)
        }
        val btnSchedule= requireView().findViewById<MaterialButton>(R.id.btnSchedule)
        btnSchedule.setOnClickListener {

            // A missing userInfo sends the user to login first; the callback pops back to this
            // cart (keeping it on the stack) and then syncs for scheduling.
            if (App.prefs.userInfo == null) {
                findNavController().navigate(BeautyCartFragmentDirections.openLoginFlow(LoginTypeFlow.BEAUTY_BOOKING))
                // Return to the cart and continue scheduling once the login succeeds
                (requireActivity() as MainActivity).setOnLoginSuccessfulCallback {
                    findNavController().popBackStack(R.id.beautyCartFragment, false)

                    syncCart(false)
                }
            } else syncCart(isButtonClick = false)
        }
    }

    private fun setupRecyclerView() {
        val bucketList= requireView().findViewById<RecyclerView>(R.id.bucketList)

        bucketList.apply {
            // The count check keeps repeated calls on the same view from stacking spacing
            // decorations.
            if (itemDecorationCount == 0) addItemDecoration(
                LinearSpacingItemDecoration(
                    10,
                    LinearSpacingItemDecoration.Orientation.VERTICAL
                )
            )
            adapter = cartAdapter
        }
    }

    private fun setupSwanExclusive() {
        // Uses == true, so a null salon hides the row here, whereas the observers test == false
        // and would show it.
        if (selectedSaloon?.isSwanExclusiveApplicable == true) {
            val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)
            switchSwanExclusive.visible()
        } else {
            val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)
            switchSwanExclusive.gone()
        }
        cartViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner, { swanExclusiveFromLocalDb ->
            if (selectedSaloon?.isSwanExclusiveApplicable == false) {
                val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)

                switchSwanExclusive.gone()
            } else {
                val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)

                switchSwanExclusive.visible()
                if (swanExclusiveFromLocalDb != null) {
                    val switch = requireView().findViewById<SwitchCompat>(R.id.switch_swan)
                    switch.isChecked = swanExclusiveFromLocalDb
                } else {
                    val switchSwanExclusive= requireView().findViewById<View>(R.id.layout_swan_exclusive)
                    switchSwanExclusive.visible()
                }
            }
        })
        val swan= requireView().findViewById<SwitchCompat>(R.id.switch_swan)
        // Every user toggle is pushed to the view model, and the observers feed the stored value
        // back into the switch.
        swan.setOnCheckedChangeListener { _, isChecked ->
            cartViewModel.setSwanExclusive(isChecked)

        }
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        // The navigation arrow syncs with isButtonClick true, the same as system back.
        toolbar.setNavigationOnClickListener { syncCart(isButtonClick = true) }

        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Clearing happens only on the dialog's positive button: items are marked removed
                // first, then the cart is synced; returning true marks the menu click as handled.
                R.id.action_remove_cart_all -> {
                    activity?.let { dialogActivity ->
                        dialogActivity.showTwoButtonDialogForBeauty(
                            getString(R.string.beautyclear_cart_title),
                            getString(R.string.beauty_clear_cart_subtitle).toSpannableString(),
                            secondaryButtonText = getString(R.string.cancel),
                            primaryButtonText = getString(R.string.yes_remove_all),
                            promoImageRes = R.drawable.ic_swan_clear_beauty,
                            dialogListener = DialogClickListener(onPositiveClicked = {
                                cartViewModel.setAllItemsRemoved()
                                syncCart(isButtonClick = true)
                            })
                        )
                    }
                    true
                }
                else -> false
            }
        }
    }


    /**
     * Built when the fragment is constructed; the callbacks only reach cartViewModel when an item
     * event happens, by which time the view model's parameters are set.
     */
    private var cartAdapter: BeautyCartAdapter = BeautyCartAdapter(object : BeautyCartItemClickListener{
            override fun onItemRemoved(item: BeautyCartViewDto, quantity: BigDecimal) {
                // Removal passes only the item; the quantity argument is not forwarded.
                cartViewModel.setItemRemoved(item)
            }

            override fun onNumberChanged(item: BeautyCartViewDto, quantity: BigDecimal) {
                // toInt drops any fraction, e.g. 2.7 becomes 2.
                cartViewModel.setItemCount(item , quantity.toInt())

            }

        override fun onItemClicked(item: BeautyCartViewDto) {
        }

    })
}
