/*
 * Searches the store for a substitute for one unavailable cart product and saves the one the user
 * picks. A Koin view model is built from the store (or an empty StoreListing) and the product. It
 * runs the first search with the product's localized name, or its plain name when there is none.
 * The keyboard search resets paging and starts a new query, and scrolling near the end requests
 * more results with the current text. Selection LiveData drives both the rows and the save button.
 * The saving state shows progress, then leaves the screen on success or shows an error on failure.
 */
package com.cymevo.retail.home.grocery.replacement

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.home.grocery.cart.instruction.adapter.OnlineInstructionProductsAdapter
import com.cymevo.retail.home.grocery.replacement.viemodel.ReplaceUnavailableItemViewModel
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Replaces a cart product that is no longer available with one product the user picks from a
 * search of the same store, starting with the unavailable product's name.
 */
class ReplaceUnavailableItemFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_replace_unavailable_item

    private val args: ReplaceUnavailableItemFragmentArgs by navArgs()

    /**
     * A missing store arg becomes an empty StoreListing, so the view model always gets a non-null
     * store.
     */
    private val viewModel: ReplaceUnavailableItemViewModel by viewModel {
        parametersOf(args.store ?: StoreListing(), args.product)
    }

    /**
     * Tapping a result selects it as the replacement; tapping it again drops it.
     */
    private val resultsAdapter = OnlineInstructionProductsAdapter(false,
        OnBucketItemsClickListener(
            onItemSelected = { item ->
                item.isSelected = !item.isSelected
                viewModel.updateSelectedItem(item)
            }
        ))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null list means no search has run yet; once results exist, a re-created fragment keeps
        // them instead of searching again from the start.
        if (viewModel.searchedProductList.value == null) {
            viewModel.searchProduct(args.product.localize("name") ?: args.product.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        val etSearch = view.findViewById<EditText>(R.id.etSearch)
        // The field is filled with the same text the first search used.
        etSearch.setText(args.product.localize("name") ?: args.product.name)
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.hideKeyboard()
                // Paging is reset before the new query, so the results of the new text start from
                // the beginning instead of being appended to the old ones.
                viewModel.refreshPage()
                viewModel.searchProduct(v.text.toString())
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                true
            } else false
        }

        view.findViewById<RecyclerView>(R.id.rvResults).apply {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = linearLayoutManager
            adapter = resultsAdapter
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(linearLayoutManager, 3) {
                // The page and count from the listener are unused; the query is re-sent with the
                // field's current text, and the view model decides which results come next.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.searchProduct(etSearch.text.toString())
                }
            })
        }

        view.findViewById<Button>(R.id.btnSave).setOnClickListener {
            checkAgeRestriction()
        }

        viewModel.productToReplace.observe(viewLifecycleOwner) { product ->
            view.findViewById<TextView>(R.id.title).text = product.localize("name")
            view.findViewById<ImageView>(R.id.ivProduct).loadImage(
                product.imageUrl,
                ImageSuffixType.CART,
                R.drawable.ic_product_picture_placeholder
            )
        }

        viewModel.searchedProductList.observe(viewLifecycleOwner) {
            // When the results are null or empty, the adapter keeps its previous rows but they are
            // hidden behind the empty message.
            if (it.isNullOrEmpty()) {
                view.findViewById<RecyclerView>(R.id.rvResults).gone()
                view.findViewById<TextView>(R.id.llEmptyList).visible()
            } else {
                view.findViewById<RecyclerView>(R.id.rvResults).visible()
                view.findViewById<TextView>(R.id.llEmptyList).gone()
                resultsAdapter.setList(it)
            }
        }

        // Only one product replaces the unavailable one, so the other rows are unselected.
        viewModel.selectedProductList.observe(viewLifecycleOwner) {
            resultsAdapter.onSelectedChanged(it)
            // Save is enabled only while at least one product is selected.
            view.findViewById<Button>(R.id.btnSave).isEnabled = it.isNotEmpty()
        }

        viewModel.savingRequest.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ReplaceUnavailableItemViewModel.SavingState.InProgress -> showModalProgress()
                is ReplaceUnavailableItemViewModel.SavingState.Success -> {
                    hideModalProgress()
                    findNavController().navigateUp()
                }
                is ReplaceUnavailableItemViewModel.SavingState.Failed -> {
                    hideModalProgress()
                    // The screen stays open after a failure, so the user can retry with the same
                    // selection.
                    PopupNotification.showError(requireActivity(), state.error.getSafeErrorMessage())
                }
            }
        }
    }

    /**
     * A replacement of a prohibited category needs the age check; declining drops it.
     */
    private fun checkAgeRestriction() {
        // Any result other than Unknown or Confirmed does nothing. Declining saves nothing; it
        // only deselects, which disables save when that leaves the selection empty.
        viewModel.checkAgeRestriction {
            if (it is AgeRestriction.Unknown) {
                showAgeRestrictionDialog(
                    DialogClickListener(
                        onPositiveClicked = { viewModel.saveReplacement() },
                        onNegativeClicked = { viewModel.deselectProhibitedProducts() }
                    )
                )
            } else if (it is AgeRestriction.Confirmed) {
                viewModel.saveReplacement()
            }
        }
    }
}
