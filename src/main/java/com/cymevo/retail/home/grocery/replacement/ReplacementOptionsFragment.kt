/*
 * Lets the user search for replacement products for one basket item, pick them in a list, and save
 * them either as substitution instructions or as a low-in-stock instruction. onAttach builds the
 * list adapter, whose callbacks push every selection change into InstructionsViewModel. onCreate
 * reads the navigation arguments, picks a view model scoped to one of two nested graphs and starts
 * the first search. onViewCreated wires the toolbar, search field and scroll listeners, and
 * observes the view model's LiveData to fill the header, the result list and the save button.
 * Back, up and save all lead through checkAgeRestriction to saveReplacementProducts.
 */
package com.cymevo.retail.home.grocery.replacement

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.home.grocery.cart.instruction.adapter.OnlineInstructionProductsAdapter
import com.cymevo.retail.home.grocery.cart.instruction.viewmodel.InstructionsViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.enums.InstructionNavigation
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.enums.findNeededSellingByUnit
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.getConvertToBasketItem
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.removeFocus
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.showKeyboard
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import java.math.BigDecimal
import kotlinx.android.synthetic.main.replacement_options_fragment.*
import kotlinx.android.synthetic.main.replacement_options_fragment.view.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.navigation.navGraphViewModels

class ReplacementOptionsFragment : BaseFragment2() {

    /**
     * Assigned only in onCreate from the navigation arguments, so every later use, including the
     * adapter callbacks, needs those arguments to have been present.
     */
    lateinit var viewModel: InstructionsViewModel

    /**
     * Activity-scoped through Koin; used here only to show the low-in-stock popup when leaving
     * without saving.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()

    companion object {
        fun newInstance() = ReplacementOptionsFragment()
    }

    /**
     * Set with store!! from the arguments, so missing store data throws in onCreate.
     */
    private lateinit var store: StoreListing
    private var basketAdapter: OnlineInstructionProductsAdapter? = null
    /**
     * Stays -1 until the arguments are read; passed with store to the low-in-stock popup.
     */
    private var barcode: Long = -1
    /**
     * Chooses both the view model's graph scope and the save path, so the two flows keep separate
     * selection state.
     */
    private var isLowInStock = false
    /**
     * Its visibility doubles as the 'something is selected' flag that the back and up handlers
     * check before deciding to save.
     */
    private var saveMenuItem: MenuItem? = null

    override val layoutId: Int = R.layout.replacement_options_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapter is built before any view exists; its callbacks touch rvResults and viewModel
        // only when invoked, by which time both exist. onItemSelected toggles the flag and then
        // resets the stepper and redraws the row, while onItemClicked resets the stepper before
        // toggling and does not redraw.
        basketAdapter = OnlineInstructionProductsAdapter(true,
            OnBucketItemsClickListener(
                onNumberChanged = { bItem, quantity ->
                    clearFocusListener.invoke(rvResults)
                    if (quantity > BigDecimal.ZERO) {
                        // A positive quantity keeps the item and forwards it; the log only reports
                        // the adapter position and quantity found by barcode.
                        viewModel.updateSelectedItem(bItem)
                        Log.d(
                            "Instruction",
                            "Item selected ${basketAdapter?.getItemByBarcode(bItem.barcode)}, ${
                                basketAdapter?.getItem(
                                    basketAdapter?.getItemByBarcode(
                                        bItem.barcode
                                    ) ?: -1
                                )?.quantity
                            } "
                        )
                    } else {
                        // A zero or negative quantity collapses the stepper but still forwards the
                        // item, so the view model sees the change either way.
                        basketAdapter?.unSelectStepper()
                        viewModel.updateSelectedItem(bItem)
                    }
                },
                onPrepareToRemove = { bItem ->
                    bItem.isSelected = false
                    basketAdapter?.unSelectStepper()
                    basketAdapter?.notifyItemChanged(
                        basketAdapter?.getItemByBarcode(bItem.barcode) ?: -1
                    )
                    viewModel.updateSelectedItem(bItem)
                },
                onItemSelected = { bItem ->
                    clearFocusListener.invoke(rvResults)
                    bItem.isSelected = !bItem.isSelected
                    basketAdapter?.unSelectStepper(bItem)
                    basketAdapter?.notifyItemChanged(
                        basketAdapter?.getItemByBarcode(bItem.barcode) ?: -1
                    )
                    viewModel.updateSelectedItem(bItem)
                },
                onItemClicked = { prod ->
                    clearFocusListener.invoke(rvResults)
                    basketAdapter?.unSelectStepper(prod)
                    prod.isSelected = !prod.isSelected
                    viewModel.updateSelectedItem(prod)
                }
            ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so it intercepts system back only while
        // this fragment is active. With a selection pending, back runs the age check and save
        // instead of just leaving.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.refreshPage()
            if (saveMenuItem?.isVisible == true) {
                checkAgeRestriction()
            } else {
                if (isLowInStock) sharedViewModel.showLowInStockPopUp(barcode, store)
                findNavController().navigateUp()
            }
        }

        arguments?.let {
            // The scope is read right away via .value, so the view model is shared with other
            // screens of the same nested graph and outlives this fragment while that graph stays
            // on the back stack.
            ReplacementOptionsFragmentArgs.fromBundle(it).apply {
                barcode = productBarcode
                this@ReplacementOptionsFragment.store = store!!
                this@ReplacementOptionsFragment.isLowInStock = isLowInStock
                viewModel =
                    if (isLowInStock) navGraphViewModels<InstructionsViewModel>(R.id.nested_low_in_stock_graph).value
                    else navGraphViewModels<InstructionsViewModel>(R.id.nested_substitution_graph).value
                // The initial query is the original product's name and runs once per fragment
                // instance, not on each view recreation.
                viewModel.searchProduct(productName)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The save action starts hidden; the selectedProductList observer below shows it once
        // anything is selected.
        toolbar.inflateMenu(R.menu.save_menu)
        saveMenuItem = toolbar.menu.findItem(R.id.action_save)
        saveMenuItem?.gone()

        // Mirrors the back callback so the toolbar arrow and system back behave the same.
        toolbar.setNavigationOnClickListener {
            viewModel.refreshPage()
            if (saveMenuItem?.isVisible == true) {
                checkAgeRestriction()
            } else {
                if (isLowInStock) sharedViewModel.showLowInStockPopUp(barcode, store)
                findNavController().navigateUp()
            }
        }
        // Runs on every view creation, including a return from the back stack, whereas the initial
        // search in onCreate runs only once.
        viewModel.clearSearch()

        // Only the keyboard's search action is consumed; returning false for other actions keeps
        // the default handling.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    clearFocusListener.invoke(rvResults)
                    // Like back, up and save, a new query calls refreshPage before searchProduct.
                    viewModel.refreshPage()
                    viewModel.searchProduct(v.text.toString())
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }

        // The clear button is shown only while the field has text; clearing it through
        // ivCloseButton triggers this and hides the button again.
        etSearch.afterTextChanged { text: String ->
            val imageView: ImageView = ivCloseButton
            if (text.isNotEmpty()) {
                imageView.visible()
            } else {
                imageView.gone()
            }
        }

        parentLayout.setOnClickListener {
            basketAdapter?.unSelectStepper()
        }

        // Any scroll collapses an open stepper; only vertical movement (dy != 0) drops the
        // keyboard.
        rvResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                basketAdapter?.unSelectStepper()
                if (dy != 0) {
                    clearFocusListener.invoke(recyclerView)
                }
            }
        })

        (rvResults as RecyclerView).addOnScrollListener(
            object : EndlessRecyclerViewScrollListener(
                (rvResults as RecyclerView).layoutManager as LinearLayoutManager,
                3
            ) {
                // The page number is not used: the current search text is sent again, so the view
                // model must append the next page for the same query. The listener is given a
                // threshold of 3.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.searchProduct(requireView().etSearch.text.toString())
                }
            })

        ivCloseButton.setOnClickListener {
            etSearch.setText("")
            etSearch.showKeyboard()
        }

        // Save goes through the same age check as back; any other item falls back to the default
        // options handling after hiding the keyboard.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_save -> {
                    viewModel.refreshPage()
                    checkAgeRestriction()
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    clearFocusListener.invoke(requireView().ivCloseButton)
                    return@setOnMenuItemClickListener super.onOptionsItemSelected(menuItem)
                }
            }
        }

        // The adapter is attached before the observers so the first emitted list has a target.
        rvResults.adapter = basketAdapter
        viewModel.instructionProductLiveData.observe(viewLifecycleOwner, { basketProduct ->
            if (basketProduct != null) {
                ivProduct.loadImage(
                    basketProduct.imageUrl, ImageSuffixType.CART, R.drawable
                        .ic_product_picture_placeholder
                )
                title.text = basketProduct.localize("name")
                // The search box is prefilled with the product's own name, matching the initial
                // query from onCreate.
                etSearch.setText(basketProduct.localize("name"))
                updatePrices(basketProduct.getConvertToBasketItem())
                // Weighted products show an approximate size; others show sizeUnit with dimensions
                // appended after a space when present, e.g. "500 g" and "x 6" give "500 g x 6",
                // and the label is hidden when sizeUnit is blank.
                if (basketProduct.isWeighted) {
                    measureUnit.text = basketProduct.getProductsApproxSize(requireContext())
                } else {
                    if (basketProduct.localize("sizeUnit")
                            .isNullOrBlank()
                    ) measureUnit.gone()
                    else {
                        measureUnit.text = basketProduct.localize("sizeUnit")
                        basketProduct.localize("dimensions")?.let {
                            measureUnit.text =
                                "${basketProduct.localize("sizeUnit")} $it"
                        }
                        measureUnit.visible()
                    }
                }
            }
        })

        // LiveData replays its last value to a new observer, so removeNavigation is called before
        // leaving to keep a recreated view from navigating up again.
        viewModel.navigationLiveData.observe(viewLifecycleOwner, {
            when (it) {
                InstructionNavigation.NAVIGATE_BACK -> {
                    viewModel.removeNavigation()
                    findNavController().navigateUp()
                    // Only the low-in-stock flow confirms the save, through MainActivity, which
                    // the cast requires as host.
                    if (isLowInStock) (activity as MainActivity).showInfoPopUp(getString(R.string.replacement_options_saved))
                }
            }
        })

        // The selection list drives both the adapter's marks and the save action's visibility,
        // which the back handling then reads.
        viewModel.selectedProductList.observe(viewLifecycleOwner) {
            basketAdapter?.onSelectedChanged(it)
            if (it.isNullOrEmpty()) {
                saveMenuItem?.gone()
            } else {
                saveMenuItem?.visible()
            }
        }

        // A null or empty result shows the empty state without clearing the adapter, so old rows
        // are just hidden.
        viewModel.searchedProductList.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                showEmptyList(true)
            } else {
                showEmptyList(false)
                basketAdapter?.setList(it)
            }
        }

        // This later listener is the one that stays on parentLayout; it also drops the keyboard.
        parentLayout.setOnClickListener {
            basketAdapter?.unSelectStepper()
            clearFocusListener.invoke(it)
        }

        toolbar.setOnClickListener {
            clearFocusListener.invoke(it)
        }
    }

    private fun checkAgeRestriction() {
        // Unknown opens a dialog: accepting saves, declining deselects the prohibited products and
        // stays on screen. Confirmed saves directly; any other result leaves the screen as is.
        viewModel.checkAgeRestriction {
            if (it is AgeRestriction.Unknown) showAgeRestrictionDialog(
                DialogClickListener(onPositiveClicked = {
                    saveReplacementProducts()
                }, onNegativeClicked = {
                    viewModel.deselectProhibitedProducts()
                })
            ) else if (it is AgeRestriction.Confirmed) {
                saveReplacementProducts()
            }
        }
    }

    private fun saveReplacementProducts() {
        // The substitution branch saves and leaves at once. The low-in-stock branch does not call
        // navigateUp; in this class only the NAVIGATE_BACK observer leaves the screen with the
        // saved message.
        if (!isLowInStock) {
            viewModel.saveSelectedItems()
            findNavController().navigateUp()
        } else {
            viewModel.saveLowInStockInstruction()
        }
    }

    /**
     * Declared as a property initialised at construction, so the adapter callbacks built in
     * onAttach can use it. The View argument is ignored; it acts only while the search field has
     * focus.
     */
    private val clearFocusListener: (View) -> Unit = {
        if (requireView().etSearch.hasFocus()) {
            etSearch.hideKeyboard()
            etSearch.hideSoftKeyboard()
            etSearch.clearFocus()
            etSearch.removeFocus()
        }
    }

    private fun updatePrices(basketItem: BasketProductItem) {
        val aed = getString(R.string.aed)
        // Weighted prices are scaled by swanSize / retailerSize, e.g. priceBeforeDiscount 20,
        // swanSize 500, retailerSize 1000 give 20 × 500 / 1000 = 10, shown with two digits.
        if (basketItem.isWeighted) {
            val productPrice = basketItem.priceBeforeDiscount.multiply(basketItem.swanSize)
                .safeDivide(basketItem.retailerSize)
                .formatNumberTwoDigits(true)
            // No unit suffix when selling by WEIGHT, which leaves a trailing space in the price
            // strings; any other sellingBy gets the unit from findNeededSellingByUnit.
            val selectedBy =
                if (basketItem.sellingBy != WeightedProductsSellingBy.WEIGHT.name) findNeededSellingByUnit(
                    basketItem.sellingBy
                ) else ""

            // A discount is shown only when the price before discount is strictly higher; equal
            // prices fall to the single-price branch.
            if ((basketItem.priceBeforeDiscount.subtract(basketItem.priceWithDiscount)) > BigDecimal.ZERO) {
                val productDiscountPrice = basketItem.priceWithDiscount.multiply(
                    basketItem.swanSize
                )
                    .safeDivide(basketItem.retailerSize)
                    .formatNumberTwoDigits(true)
                val oldPriceString = "$productPrice ${aed.toUpperCase()} $selectedBy"
                val newPriceString = "$productDiscountPrice ${aed.toUpperCase()} $selectedBy"
                showNewPrice(oldPriceString, newPriceString)
            } else {
                val newPriceString = "$productPrice ${aed.toUpperCase()} $selectedBy"
                showOldPrice(newPriceString)
            }
        } else {
            // Non-weighted items show the raw prices with formatNumber, without size scaling or a
            // unit suffix.
            if ((basketItem.priceBeforeDiscount.subtract(basketItem.priceWithDiscount)) > BigDecimal.ZERO) {
                val oldPriceString =
                    "${basketItem.priceBeforeDiscount.formatNumber()} ${aed.toUpperCase()}"
                val newPriceString =
                    "${basketItem.priceWithDiscount.formatNumber()} ${aed.toUpperCase()}"
                showNewPrice(oldPriceString, newPriceString)
            } else {
                val newPriceString =
                    "${basketItem.priceBeforeDiscount.formatNumber()} ${aed.toUpperCase()}"
                showOldPrice(newPriceString)
            }
        }
    }

    /**
     * Shows the discounted price highlighted and the original struck through beside it; the strike
     * flag is ORed in so other paint flags stay.
     */
    private fun showNewPrice(oldPriceString: String, newPriceString: String) {
        // Old price
        requireView().oldPrice.paintFlags = requireView().oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        requireView().price.text = newPriceString
        requireView().price.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.cymevo.retail.R.color.H300
            )
        )
        requireView().oldPrice.visible()
        requireView().oldPrice.text = oldPriceString
        requireView().oldPrice.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.cymevo.retail.R.color.N400
            )
        )
    }


    /**
     * Hides the struck-through price and shows the single price in the neutral colour.
     */
    private fun showOldPrice(newPriceString: String) {
        requireView().oldPrice.gone()
        requireView().price.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.cymevo.retail.R.color.N600
            )
        )
        requireView().price.text = newPriceString
    }

    /**
     * Switches between the result list and the empty-state layout, so exactly one of the two is
     * visible.
     */
    fun showEmptyList(shouldShow: Boolean) {
        if (shouldShow) {
            requireView().rvResults.gone()
            requireView().llEmptyList.visible()
        } else {
            requireView().rvResults.visible()
            requireView().llEmptyList.gone()
        }
    }

}
