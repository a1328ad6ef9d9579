/*
 * Shows beauty service categories for one gender in a three-column grid inside a bottom sheet
 * dialog, reading data from either the at-home or the in-salon view model shared with the
 * activity. onCreate copies the navigation arguments into fields, and onViewCreated then builds
 * the grid, observes the men or women category list and separately caches the sub-category list in
 * categoriesList. A tap sends an analytics event, then either asks the at-home view model to
 * navigate or, for in-salon, opens the categories screen with the cached list filtered by gender.
 * Until the sub-category list has emitted, an in-salon tap only sends analytics.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.home.adapter.PopularCategoriesAdapter
import com.cymevo.retail.home.beauty.home.athome.AtHomeViewModel
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import kotlinx.android.synthetic.main.beauty_category_bottomsheet.*

class CategoryBottomSheet : BaseBottomSheetDialog2() {

    // Filled only by the subCategoryList observer in onViewCreated and replaced on every emission;
    // while it is still empty, goToCategory does nothing.
    var categoriesList: List<CategoriesAndSubCategoriesWithHeader>? = emptyList()
    // The listener reads isAtHomeVenue when a tap happens, so it sees the value onCreate set, not
    // the initial false.
    private val categoryAdapter = PopularCategoriesAdapter().setItemListener { item ->
        sendAnalytics(item.name)
        if (isAtHomeVenue)
            viewModelAtHome.navigateToSelectedCategory(item._id)
        else
            goToCategory(item)
    }
    private val viewModelInSalon: InSalonHomeViewModel by activityViewModels()
    private val viewModelAtHome: AtHomeViewModel by activityViewModels()
    // Set from args.selectedCategory; goToCategory treats null or any value other than the women
    // name as men.
    private var selectedGender: String? = null
    private var isAtHomeVenue: Boolean = false
    private val args: CategoryBottomSheetArgs by navArgs()
    // Stays -1 and "" if there are no arguments; both fields are used only in the analytics event.
    private var verticalId: Int = -1
    private var verticalName: String = ""

    private fun goToCategory(categories: CategoriesSubCategories) {
        if (!categoriesList.isNullOrEmpty()) {
            // Example: with selectedGender "women", only headers whose genders contain "women" are
            // passed on; a null gender falls through to the men branch.
            if (selectedGender == GenderCategoriesEnum.women.name) {
                val filterData = categoriesList?.filter { it.genders.contains(GenderCategoriesEnum.women.name) }
                filterData?.let {
                    // The tapped category and the whole filtered list go to the categories screen,
                    // which gets the gender string unchanged.
                    CategoryBottomSheetDirections.openCategoriesFragment(selectedGender, categories, it.toTypedArray())
                }?.also {
                    findNavController().navigate(it)
                }
            } else {
                val filterData = categoriesList?.filter { it.genders.contains(GenderCategoriesEnum.men.name) }
                filterData?.let {
                    CategoryBottomSheetDirections.openCategoriesFragment(selectedGender, categories, it.toTypedArray())
                }?.also {
                    findNavController().navigate(it)
                }
            }
        }
    }

    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and the
    // current value, if any, is delivered at once.
    private fun loadMenCategories(selectedCategory: String) {
        if (isAtHomeVenue) {
            viewModelAtHome.menCategories.observe(viewLifecycleOwner) { categories ->
                setUpCategories(categories, selectedCategory)
            }
        } else {
            viewModelInSalon.menCategories.observe(viewLifecycleOwner) { categories ->
                setUpCategories(categories, selectedCategory)
            }
        }
    }

    private fun loadWomenCategories(selectedCategory: String) {
        if (isAtHomeVenue) {
            viewModelAtHome.womenCategories.observe(viewLifecycleOwner) { categories ->
                setUpCategories(categories, selectedCategory)
            }
        } else {
            viewModelInSalon.womenCategories.observe(viewLifecycleOwner) { categories ->
                setUpCategories(categories, selectedCategory)
            }
        }
    }

    private fun sendAnalytics(category: String) {
        // The same event goes to both Segment and CleverTap.
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SERVICE_CATEGORY_VIEWED, AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_BEAUTY_SERVICE_CATEGORY_VIEWED.eventName,
                arrayOf(
                    AnalyticsProviderType.SEGMENT,
                    AnalyticsProviderType.CLEVERTAP
                )
            )
                .with("vertical_id", verticalId)
                .with("vertical_name", verticalName)
                .with("service_category_name", category)
        )
    }

    // This parameter shadows the selectedGender field; callers pass a gender enum name, which the
    // adapter receives as the selected category.
    private fun setUpCategories(categories: List<CategoriesSubCategories>, selectedGender: String) {
        // An empty list hides the recycler and shows empty_category.
        if (categories.isNotEmpty()) {
            rv_categories.visible()
            empty_category.gone()
            categoryAdapter.setList(categories)
            categoryAdapter.setSelectedCategory(selectedGender)
        } else {
            rv_categories.gone()
            empty_category.visible()
        }

    }

    private fun setupRecycler() {
        rv_categories.apply {
            // Three columns per row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = categoryAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in a view callback.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
        // With no arguments the defaults stay in place: men categories, in-salon data, vertical id
        // -1.
        arguments?.let {
            val args = CategoryBottomSheetArgs.fromBundle(it)
            selectedGender = args.selectedCategory
            isAtHomeVenue = args.isAtHomeVenue
            verticalId = args.verticalId
            verticalName = args.verticalName
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Removes the dialog's title bar before the inflated layout becomes its content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.beauty_category_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        initBottomSheetBehavior(dialog, view)
        // navArgs reads the same bundle that onCreate parsed; only the women name selects the
        // women list, and any other value loads men.
        when (args.selectedCategory) {
            GenderCategoriesEnum.women.name -> {
                loadWomenCategories(GenderCategoriesEnum.women.name)
            }
            else -> {
                loadMenCategories(GenderCategoriesEnum.men.name)
            }
        }
        // The source must match the one used for the category grid, so the gender filter in
        // goToCategory works on the same venue's data.
        if (isAtHomeVenue)
            viewModelAtHome.subCategoryList.observe(viewLifecycleOwner) { categories ->
                categoriesList = categories
            }
        else
            viewModelInSalon.subCategoryList.observe(viewLifecycleOwner) { categories ->
                categoriesList = categories
            }
        // Tapping the sheet's handle closes the dialog.
        mPopupHandle.setOnClickListener {
            dismiss()
        }
    }
}
