/*
 * Shows the products of a past online order so the user can choose which to buy again, change
 * their quantities and submit a reorder. onCreate reads the order and delivery place from the
 * navigation arguments, hands the store to the view model and asks for its delivery details.
 * onViewCreated fills the adapter from the order's items and wires adapter callbacks that
 * recompute the totals and the reorder button's state from the fragment's products list. Clicking
 * the button runs an age-restriction check before the reorder call, and the view model's LiveData
 * then drives the confirmation dialog, error popups, the progress overlay and the hand-off to
 * MainActivity.
 */
package com.cymevo.retail.reorder.details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.OnReorderItemsClickListener
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.ReorderContent
import com.cymevo.retail.model.ReorderProductItem
import com.cymevo.retail.model.ReorderRequestModel
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.mapToProductForReorderPair
import com.cymevo.retail.model.mapToReorderProductItems
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.network.ReorderError
import com.cymevo.retail.reorder.details.adapter.ReorderProductsAdapter
import com.cymevo.retail.reorder.details.viewmodel.ReorderDetailsViewModel
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.getNextDeliveryDateForReorder
import com.cymevo.retail.utils.getSafeBigDecimal
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.roundedThreeDigits
import com.cymevo.retail.utils.safeDivide
import com.cymevo.retail.utils.showAlertDialog
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReorderDetailsFragment : BaseFragment2() {

    override val layoutId = R.layout.fragment_reorder_details

    internal val localViewModel: ReorderDetailsViewModel by viewModel()
    private val reorderDetailsAdapter = ReorderProductsAdapter()

    /**
     * Assigned only from the navigation arguments in onCreate, so the fragment must be opened with
     * those arguments before anything reads these two properties.
     */
    private lateinit var reorder: OnlineShoppingOrderResponse
    private lateinit var place: Place

    /**
     * Lives on the fragment rather than the view, so the user's selections and quantities survive
     * the view being destroyed and recreated, for example when returning from the back stack.
     */
    private val products = ArrayList<ReorderProductItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = ReorderDetailsFragmentArgs.fromBundle(it)
            reorder = args.reorderResponse
            place = args.place
        }

        reorder.store?.let {
            localViewModel.setStore(it)
            // A missing delivery area id is sent as 0.
            localViewModel.getStoreDeliveryDetails(reorder.storeDeliveryAreaId?.toInt() ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // The title shows the payment date, or the placement date when there is no payment date.
        // The chosen string is parsed as a UTC ISO timestamp with milliseconds and reformatted in
        // the default locale's short date format; when both dates are null the title becomes null.
        requireView().findViewById<Toolbar>(R.id.toolbar).title =
            reorder.paymentDate.run {
                if (this == null) {
                    reorder.placementDate
                } else {
                    this
                }
            }?.let {
                it.simpleParse(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
            }?.simpleUIFormat(
                getShortDateFormat(Locale.getDefault()),
                Locale.getDefault()
            )
        requireView().findViewById<RecyclerView>(R.id.rvReorderProducts).adapter =
            reorderDetailsAdapter

        reorderDetailsAdapter.setNumberChangeListener(object : OnReorderItemsClickListener {
            // A quantity change cannot change which items are selected, so only the totals are
            // refreshed and the button state is left as it is.
            override fun onNumberChanged(item: ReorderProductItem, quantity: BigDecimal) {
                recalculateTotalSum(products)
            }

            override fun onItemSelected(item: ReorderProductItem) {
                recalculateTotalSum(products)
                // Redraws the row found by barcode, or position 0 when getItemByBarcode returns
                // null.
                reorderDetailsAdapter.notifyItemChanged(
                    reorderDetailsAdapter.getItemByBarcode(
                        item.barcode
                    ) ?: 0
                )
                // The button is enabled only while at least one item is selected, and its colour
                // follows the same check: P300 when enabled, N400 when disabled.
                requireView().findViewById<MaterialButton>(R.id.btnReorder).isEnabled =
                    checkIfCanMakeReorder()
                requireView().findViewById<MaterialButton>(R.id.btnReorder).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), if (checkIfCanMakeReorder()) {
                            R.color.P300
                        } else {
                            R.color.N400
                        }
                    )
                )
            }

            // Handled the same way as a selection change: totals, the row redraw and the button
            // state are all refreshed.
            override fun onPrepareToRemove(item: ReorderProductItem) {
                recalculateTotalSum(products)
                reorderDetailsAdapter.notifyItemChanged(
                    reorderDetailsAdapter.getItemByBarcode(
                        item.barcode
                    ) ?: 0
                )
                requireView().findViewById<MaterialButton>(R.id.btnReorder).isEnabled =
                    checkIfCanMakeReorder()
                requireView().findViewById<MaterialButton>(R.id.btnReorder).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), if (checkIfCanMakeReorder()) {
                            R.color.P300
                        } else {
                            R.color.N400
                        }
                    )
                )
            }
        })

        // Filled from the order only on the first view creation, so edits kept in products are not
        // overwritten when the view is rebuilt.
        if (products.isEmpty()) {
            products.addAll(
                reorder.items.mapToReorderProductItems()
            )
        }
        reorderDetailsAdapter.setList(products)
        recalculateTotalSum(products)

        reorder.store?.let { store ->

            store.logoUrl?.let {
                requireView().findViewById<AppCompatImageView>(R.id.ivStoreLogo).loadImageWithRoundedCorners(
                    it,
                    ImageSuffixType.HOME_NEW,
                    R.drawable.ic_placeholder_app_inbox_rectangle,
                    RoundedCornersTransformation.CornerType.ALL,
                    resources.getDimension(R.dimen.xs)
                )
            }

            // The store name is set only when localize returns a non-null value for the name
            // field.
            store.localize("name")?.let {
                requireView().findViewById<TextView>(R.id.textViewStoreName).text = it
            }
        }

        initListeners()
    }

    private fun checkIfCanMakeReorder() = reorderDetailsAdapter.getAllSelectedItems().isNotEmpty()

    private fun initListeners() {
        // Every observer here is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again when onViewCreated calls initListeners on a new view.
        localViewModel.deliveryTimeLiveData.observe(
            viewLifecycleOwner
        ) {
            requireView().findViewById<TextView>(R.id.textViewStoreNextDelivery).text =
                it.getNextDeliveryDateForReorder(requireContext())
        }

        // The request is rebuilt when the user confirms, so it reflects the selection at that
        // moment. It goes through confirmedReorder, which takes no age flag.
        localViewModel.confirmationPopUp.observe(viewLifecycleOwner) {
            showAlertDialog(
                requireContext(),
                getString(R.string.reorder_pop_up_title),
                getString(R.string.reorder_pop_up_text),
                getString(R.string.reorder),
                getString(R.string.simple_no_word),
                DialogClickListener(
                    {
                        localViewModel.confirmedReorder(makeReorderRequestModel())
                    }
                )
            )
        }

        // Success is passed to the hosting activity, which therefore has to be a MainActivity for
        // this cast to succeed.
        localViewModel.reorderLiveData.observe(
            viewLifecycleOwner
        ) {
            (activity as MainActivity).reCheckIntoStore(it, true)
        }

        localViewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) {
            // Each known ReorderError gets its own message; any other value falls back to the
            // generic unknown-error text.
            val message = when (it) {
                ReorderError.ITEMS_NOT_AVAILABLE_ERROR -> R.string.reorder_error_items_not_available_message
                ReorderError.STORE_NOT_AVAILABLE_ERROR -> R.string.reorder_error_store_not_available_message
                ReorderError.FAILED_REQUEST_ERROR -> R.string.reorder_error_failed_request_message
                else -> R.string.unknown_error
            }

            PopupNotification.showError(
                requireActivity(),
                getString(message),
                2000L
            )
        }

        localViewModel
            .loadingState
            .observe(
                viewLifecycleOwner
            ) { isLoading ->
                if (isLoading) showModalProgress() else hideModalProgress()
            }

        // Only the selected items are checked. Unknown shows the age dialog, whose positive choice
        // reorders with ageConfirmed set to true and whose negative choice does nothing. Confirmed
        // reorders with the default false flag. Any other result leaves the screen unchanged.
        requireView().findViewById<MaterialButton>(R.id.btnReorder).setOnClickListener {
            localViewModel.checkAgeRestriction(
                reorderDetailsAdapter.getAllSelectedItems(),
                {
                    when (it) {
                        is AgeRestriction.Unknown -> {
                            showAgeRestrictionDialog(
                                DialogClickListener(
                                    { reorderProducts(true) },
                                    {}
                                )
                            )
                        }
                        is AgeRestriction.Confirmed -> {
                            reorderProducts()
                        }
                        else -> {}
                    }
                }
            )
        }
    }

    /**
     * The count is converted with toInt, so any fractional part is dropped before the plural form
     * and number are chosen.
     */
    private fun recalculateTotalSum(products: List<ReorderProductItem>) {
        val totalSum = makeBasketContent(products)
        requireView().findViewById<TextView>(R.id.tvTotalCount).text =
            resources.getQuantityString(
                R.plurals.totalItems,
                totalSum.itemsCount.toInt(),
                totalSum.itemsCount.toInt()
            )
        requireView().findViewById<TextView>(R.id.tvPriceToPay).text = getString(
            R.string.money_aed,
            totalSum.totalSum.formatNumberTwoDigits(true)
        )
    }

    /**
     * Only selected items enter the count and the sum. Each item contributes quantity ×
     * roundMathHalf(price × swanSize ÷ retailerSize). For example, price 10, swanSize 1 and
     * retailerSize 2 give a unit price of 5, so a quantity of 3 adds 15. The summed total is then
     * passed through roundedThreeDigits. With 3 of a packaged item and 0.75 of a weight-sold item
     * selected, itemsCount is 3 + 1 = 4.
     */
    private fun makeBasketContent(products: List<ReorderProductItem>): ReorderContent {
        val selectedProducts = products.filter { it.isSelected }
        val itemsCount = selectedProducts.map { product ->
            if (checkIfWeighted(product)) BigDecimal.ONE else product.quantity
        }.fold(BigDecimal.ZERO, BigDecimal::add)
        val totalSum = selectedProducts.map { product ->
            product.quantity.multiply(
                roundMathHalf(
                    product.price.multiply(product.swanSize).safeDivide(product.retailerSize)
                )
            )
        }.fold(BigDecimal.ZERO, BigDecimal::add).roundedThreeDigits()
        // The returned content holds the full products list, not only the selected ones.
        return ReorderContent(
            products,
            totalSum,
            itemsCount
        )
    }

    /**
     * The analytics event carries the original order id and its placement date, with an empty
     * string when that date is null. It is sent before the view model is asked to reorder.
     */
    internal fun reorderProducts(ageConfirmed: Boolean = false) {
        val reorderRequestModel = makeReorderRequestModel()
        App.analyticsManager.sendEvent(
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_REORDER_INITIATED.eventName,
                AnalyticsProviderType.SEGMENT
            )
                .with("initial_order_id", reorder.id)
                .with("initial_placement_date", reorder.placementDate ?: "")
        )
        localViewModel.reorder(reorderRequestModel, ageConfirmed)
    }

    /**
     * Built from the adapter's currently selected items. A missing store id is sent as 0, and the
     * place's longitude is passed before its latitude.
     */
    internal fun makeReorderRequestModel() =
        ReorderRequestModel(
            (reorder.store?.id ?: 0).toLong(),
            reorderDetailsAdapter.getAllSelectedItems().mapToProductForReorderPair(),
            place.lon.getSafeBigDecimal(),
            place.lat.getSafeBigDecimal()
        )

    // Products sold by weight count as a single item.
    private fun checkIfWeighted(it: ReorderProductItem) =
        it.isWeighted && it.sellingBy == WeightedProductsSellingBy.WEIGHT.name
}
