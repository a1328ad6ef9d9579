/*
 * Shows the services of one in-salon category and lets the user narrow them by search text, a
 * location-type tag row, a swan switch and the shared sort and filter dialogs. The nav arguments
 * build the category view model, while the activity-shared home view model holds the filters and
 * known locations used by every load. Each new filter value clears the results, shows the loading
 * skeleton, writes the filters back to the shared model and reloads with the current switch state.
 * The services observer then hides the skeleton and fills either the list or the empty-state
 * message. Tapping a service resolves its location and opens the salon details.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories.details

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.home.insalon.InSalonHomeFragmentDirections
import com.cymevo.retail.home.beauty.home.insalon.categories.viewModel.CategoriesViewModel
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.BeautyFilterOptions
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.LocationTypeEnum
import com.cymevo.retail.home.beauty.model.SelectedBeautyFilters
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible
import com.facebook.shimmer.ShimmerFrameLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Depends on both view models: the category one owns the service list, search and location type,
 * and the shared home one owns filters, assortment id and available locations.
 */
class CategoryDetailsFragment : BaseFragment2() {

    /**
     * Read lazily from the fragment arguments; the view model factory below needs it, so arguments
     * must be set before the view model is first touched.
     */
    private val args: CategoryDetailsFragmentArgs by navArgs()
    /**
     * Obtained through Koin's sharedViewModel, so it is the activity-scoped instance that the home
     * screen and the sort and filter dialogs also use.
     */
    private val inSalonHomeViewModel: InSalonHomeViewModel by sharedViewModel()

    /**
     * Created on first access, which happens in onViewCreated, with the selected category and
     * available locations from the arguments passed as Koin parameters.
     */
    private val viewModel: CategoriesViewModel by viewModel {
        parametersOf(args.selectedCategory, args.availableLocations)
    }

    /**
     * Every clicked item is cast to Services, so the adapter must only deliver Services. The
     * service's location id is converted to Long and matched against the shared available
     * locations. Navigation happens only when a match is found, so a null location list or an
     * unknown id makes the tap do nothing.
     */
    private val servicesAdapter = CategoryDetailsAdapter().setItemListener {
            it as Services

            // Null until the shared model has loaded its locations, and the safe call below then
            // skips navigation.
            val availableLocations = inSalonHomeViewModel.beautyAvailableLocations.value
            val foundLocation = availableLocations?.find { location ->
                location.id == it.location?.id?.toLong()
            }

            foundLocation?.let { location ->

                val action = InSalonHomeFragmentDirections.goToSaloonDetails(
                    it.id ?: it.bundleId,
                    it.category,
                    location.id,
                    inSalonHomeViewModel.assortmentId,
                    location
                )
                findNavController().navigate(action)
            }
    }

    /**
     * Assigned only in onCreate when arguments exist; onViewCreated reads it for the title, which
     * would throw if it was never set.
     */
    private lateinit var selectedCategory: CategoriesAndSubCategoriesWithHeader

    override val layoutId = R.layout.fragment_category_in_salon_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Holds the same value as args.selectedCategory, decoded straight from the bundle.
            selectedCategory = CategoryDetailsFragmentArgs.fromBundle(it).selectedCategory
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the change listener is attached further down, so this does not trigger
        // manageSwanSwitchUpdates and does not cause a load by itself.
        view.findViewById<SwitchCompat>(R.id.switch_swan).isChecked = true

        setupSearch()

        view.findViewById<Toolbar>(R.id.beauty_toolbar).setNavigationOnClickListener {
            onGoBack()
        }
        // The toolbar title comes from localize("name") on the sub-categories. The empty-state
        // message below reads this title back.
        view.findViewById<TextView>(R.id.toolbar_title).text = selectedCategory.subCategories?.localize("name")

        // The adapter is a fragment field and can outlive the view, so the skeleton is shown only
        // when it has no items yet.
        setupRecyclerView()

        // A null emission is ignored and leaves the skeleton visible; any non-null list, even an
        // empty one, ends the loading state.
        viewModel.services.observe(viewLifecycleOwner) { services ->
            services?.let {
                hideLoading()
                if (services.isNotEmpty()) {
                    view.findViewById<RecyclerView>(R.id.rvSalons).visible()
                    view.findViewById<LinearLayout>(R.id.llNoSalonsFound).gone()
                    view.findViewById<TextView>(R.id.noResultsMessage).gone()
                    servicesAdapter.setList(services)
                } else {

                    // The message needs a Context, so without one only the list is hidden. With
                    // the title "Hair", currentWord becomes "\"Hair\"", including the quote marks,
                    // and is inserted into the string resource.
                    context?.let { ctx ->
                        val currentWord = "\"${view.findViewById<TextView>(R.id.toolbar_title).text}\""
                        val baseText = ctx.resources.getString(R.string.in_salon_ensure_location, currentWord)
                        view.findViewById<TextView>(R.id.tvNoSalonsText).text = baseText
                        view.findViewById<LinearLayout>(R.id.llNoSalonsFound).visible()
                    }

                    view.findViewById<RecyclerView>(R.id.rvSalons).gone()
                }
            }
        }


        // Each of the four known values selects its own tag and unselects the other three, so
        // exactly one tag is highlighted. Any other value leaves the tags as they were.
        viewModel.currentLocationType.observe(viewLifecycleOwner) { locationType ->
            context?.let { ctx->
                when (locationType) {

                    LocationTypeEnum.VALUE.locationType -> {

                        setSelectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagValue),
                            tvView = requireView().findViewById(R.id.tvTagValue),
                            ivView = requireView().findViewById(R.id.iconTagValue),
                        )


                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagAll),
                            tvView = requireView().findViewById(R.id.tvTagAll),
                            ivView = requireView().findViewById(R.id.iconTagAll),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagPremium),
                            tvView = requireView().findViewById(R.id.tvTagPremium),
                            ivView = requireView().findViewById(R.id.iconTagPremium),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagLuxury),
                            tvView = requireView().findViewById(R.id.tvTagLuxury),
                            ivView = requireView().findViewById(R.id.iconTagLuxury),
                        )
                    }
                    LocationTypeEnum.PREMIUM.locationType -> {

                        setSelectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagPremium),
                            tvView = requireView().findViewById(R.id.tvTagPremium),
                            ivView = requireView().findViewById(R.id.iconTagPremium),
                        )


                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagAll),
                            tvView = requireView().findViewById(R.id.tvTagAll),
                            ivView = requireView().findViewById(R.id.iconTagAll),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagValue),
                            tvView = requireView().findViewById(R.id.tvTagValue),
                            ivView = requireView().findViewById(R.id.iconTagValue),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagLuxury),
                            tvView = requireView().findViewById(R.id.tvTagLuxury),
                            ivView = requireView().findViewById(R.id.iconTagLuxury),
                        )

                    }
                    LocationTypeEnum.LUXURY.locationType -> {

                        setSelectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagLuxury),
                            tvView = requireView().findViewById(R.id.tvTagLuxury),
                            ivView = requireView().findViewById(R.id.iconTagLuxury),
                        )

                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagAll),
                            tvView = requireView().findViewById(R.id.tvTagAll),
                            ivView = requireView().findViewById(R.id.iconTagAll),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagValue),
                            tvView = requireView().findViewById(R.id.tvTagValue),
                            ivView = requireView().findViewById(R.id.iconTagValue),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagPremium),
                            tvView = requireView().findViewById(R.id.tvTagPremium),
                            ivView = requireView().findViewById(R.id.iconTagPremium),
                        )

                    }
                    LocationTypeEnum.ALL.locationType -> {

                        setSelectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagAll),
                            tvView = requireView().findViewById(R.id.tvTagAll),
                            ivView = requireView().findViewById(R.id.iconTagAll),
                        )

                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagValue),
                            tvView = requireView().findViewById(R.id.tvTagValue),
                            ivView = requireView().findViewById(R.id.iconTagValue),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagPremium),
                            tvView = requireView().findViewById(R.id.tvTagPremium),
                            ivView = requireView().findViewById(R.id.iconTagPremium),
                        )
                        setUnselectedTag(
                            ctx = ctx,
                            llView = requireView().findViewById(R.id.tagLuxury),
                            tvView = requireView().findViewById(R.id.tvTagLuxury),
                            ivView = requireView().findViewById(R.id.iconTagLuxury),
                        )

                    }
                }
            }

        }

        // Tag clicks only update the view model; the highlighting is applied when
        // currentLocationType emits to the observer above.
        view.findViewById<LinearLayout>(R.id.tagAll).setOnClickListener {
            viewModel.updateCurrentLocationType(LocationTypeEnum.ALL.locationType)
        }

        view.findViewById<LinearLayout>(R.id.tagLuxury).setOnClickListener {
            viewModel.updateCurrentLocationType(LocationTypeEnum.LUXURY.locationType)
        }

        view.findViewById<LinearLayout>(R.id.tagPremium).setOnClickListener {
            viewModel.updateCurrentLocationType(LocationTypeEnum.PREMIUM.locationType)
        }

        view.findViewById<LinearLayout>(R.id.tagValue).setOnClickListener {
            viewModel.updateCurrentLocationType(LocationTypeEnum.VALUE.locationType)
        }

        // Each toggle reloads with the new switch value and passes it to the adapter.
        view.findViewById<SwitchCompat>(R.id.switch_swan).setOnCheckedChangeListener { _, isChecked ->
            manageSwanSwitchUpdates(isChecked)
        }

        // The order matters: the badge is refreshed, the old results are hidden behind the
        // skeleton, the filters are stored back in the shared model, and only then is the load
        // started so it reads the updated currentFilters. If the shared filters already hold a
        // value when this observer is registered, the block runs straight away and performs the
        // first load.
        inSalonHomeViewModel.selectedFilters.observe(viewLifecycleOwner) { filters ->
            setSelectedSortFilter(filters)
            updateUI()
            inSalonHomeViewModel.updateFilters(filters)
            loadServices(requireView().findViewById<SwitchCompat>(R.id.switch_swan).isChecked)
        }

        // The sort and filter dialogs get the shared assortment id. Their choices come back
        // through selectedFilters, which triggers the observer above.
        view.findViewById<View>(R.id.layout_filter_categories).findViewById<LinearLayout>(R.id.sortByLayout).setOnClickListener {
            findNavController().navigate(
                CategoryDetailsFragmentDirections.openSortDialog(
                    inSalonHomeViewModel.assortmentId
                )
            )
        }

        view.findViewById<View>(R.id.layout_filter_categories).findViewById<LinearLayout>(R.id.filterLayout).setOnClickListener {
            findNavController().navigate(
                CategoryDetailsFragmentDirections.openFilterDialog(
                    inSalonHomeViewModel.assortmentId
                )
            )
        }

        // The system back button and the toolbar arrow both go through onGoBack, so both reset the
        // shared filters.
        setOnSystemBackPressListener {
            onGoBack()
        }

        // Hide the keyboard while the list is being scrolled
        view.findViewById<RecyclerView>(R.id.rvSalons).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) hideKeyboard()
            // Calls performClick for accessibility. Returning false leaves the event to the
            // RecyclerView, so scrolling still works.
            v.performClick()
            false
        }

        // Swallow touches while the loading skeleton is shown
        view.findViewById<ShimmerFrameLayout>(R.id.categoriesDetailsSkeleton).setOnTouchListener { _, _ -> true }

    }

    /**
     * Setting empty text fires the search watcher, which runs the view model search with an empty
     * query and refills the list before the screen is left.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboard()
        view?.findViewById<AppCompatEditText>(R.id.et_search)?.setText("")
    }

    /**
     * Used by onStop and by the list touch listener. Focus is cleared first, then both keyboard
     * helpers are called on the search field. requireView means it must only run while the view
     * exists.
     */
    private fun hideKeyboard() {
        requireView().findViewById<AppCompatEditText>(R.id.et_search).clearFocus()
        requireView().findViewById<AppCompatEditText>(R.id.et_search).hideSoftKeyboard()
        requireView().findViewById<AppCompatEditText>(R.id.et_search).hideKeyboard()
    }

    private fun showLoading() {
        showSkeleton(true)
    }

    private fun hideLoading() {
        showSkeleton(false)
    }

    /**
     * Every call uses view?, so it does nothing when the view has been destroyed. Shimmer is
     * started after the skeleton becomes visible and stopped before it is hidden.
     */
    private fun showSkeleton(show: Boolean) {
        if (show) {
            view?.findViewById<ShimmerFrameLayout>(R.id.categoriesDetailsSkeleton)?.visible()
            view?.findViewById<ShimmerFrameLayout>(R.id.categoriesDetailsSkeleton)?.startShimmer()
        } else {
            view?.findViewById<ShimmerFrameLayout>(R.id.categoriesDetailsSkeleton)?.stopShimmer()
            view?.findViewById<ShimmerFrameLayout>(R.id.categoriesDetailsSkeleton)?.gone()

        }
    }


    /**
     * The skeleton shown here is hidden only when the services observer receives a non-null
     * result. The current shared filters are passed together with the switch flag.
     */
    private fun loadServices(shouldAddSwanFilter: Boolean = true) {
        showLoading()

        viewModel.loadServices(shouldAddSwanFilter, inSalonHomeViewModel.currentFilters)
    }

    /**
     * The list is hidden until the new results arrive, and the adapter is told the switch state
     * for rendering its items.
     */
    private fun manageSwanSwitchUpdates(isChecked: Boolean) {
        loadServices(isChecked)
        requireView().findViewById<RecyclerView>(R.id.rvSalons).gone()
        servicesAdapter.setSwanExclusiveEnabled(isChecked)
    }

    /**
     * Clears all three result states (list, no-salons block and no-results text) so that the
     * services observer can show exactly one of them again.
     */
    private fun updateUI() {
        requireView().findViewById<LinearLayout>(R.id.llNoSalonsFound).gone()
        requireView().findViewById<TextView>(R.id.noResultsMessage).gone()
        requireView().findViewById<RecyclerView>(R.id.rvSalons).gone()
        showLoading()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvSalons).adapter = servicesAdapter
        if (servicesAdapter.list.isEmpty()) {
            showLoading()
        }
    }

    /**
     * The shared filters are reset before navigating up, so the next screen that uses the shared
     * model starts from the defaults.
     */
    private fun onGoBack() {
        inSalonHomeViewModel.resetAllFilters()
        findNavController().navigateUp()
    }

    // Keeps only the filters, resetting the first field of the copy to its default
    private fun hideSalonTypeFilter(filters: SelectedBeautyFilters): SelectedBeautyFilters {
        // The copy takes its filters map straight from the input, and that map is what
        // setSelectedSortFilter counts.
        return filters.copy(
            filters = filters.filters
        )
    }

    /**
     * The badge counts options across all filter groups. For example, groups with 2 and 1 options
     * give "3", and the plain filter icon is hidden. With no options the icon shows and the count
     * is hidden. The sort icon is tinted P300 when a sort option is set and N400 otherwise.
     */
    private fun setSelectedSortFilter(filters: SelectedBeautyFilters) {
        val availableFilters = hideSalonTypeFilter(filters)
        val options = mutableListOf<BeautyFilterOptions>()
        availableFilters.filters.values.forEach {
            options.addAll(it.options)
        }
        val numberOfFiltersApplied = options.size
        if (options.isEmpty()) {
            requireView().findViewById<View>(R.id.layout_filter_categories).findViewById<ImageView>(R.id.iv_filter_icon).visible()
            requireView().findViewById<View>(R.id.layout_filter_categories).findViewById<AppCompatTextView>(R.id.tv_filter_count).gone()
        } else {
            requireView().findViewById<View>(R.id.layout_filter_categories).findViewById<ImageView>(R.id.iv_filter_icon).gone()
            requireView().findViewById<View>(R.id.layout_filter_categories).findViewById<AppCompatTextView>(R.id.tv_filter_count).visible()
            requireView().findViewById<View>(R.id.layout_filter_categories).findViewById<AppCompatTextView>(R.id.tv_filter_count).text = numberOfFiltersApplied.toString()
        }

        if (filters.sortOption != null) {
            val selected = ContextCompat.getColor(requireContext(), R.color.P300)
            requireView().findViewById<View>(R.id.layout_filter_categories).findViewById<ImageView>(R.id.iv_sort_icon).setBackgroundTint(selected)
        } else {
            val selected = ContextCompat.getColor(requireContext(), R.color.N400)
            requireView().findViewById<View>(R.id.layout_filter_categories).findViewById<ImageView>(R.id.iv_sort_icon).setBackgroundTint(selected)
        }

    }

    /**
     * Filtering is synchronous: setSearchQuery returns the matching list at once. A non-empty
     * result replaces the adapter contents. An empty one shows noResultsMessage and hides the
     * list, but leaves the adapter and the no-salons block unchanged.
     */
    private fun setupSearch() {
        val searchLayout = requireView().findViewById<AppCompatEditText>(R.id.et_search)
        searchLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

            override fun afterTextChanged(p0: Editable?) {
                val searchQuery = p0.toString()
                val filteredList = viewModel.setSearchQuery(searchQuery)
                if (filteredList.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rvSalons).visible()
                    requireView().findViewById<LinearLayout>(R.id.llNoSalonsFound).gone()
                    requireView().findViewById<TextView>(R.id.noResultsMessage).gone()
                    servicesAdapter.setList(filteredList)
                } else {
                    requireView().findViewById<TextView>(R.id.noResultsMessage).visible()
                    requireView().findViewById<RecyclerView>(R.id.rvSalons).gone()
                }
            }
        })
    }

    /**
     * A selected tag gets N0 text and icon on a P500 background.
     */
    private fun setSelectedTag(ctx: Context, llView: LinearLayout, tvView: TextView, ivView: ImageView) {
        tvView.setTextColor(ContextCompat.getColor(ctx, R.color.N0))
        ivView.backgroundTintList = AppCompatResources.getColorStateList(ctx, R.color.N0)
        llView.backgroundTintList = AppCompatResources.getColorStateList(ctx, R.color.P500)
    }

    /**
     * An unselected tag gets N600 text and icon on an N100 background. These colours are the
     * reverse of setSelectedTag's.
     */
    private fun setUnselectedTag(ctx: Context, llView: LinearLayout, tvView: TextView, ivView: ImageView) {
        tvView.setTextColor(ContextCompat.getColor(ctx, R.color.N600))
        ivView.backgroundTintList = AppCompatResources.getColorStateList(ctx, R.color.N600)
        llView.backgroundTintList = AppCompatResources.getColorStateList(ctx, R.color.N100)
    }

}
