/*
 * Shows the salon categories passed in as navigation arguments, filtered by the stored gender,
 * with search and quick jumps between categories. onCreate copies the arguments into fields.
 * onViewCreated filters them, binds the adapter, wires search, the floating menu and scrolling,
 * then scrolls to selectedCategory. That field is shared state: it is seeded from the arguments,
 * the bottom-sheet result and the first fully visible row once scrolling stops, and in turn seeds
 * the bottom sheet. Search queries go through the activity-scoped InSalonHomeViewModel, whose
 * returned list is what the adapter shows.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.home.insalon.categories.adapter.CategoriesAndSubCatgoriesAdapter
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.CategoriesAndSubCategoriesWithHeader
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.visible
import com.google.android.material.appbar.MaterialToolbar
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import com.cymevo.retail.views.decorators.CategoryListDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CategoriesFragment : BaseFragment2() {
    override val layoutId: Int = R.layout.fragment_categories_subcategories
    /**
     * Activity-scoped, so the categories, filters and search state live beyond this fragment and
     * are shared with other screens of the same activity.
     */
    private val inSalonHomeViewModel by activityViewModels<InSalonHomeViewModel>()
    var categories: CategoriesSubCategories? = null
    /**
     * After filterCategory this holds the gender-filtered set; search results are never written
     * back, so each query starts from the full filtered list.
     */
    var categoriesList: List<CategoriesAndSubCategoriesWithHeader>? = emptyList()
    var selectedCategory: String? = null
    private val categoriesAdapter =
        CategoriesAndSubCatgoriesAdapter().setItemListener {
            // Opens the details screen for the tapped category
            inSalonHomeViewModel.resetAllFilters()
            // Location ids are converted to Int for the navigation argument; if no locations are
            // loaded yet, an empty array is passed instead.
            val action =
                CategoriesFragmentDirections.openInSalonCategoriesDetails(
                    it,
                    inSalonHomeViewModel.beautyAvailableLocations.value?.map { location -> location.id.toInt() }
                        ?.toIntArray() ?: intArrayOf(),
                )
            findNavController().navigate(action)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults: an empty list and no selected
        // category.
        arguments?.let {
            val args = CategoriesFragmentArgs.fromBundle(it)
            categories = args.category
            categoriesList = args.categoriesList.toList()
            selectedCategory = args.selectedCategory
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is hidden again at the end of setupRecyclerView, which filterCategory calls
        // synchronously, so it shows only until binding finishes.
        showLoading()
        filterCategory()
        // Runs after filterCategory, so the view model receives the gender-filtered list rather
        // than the raw arguments.
        inSalonHomeViewModel.setCategoriesList(categoriesList)
        (requireView().findViewById<MaterialToolbar>(R.id.toolbar))
            .setNavigationOnClickListener {
                goBack()
            }

        (requireView().findViewById<AppCompatEditText>(R.id.et_search)).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // IME_NULL covers a hardware Enter key; both only hide the keyboard.
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_NULL,
                -> {
                    requireView().findViewById<AppCompatEditText>(R.id.et_search)
                        .let { it.hideSoftKeyboard() }
                }

                else -> {
                }
            }
            // Returning true consumes every editor action, including ones that fall to the empty
            // else branch.
            true
        }
        requireView().findViewById<ImageView>(R.id.img_floating_menu).setOnClickListener {
            val action =
                CategoriesFragmentDirections.openBottomCategorySheet(
                    selectedCategory ?: "",
                    -1L,
                    inSalonHomeViewModel.mapToServiceCategories()
                )
            findNavController().navigate(
                action
            )
            // Registered on each tap, replacing any earlier listener under the same key; the
            // result is cleared after handling so it is not delivered again.
            setFragmentResultListener("ServiceCategoriesDialog") { _, bundle ->
                val result = bundle.getParcelable<ServiceCategories>("result")
                result?.let {
                    selectedCategory = it.categoryId
                    scrollToHighlightedService(selectedCategory)
                }
                clearFragmentResult("ServiceCategoriesDialog")
            }
        }
        // Scrolls to the category given in the arguments, or searches for a null id when none was
        // given.
        scrollToHighlightedService(selectedCategory)
        requireView().findViewById<RecyclerView>(R.id.rvCategories)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> hideKeyboard()
                        // When scrolling stops, the first fully visible row becomes the selection,
                        // so the next bottom sheet opens on what the user is looking at; the cast
                        // assumes every adapter item is a CategoriesAndSubCategoriesWithHeader.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManager
                            val firstVisiblePosition =
                                layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                                val currentCategory =
                                    categoriesAdapter.getItem(firstVisiblePosition) as CategoriesAndSubCategoriesWithHeader
                                selectedCategory = currentCategory.categoryId
                            }
                        }
                    }
                }
            })
    }

    /**
     * Clears focus first, then calls both keyboard helpers on the search field so the keyboard
     * closes once a drag starts.
     */
    private fun hideKeyboard() {
        (requireView().findViewById<AppCompatEditText>(R.id.et_search)).clearFocus()
        requireView().findViewById<AppCompatEditText>(R.id.et_search).hideSoftKeyboard()
        requireView().findViewById<AppCompatEditText>(R.id.et_search).hideKeyboard()
    }

    /**
     * Two passes on App.prefs.selectedGender. The first keeps items without subCategories, or
     * whose subCategories genders contain it; a null genders there yields false and drops the
     * item. The second requires the item's own genders to contain it. Example with gender G: an
     * item with genders [G] and subCategories genders [H] is dropped by the first pass.
     */
    private fun filterCategory() {
        val list = categoriesList
            ?.filter {
                it.subCategories == null || (it.subCategories?.genders?.contains(
                    App.prefs.selectedGender
                )) ?: false
            }
        categoriesList =
            list?.filter {
                it.genders.contains(App.prefs.selectedGender)
            }
        // The adapter and the search watcher are set up only here, so they always see the filtered
        // list.
        setupRecyclerView()
        setupSearch()
    }

    /**
     * Waits 500 ms before locating the row; runCatching catches failures such as requireView
     * throwing if the view is gone by then. indexOfFirst returns -1 when no item has the id.
     */
    fun scrollToHighlightedService(categoryIdToShow: String?) {
        lifecycleScope.launch {
            delay(500)
            runCatching {
                val position =
                    categoriesAdapter.list.indexOfFirst {
                        it.categoryId == categoryIdToShow
                    }
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCategories)
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val smoothScroller =
                    object : LinearSmoothScroller(
                        requireContext()
                    ) {
                        // SNAP_TO_START stops the scroll with the target row at the top of the
                        // list.
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }
                smoothScroller.targetPosition = position
                // Starts a vertical (2), non-touch (1) nested scroll when none is active, so a
                // nested-scrolling parent can take part in the programmatic scroll.
                if (!recyclerView.hasNestedScrollingParent(1)) {
                    recyclerView.startNestedScroll(2, 1)
                }
                layoutManager.startSmoothScroll(smoothScroller)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvCategories).apply {
            // Each call adds another decoration; this runs once per view via filterCategory.
            addItemDecoration(CategoryListDecoration())
            adapter = categoriesAdapter
            categoriesList?.let {
                // The adapter is given the same list through both setters, here and in the search
                // path.
                categoriesAdapter.setList(it)
                categoriesAdapter.setData(it)
            }
        }
        hideLoading()
    }

    private fun setupSearch() {
        requireView().findViewById<AppCompatEditText>(R.id.et_search).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Do nothing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Do nothing
                }

                // Every change resets the view model's list to the full filtered set before
                // filtering it by the new text.
                override fun afterTextChanged(s: Editable?) {
                    categoriesList?.let {
                        inSalonHomeViewModel.setCategoriesList(it)
                        inSalonHomeViewModel.setSearchQuery(s.toString(), it).let { filteredCategories ->
                            if (filteredCategories.isNotEmpty()) {
                                // Restores the views that an earlier empty result hid, including
                                // hiding the empty-state layout.
                                requireView().findViewById<ImageView>(R.id.img_floating_menu)
                                    .visible()
                                requireView().findViewById<RecyclerView>(R.id.rvCategories)
                                    .visible()
                                requireView().findViewById<LinearLayout>(R.id.mEmptyList)
                                    .gone()
                                categoriesAdapter.setList(filteredCategories)
                                categoriesAdapter.setData(filteredCategories)
                            } else {
                                requireView().findViewById<ImageView>(R.id.img_floating_menu)
                                    .gone()
                                requireView().findViewById<RecyclerView>(R.id.rvCategories)
                                    .gone()
                                // The floating menu is hidden too, because no category is listed
                                // to jump to.
                                showEmptyState(s.toString())
                            }
                        }
                    }
                }
            },
        )
    }

    private fun goBack() {
        // navigateUp returns to the previous destination in the navigation graph.
        findNavController().navigateUp()
    }

    private fun showLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).visible()
    }

    private fun hideLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).gone()
    }

    /**
     * The message embeds the query text, so an empty-result search for "x" shows the
     * no_results_found_for string formatted with "x".
     */
    private fun showEmptyState(searchText: String) {
        requireView().findViewById<RecyclerView>(R.id.rvCategories).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mEmptyList).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.emptyScreenProductName).text =
            getString(R.string.no_results_found_for, searchText)
    }
}
