/*
 * Shows one cleaning service from a chosen venue, lets the user pick a schedule option and service
 * options, and adds the result to the cart. onCreate copies the navigation arguments into
 * selectedSaloon, selectedService, locationId and staffCount, which onViewCreated and all later
 * handlers read. Adapter clicks go to CleaningServiceViewModel, whose updatedService and
 * discountedValue LiveData redraw the price footer. Cart data from VenueDetailViewModel restores
 * earlier choices, and the footer button builds a ServicesFromCart, stores it and then navigates
 * once goTAppointmentScreen turns true.
 */
package com.cymevo.retail.home.cleaning_service

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.cart.fragment.BeautyCartFragmentDirections
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.ScheduleOptions
import com.cymevo.retail.home.beauty.model.ServiceOptions
import com.cymevo.retail.home.beauty.model.ServicesFromCart
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import com.cymevo.retail.home.cleaning_service.adapter.ScheduleOptionsAdapter
import com.cymevo.retail.home.cleaning_service.adapter.ServiceOptionsAdapter
import com.cymevo.retail.home.cleaning_service.viewmodel.CleaningServiceViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.doOnApplyWindowInsets
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.showAlertDialog
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.fragment_cleaning_service.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class CleaningServiceFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_cleaning_service

    /**
     * Koin's sharedViewModel ties this instance to the host activity, so its selections and prices
     * are shared with other fragments using the same view model.
     */
    private val cleaningServiceViewModel: CleaningServiceViewModel by sharedViewModel ()

    /**
     * -1 means no venue; onCreate replaces it with the venue id when one is passed.
     */
    private var locationId : Long = -1
    private val args : CleaningServiceFragmentArgs by navArgs()

    /**
     * The delegate is lazy, so parametersOf(locationId) is evaluated on first access in
     * onViewCreated, after onCreate has set locationId.
     */
    private val detailsViewModel: VenueDetailViewModel by sharedViewModel(parameters = { parametersOf(locationId) })

    private var selectedSaloon : BeautyAvailableLocations? = null
    private var selectedService : ServicesWithHeader? = null

    /**
     * Upper bound for staff service options; setupRecyclerView lowers any larger maxValue to it.
     */
    private var staffCount = 0

    /**
     * A tap on a schedule option goes to setScheduleOption, which updates the selection, discount
     * and footer.
     */
    private val scheduleOptionsAdapter: ScheduleOptionsAdapter =
        ScheduleOptionsAdapter().setItemListener{
            setScheduleOption(it)
        }

    /**
     * All three callbacks only recompute the price from the changed ServiceOptions item; the
     * selected flag and the quantity arguments are not passed on.
     */
    private var serviceAdapter = ServiceOptionsAdapter(object : ServiceOptionsAdapter.ServiceOptionsClickListener{
        override fun buttonBooleanClicked(item: ServiceOptions, selected: Boolean) {
            item.let {
                cleaningServiceViewModel.calculateServicePrice(item)
            }
        }

        override fun buttonMinusClicked(item: ServiceOptions, quantity: Long) {
            item.let {
                cleaningServiceViewModel.calculateServicePrice(item)
            }
        }

        override fun buttonPlusClicked(item: ServiceOptions, quantity: Long) {
            item.let {
                cleaningServiceViewModel.calculateServicePrice(item)
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read here rather than in onViewCreated so locationId is ready before
        // detailsViewModel is created.
        arguments?.let {
            val args = CleaningServiceFragmentArgs.fromBundle(it)
            selectedSaloon = args.selectedSaloon
            selectedService = args.serviceParentData
            // A missing venue or venue id leaves locationId at -1.
            locationId = selectedSaloon?.id ?: -1L
            staffCount = args.staffCount
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model gets the venue and service before the lists and observers below use it.
        cleaningServiceViewModel.initialiseData(
            selectedSaloon,
            selectedService
        )

        setupInsets()

        setupToolbar()

        setupRecyclerView()

        initData()

        loadBannerImage()

        cleaningServiceViewModel.updatedService.observe(viewLifecycleOwner, {
            updateFooter()
        })

        // When the discounted total differs from actualPrice, both amounts are shown. For example,
        // actualPrice 200.0 and value 180.0 show 200.00 struck through and 180.00 as the total.
        // When they are equal, the total shows services.price instead of the observed value.
        cleaningServiceViewModel.discountedValue.observe(viewLifecycleOwner, { value ->

            layout_footer.visible()
            tv_serviceCount.gone()

            if (value != selectedService?.services?.actualPrice) {
                tvTotalWothoutDiscount.visible()
                tvTotalWothoutDiscount.paintFlags =
                    tvTotalWothoutDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvTotalWothoutDiscount.text = resources.getString(
                    R.string.aed_placeholder,
                    selectedService?.services?.actualPrice?.formatTwoDigits()?.localizeArabicNumbers()
                )
                tvTotalWithDiscount.text = resources.getString(
                    R.string.aed_placeholder,
                    (value.formatTwoDigits()).localizeArabicNumbers()
                )
            } else {
                tvTotalWothoutDiscount.gone()
                tvTotalWithDiscount.text = resources.getString(
                    R.string.aed_placeholder,
                    selectedService?.services?.let { it.price.formatTwoDigits() }?.localizeArabicNumbers()
                )
            }
        })

        // chainId uses !!, so selectedSaloon and its chain must be non-null when this fires.
        detailsViewModel.goTAppointmentScreen.observe(viewLifecycleOwner, {
            if(it== true){
                val action = BeautyCartFragmentDirections.openAppointmentFragment(
                    locationId = locationId,
                    assortmentId = args.assortmentId,
                    chainId = selectedSaloon?.chain!!,
                    allStaffs = arrayOf(),
                    selectedCart = detailsViewModel.getCartObject().toTypedArray(),
                    selectedSaloon = selectedSaloon
                )
                findNavController().navigate(action)
            }
        })

        // Restores the screen from the cleaning cart. A non-empty cart restores the stored options
        // and schedule; an empty cart clears every schedule selection.
        detailsViewModel.servicesForCleaningFromCart.observe(viewLifecycleOwner, Observer {

            if(it.isNotEmpty()){
                val servicesFromCart = it.first()
                // Cart data is put back on screen only when the first cart entry belongs to the
                // service shown here.
                if (!selectedService?.services?.id.equals(servicesFromCart.service?.serviceId)) return@Observer
                it.firstOrNull()?.service?.serviceOptions?.let { serviceOptions ->
                    serviceAdapter.setList(serviceOptions)
                }

                // Only the schedule option whose _id matches the cart's scheduleOptionId stays
                // selected. Its days are rebuilt from scheduleMultipleTimesAWeek only when empty,
                // so days already picked on screen are kept.
                selectedSaloon?.scheduleOptions?.forEach { scheduleOptions ->
                    scheduleOptions.isSelected = false
                    if (scheduleOptions._id == servicesFromCart.service?.scheduleOptionId) {
                        scheduleOptions.isSelected = true
                        if (scheduleOptions.selectedDays.isNullOrEmpty()) {
                            scheduleOptions.selectedDays = cleaningServiceViewModel.convertSelectedDays(servicesFromCart.service!!.scheduleMultipleTimesAWeek)
                        }
                    }
                }

                selectedSaloon?.scheduleOptions?.let { scheduleOptions ->
                    scheduleOptionsAdapter.setList(scheduleOptions)
                }

                // The cart's base price is used, falling back to 0.0, so the total matches the
                // restored options and schedule.
                it.firstOrNull()?.service?.serviceOptions?.let { serviceOptions ->
                    cleaningServiceViewModel.updateServiceOptionsFromCart(serviceOptions)
                    cleaningServiceViewModel.updatePrice(
                       it.firstOrNull()?.service?.price ?: 0.0,
                        serviceOptions.toList(),
                        selectedSaloon?.scheduleOptions
                    )
                }
            }else{
                // Clears both the flag and the days, so updateFooter finds nothing selected and
                // keeps the footer hidden.
                selectedSaloon?.scheduleOptions?.forEach { scheduleOptions ->
                    scheduleOptions.isSelected = false
                    scheduleOptions.selectedDays = arrayListOf()
                }
                selectedSaloon?.scheduleOptions?.let { scheduleOptions ->
                    scheduleOptionsAdapter.setList(scheduleOptions)
                }
                scheduleOptionsAdapter.notifyDataSetChanged()
                // Service options are reset in the view model, since the cart holds nothing to
                // restore them from.
                cleaningServiceViewModel.setupInitialServiceOptions()
            }
        })

        text_with_button_button.setOnClickListener {
             // Missing amounts count as 0.0. For example, minBookingAmount 150.0 and total 120.0
             // fail the check, and the dialog asks for 30.00 more.
             if ((selectedSaloon?.minBookingAmount ?: 0.0) <= (selectedService?.services?.totalPriceForScheduleOptionsServiceOptions ?: 0.0)) {
                 // With no signed-in user the login flow opens first, and the activity callback
                 // runs the cart update after a successful login.
                 if (App.prefs.userInfo == null) {
                     val action = CleaningServiceFragmentDirections.openLoginFlow(LoginTypeFlow.BEAUTY_BOOKING)
                     findNavController().navigate(action)

                     val callback = (requireActivity() as MainActivity)
                     callback.setOnLoginSuccessfulCallback {
                         callAddUpdateRemove()
                     }
                 } else {
                     callAddUpdateRemove()
                 }
             } else {
                 val amountToBeSpent =  (selectedSaloon?.minBookingAmount ?: 0.0) - (selectedService?.services?.totalPriceForScheduleOptionsServiceOptions ?: 0.0)
                 requireActivity().showAlertDialog(
                     resources.getString(R.string.beauty_min_cart_error , amountToBeSpent.formatTwoDigits()),
                     null,
                     primaryButtonText = getString(R.string.add_more_items),
                     promoImageRes = R.drawable.ic_add_more,
                     cancelable = true,
                     listener = DialogClickListener({ })
                 )
             }


        }

    }

    /**
     * Builds a cart entry with quantity 1 from the current service. If the cart already holds an
     * entry for this service, that entry's id, serviceId and serviceOptions are reused and the
     * rest comes from the current service. Either way, onCleaningServiceCartClicked then gets
     * locationId.
     */
    fun callAddUpdateRemove(){
        val cart: ServicesFromCart = ServicesFromCart(
            id = selectedService?.services?.id,
            serviceId = selectedService?.services?.id,
            price = selectedService?.services?.price,
            duration = selectedService?.services?.duration,
            quantity = 1,
            active = selectedService?.services?.active,
            pricingType = selectedService?.services?.pricingType,
            imageUrl = selectedService?.services?.genderWiseImageUrls,
            allStaff = selectedService?.services?.allStaff,
            name = selectedService?.services?.name,
            nameLocalized = selectedService?.services?.nameLocalized,
            staff = selectedService?.services?.staff ?: emptyList(),
            exclusivePrice = selectedService?.services?.exclusivePrice,
            promoLables = selectedService?.services?.promoLables,
            exclusivePromoLables = selectedService?.services?.exclusivePromoLables,
            serviceOptions = selectedService?.services?.serviceOptions,
        )
        // A null result means the service is not in the cart yet, so the run branch stores the new
        // entry, whose id and serviceId are both the service id.
        detailsViewModel.getLastServiceWithQuantity(selectedService?.services?.id)?.let {
            val cartA: ServicesFromCart = ServicesFromCart(
                id = it.service?.id,
                serviceId = it.service?.serviceId,
                price = selectedService?.services?.price,
                duration = selectedService?.services?.duration,
                quantity = 1,
                active = selectedService?.services?.active,
                pricingType = selectedService?.services?.pricingType,
                imageUrl = selectedService?.services?.genderWiseImageUrls,
                allStaff = selectedService?.services?.allStaff,
                name = selectedService?.services?.name,
                nameLocalized = selectedService?.services?.nameLocalized,
                staff = selectedService?.services?.staff ?: emptyList(),
                exclusivePrice = selectedService?.services?.exclusivePrice,
                promoLables = selectedService?.services?.promoLables,
                exclusivePromoLables = selectedService?.services?.exclusivePromoLables,
                serviceOptions = it.service?.serviceOptions,
            )
            detailsViewModel.setServiceInfoForCleaningService(cartA, 1)
        } ?: run {
            detailsViewModel.setServiceInfoForCleaningService(cart, 1)
        }
        detailsViewModel.onCleaningServiceCartClicked(locationId)
    }

    private fun setupInsets() {
        // The root takes the insets as padding, while the toolbar takes them as margins.
        cleaningDetailsRoot.doOnApplyWindowInsets { view, _, padding ->
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        }
        toolbar?.doOnApplyWindowInsets { view, _, padding ->
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(padding.left,padding.top,padding.right,padding.bottom)
            view.layoutParams = lp
        }
    }

    /**
     * The footer stays hidden unless some selected schedule option is single-select, or is
     * multi-select with at least two days. For example, a selected multi-select option with one
     * day keeps it hidden. A null isMultiSelect counts as multi-select.
     */
    private fun updateFooter() {
        layout_footer.gone()
        if(
            selectedSaloon?.scheduleOptions?.isNullOrEmpty() == false &&
            (selectedSaloon?.scheduleOptions?.any { it.isSelected && (it.isMultiSelect == false || (it.selectedDays?.size ?: 0) >= 2) } == true)
        ) {

            layout_footer.visible()

            text_with_button_button.enable()
            text_with_button_button.setBackgroundTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.P300
                )
            )

            // The total here is the combined schedule and option price held on the service object,
            // not the discountedValue from the view model.
            tvTotalWithDiscount.text = resources.getString(
                R.string.aed_placeholder,
                selectedService?.services?.totalPriceForScheduleOptionsServiceOptions?.formatTwoDigits()?.localizeArabicNumbers()
            )

        }
    }

    private fun setupRecyclerView() {
        rv_schedule_options.apply {
            // The count check adds the spacing decoration only once, so spacing does not stack
            // when the view is set up again.
            if (itemDecorationCount ==  0) addItemDecoration(LinearSpacingItemDecoration(10,
                LinearSpacingItemDecoration.Orientation.VERTICAL))
            adapter = scheduleOptionsAdapter
            // A null selectedDays becomes an empty list, so the adapter and updateFooter always
            // read a list.
            selectedSaloon?.scheduleOptions?.onEach {
                if (it.selectedDays == null) {
                    it.selectedDays =  arrayListOf()
                }
            }?.let {
                scheduleOptionsAdapter.setList(it)
            }
        }

        rv_service_options.apply {
            if (itemDecorationCount ==  0) addItemDecoration(LinearSpacingItemDecoration(10,
                LinearSpacingItemDecoration.Orientation.VERTICAL))
            adapter = serviceAdapter
            // This changes the shared option objects. For example, maxValue 5 with staffCount 3
            // becomes 3, while a null maxValue counts as 0 and is left alone.
            selectedService?.services?.serviceOptions?.forEach {
                if(it.isStaff == true){
                    if((it.maxValue ?: 0L) > staffCount){
                        it.maxValue = staffCount.toLong()
                    }
                }
            }
            selectedService?.services?.serviceOptions?.let{ serviceOptions ->
                serviceAdapter.setList(serviceOptions)
            }
        }

    }

    private fun setupToolbar() {
        toolbar_title.text = selectedSaloon?.localize("name")
        toolbar.setNavigationOnClickListener {
            goBack()
        }
    }

    private fun goBack() {
        findNavController().navigateUp()
    }

    /**
     * Gives selectedSaloon an empty list when it has none, so the later steps work on a non-null
     * list.
     */
    private fun setScheduleOption(scheduleOption: ScheduleOptions) {
        if(selectedSaloon?.scheduleOptions == null){
            selectedSaloon?.scheduleOptions = emptyList()
        }
        val listSO = selectedSaloon?.scheduleOptions
        val oldSO = listSO?.firstOrNull { it.isSelected ?: false }
        val newSO = scheduleOption

        if (listSO != null) {
            if (oldSO != null) {
                // Switching to a different option clears the days of every other option, so days
                // never carry over between options.
                if (oldSO._id != newSO._id) {
                    listSO.forEach { if (it._id != newSO._id) it.selectedDays = arrayListOf() }
                }
            }
        }
        listSO?.forEach { it.isSelected = false }
        // The new flag is the negation of newSO.isSelected, read after the reset loop. When newSO
        // is one of the list's own objects, that reading is false, so the entry ends up selected.
        listSO?.firstOrNull { it._id == newSO._id }?.isSelected = !(newSO.isSelected)
        if (listSO != null) {
            scheduleOptionsAdapter.setList(listSO)
        }
        scheduleOptionsAdapter.notifyDataSetChanged()

        // The discount is stored and applied only when the option has one. An option without a
        // discount leaves the previous percentage in the view model.
        newSO.discountPercent?.let { discountPercent ->
            cleaningServiceViewModel.setSelectedDiscountPercent(
                discountPercent
            )
            cleaningServiceViewModel.calculatePercentage(
                discountPercent
            )
        }

        updateFooter()
    }

    private fun initData() {
        tv_service_name.text = selectedService?.services?.localize("name")
        // The hourly price is formatted without decimals and with localized digits.
        tv_service_price.text = context?.getString(R.string.money_aed_perHr,
            formatNumber(selectedService?.services?.price,hidePoint = true).localizeArabicNumbers()
        )
        tv_service_desc.text = selectedService?.services?.localize("description")
        text_with_button_button.text = getString(R.string.venue_selected_services_schedule)

        layout_footer.gone()

        // A null or zero rating hides both rating views.
        if ((selectedService?.services?.averageRating ?: 0.0) > 0)
        {
            layout_rating.visible()
            rating_value.visible()
            rating_value.text = selectedService?.services?.averageRating.formatNumberOneDigit()
        }
        else
        {
            layout_rating.gone()
            rating_value.gone()
        }

    }

    private fun loadBannerImage() {
        //Load Image :
        if (selectedService?.genders != null)
        {
            iv_service_image.visible()
            val genderWiseImages = selectedService?.services?.genderWiseImageUrls
            val imageMen = GenderCategoriesEnum.men.name
            val selectedGender = App.prefs.selectedGender
            if (selectedService?.genders!!.size > 1) {
                if (loadIfPresent(iv_service_image, genderWiseImages?.men_women)) return
                val url = if (selectedGender == imageMen) genderWiseImages?.men else genderWiseImages?.women
                if (loadIfPresent(iv_service_image, url)) return
                iv_service_image.gone()
            }
            else{
                selectedService?.services?.genders?.let {
                    if (it.contains(GenderCategoriesEnum.men.name)) {
                        //Try Loading Men -> Women
                        if (loadIfPresent(iv_service_image, genderWiseImages?.men)) return
                        if (loadIfPresent(iv_service_image, genderWiseImages?.women)) return
                        iv_service_image.gone()
                    }
                    else if (it.contains(GenderCategoriesEnum.women.name)) {
                        //Try Loading Women -> Men ....
                        if (loadIfPresent(iv_service_image, genderWiseImages?.women)) return
                        // After the women image, this tries the men image.
                        if (loadIfPresent(iv_service_image, genderWiseImages?.men)) return
                        iv_service_image.gone()
                    }
                }

            }
        }
    }


    /**
     * Returns whether a load was started, which lets the banner code try its fallbacks in order
     * and stop at the first non-blank URL.
     */
    private fun loadIfPresent(view: AppCompatImageView, url: String?): Boolean{
        return if(!url.isNullOrBlank()) {
            loadServiceImage(view, url)
            true
        } else false
    }

    /**
     * The image always goes into iv_service_image. The passed view supplies only the context for
     * the corner radius dimension.
     */
    private fun loadServiceImage(view: View, url: String)
    {
        iv_service_image.visible()
        iv_service_image.loadImageWithRoundedCorners(
            link = url,
            placeholder = R.drawable.ic_store_picture_placeholder,
            cornersType = RoundedCornersTransformation.CornerType.ALL,
            cornersRadius = view.context.resources.getDimension(R.dimen.xs),
        )

    }


}
