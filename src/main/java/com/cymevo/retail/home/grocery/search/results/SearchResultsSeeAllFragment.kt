package com.cymevo.retail.home.grocery.search.results

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.search.results.viewmodel.SearchResultSeeAllViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.utils.localize
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All the results of a product search: one page per category of the results, the first holding
 * the results of every category. The pages are SearchPageFragments, which share this screen's
 * view model.
 */
class SearchResultsSeeAllFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_search_results_see_all

    private val args: SearchResultsSeeAllFragmentArgs by navArgs()

    val viewModel: SearchResultSeeAllViewModel by viewModel()

    private var pagesAdapter: SearchPagesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The search runs once per screen; a view re-created from the back stack keeps its
        // results.
        if (viewModel.productName.isEmpty() && viewModel.stores.isEmpty()) {
            viewModel.stores = args.stores ?: intArrayOf()
            viewModel.selectedStores = args.stores ?: intArrayOf()
            viewModel.flowType = args.flowType
            viewModel.preselectedSubCategory = args.subCategory
            viewModel.brands = listOfNotNull(args.brand)
            viewModel.performSearch(args.productName ?: "", args.from, getString(R.string.adjust_search), true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = args.productName ?: args.subCategory?.localize("name") ?: args.brand?.name ?: ""
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        if (pagesAdapter == null) {
            pagesAdapter = SearchPagesAdapter(childFragmentManager, args.from)
        }
        // The view is cached (BaseFragment2): its pager keeps its adapter, whose pages a second
        // setAdapter would remove before the pager restores them.
        if (viewPager.adapter !== pagesAdapter) viewPager.adapter = pagesAdapter
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)

        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            // Categories passed in the args narrow the tabs to those of them found in the
            // results.
            val shown = args.categories?.let { wanted ->
                categories.filter { category -> wanted.any { it.id == category.id } }
            } ?: categories
            pagesAdapter?.setCategories(
                if (viewModel.flowType == SearchFlowType.DISCOUNT) shown
                else listOf(Category.mockedCategory(Category.CategoryEnum.AllCategories).apply { name = getString(R.string.categories_all) }) + shown
            )
            // A preselected sub-category opens on its own page.
            viewModel.preselectedSubCategory?.let { preselected ->
                pagesAdapter?.indexOf(preselected)?.takeIf { it >= 0 }?.let {
                    viewPager.currentItem = it
                    viewModel.preselectedSubCategory = null
                }
            }
        }

        viewModel.showLowInStockPopup.observe(viewLifecycleOwner) { product ->
            product?.barcode?.let { (activity as? MainActivity)?.showLowInStockPopUp(product.store, it) }
        }

        viewModel.onlineBasket.observe(viewLifecycleOwner) {
            showCartLayout()
        }
    }

    /**
     * The cart summary shows in the online flows while the basket holds products.
     */
    fun showCartLayout() {
        val isOnlineFlow = viewModel.flowType != SearchFlowType.DISCOUNT
        val basketIsNotEmpty = viewModel.onlineBasket.value?.isNotEmpty() == true
        (activity as? MainActivity)?.showCartLayout(isOnlineFlow && basketIsNotEmpty)
    }

    /**
     * One SearchPageFragment per category, titled with the category's name.
     */
    private class SearchPagesAdapter(fm: FragmentManager, private val from: String) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var categories: List<Category> = emptyList()

        fun setCategories(newCategories: List<Category>) {
            if (newCategories.map { it.id } != categories.map { it.id }) {
                categories = newCategories
                notifyDataSetChanged()
            }
        }

        fun indexOf(category: Category): Int = categories.indexOfFirst { it.id == category.id }

        override fun getCount(): Int = categories.size

        override fun getItem(position: Int): Fragment =
            SearchPageFragment.newInstance(categories[position], from)

        override fun getPageTitle(position: Int): CharSequence =
            categories[position].localize("name") ?: categories[position].name ?: ""

        // Pages are rebuilt when the categories change.
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
    }
}
