/*
 * Shows a non-cancellable bottom sheet telling the user that a product is low in stock, where they
 * pick a replacement rule: best match, don't replace, or search for a replacement item. onCreate
 * passes the store and barcode from the arguments to a view model shared across a nested
 * navigation graph, and onViewCreated wires buttons and radios to that view model and observes its
 * LiveData to fill the product header and restore the current choice. Saving happens through the
 * primary button. When the view model signals NAVIGATE_BACK, the fragment posts an empty fragment
 * result under REQUEST_KEY and pops itself.
 */
package com.cymevo.retail.home.grocery.storelisting.lowinstock

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.grocery.cart.instruction.InstructionsFragmentArgs
import com.cymevo.retail.home.grocery.cart.instruction.viewmodel.InstructionsViewModel
import com.cymevo.retail.model.enums.InstructionNavigation
import com.cymevo.retail.model.enums.InstructionType
import com.cymevo.retail.model.enums.toInstructionType
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.HorizontalButtons
import java.math.BigDecimal

class LowInStockFragment : BaseBottomSheetDialog2() {
    private var productName: String = ""
    private var store: StoreListing? = null
    private var barcode: Long? = null
    /**
     * Scoped to the nested_low_in_stock_graph back stack entry, so every fragment asking for it
     * with that graph id gets the same instance and sees the type chosen here.
     */
    private val viewModel by navGraphViewModels<InstructionsViewModel>(R.id.nested_low_in_stock_graph)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Without arguments, store and barcode stay null and the view model gets no product to
        // load.
        arguments?.let { args ->
            val fragmentArgs = InstructionsFragmentArgs.fromBundle(args).apply {
                barcode = productBarcode
                // The qualifier is needed because inside apply the bare name store resolves to the
                // arguments' own property, not this fragment's field.
                this@LowInStockFragment.store = store
            }
            viewModel.setStore(fragmentArgs.store)
            viewModel.getProductByBarcode(fragmentArgs.productBarcode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.low_in_stock_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        // Back press and outside taps do not close the sheet, so it is closed only through the
        // buttons or the NAVIGATE_BACK event.
        dialog?.setCancelable(false)

        requireView().findViewById<TextView>(R.id.tvSearchReplacementOption).setOnClickListener {
            viewModel.setType(InstructionType.ITEMS_LIST)
            val directions = LowInStockFragmentDirections.lowInStockSearch(
                store = store,
                productBarcode = barcode ?: -1,
                isLowInStock = true,
                productName = productName
            )
            findNavController().navigate(directions)
        }

        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout).setPrimaryListener {
            // The switch state is read at click time, so it is false unless the switch was shown
            // and toggled.
            viewModel.saveLowInStock(requireView().findViewById<Switch>(R.id.swApplyForNext).isChecked)
        }

        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout).setSecondaryListener {
            dismiss()
        }

        // Unchecking also fires this listener, so the type is only set when this radio becomes
        // checked.
        requireView().findViewById<RadioButton>(R.id.rbBestMatch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked)
                    viewModel.setType(InstructionType.BEST_MATCH)
            }

        requireView().findViewById<RadioButton>(R.id.rbDontReplace).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                viewModel.setType(InstructionType.NOT_REPLACE)
        }

        viewModel.instructionProductLiveData.observe(viewLifecycleOwner) { entity ->
            entity?.let {
                // The name is kept so the search option can pass it on; it is an empty string when
                // no localized name exists.
                productName = it.localize("name") ?: ""
                view.findViewById<ImageView>(R.id.ivProduct).loadImage(
                    it.imageUrl,
                    ImageSuffixType.CART,
                    R.drawable.ic_product_picture_placeholder
                )

                view.findViewById<TextView>(R.id.title).text = getString(R.string.this_item_is_low_in_stock)
                view.findViewById<TextView>(R.id.price).gone()
                view.findViewById<TextView>(R.id.oldPrice).gone()
                view.findViewById<TextView>(R.id.measureUnit).setTextAppearanceCompat(R.style.Body2)
                view.findViewById<TextView>(R.id.measureUnit).text =
                    getString(R.string.choose_a_replacement_option)
            }
        }

        viewModel.lowInStockLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // The apply-for-next switch and its divider are shown only when numberOfDialogs is
                // 3 or more, for example not when it is 2.
                if (it.numberOfDialogs > 2) {
                    view.findViewById<Switch>(R.id.swApplyForNext).visible()
                    view.findViewById<View>(R.id.searchReplacementDivider).visible()
                }
            }
        }

        viewModel.navigationLiveData.observe(viewLifecycleOwner) {
            if (it == InstructionNavigation.NAVIGATE_BACK) {
                // The event is cleared in the view model before popping, so that value is not
                // acted on a second time.
                viewModel.removeNavigation()
                // The result bundle is empty; the listener only learns that the sheet finished.
                setFragmentResult(REQUEST_KEY, bundleOf())
                findNavController().popBackStack()
            }
        }

        viewModel.selectedSubstitutionLiveData.observe(viewLifecycleOwner) {
            // A missing substitution or type falls through to best match. Checking a radio fires
            // its listener above, which sets the same type back into the view model.
            when (it?.type?.toInstructionType()) {
                null,
                InstructionType.BEST_MATCH -> {
                    requireView().findViewById<RadioButton>(R.id.rbBestMatch).isChecked = true
                }
                InstructionType.NOT_REPLACE -> {
                    requireView().findViewById<RadioButton>(R.id.rbDontReplace).isChecked = true
                }
                else -> {}
            }
        }
    }

    /**
     * Multiplies unit prices by quantity. With priceBeforeDiscount 10, priceWithDiscount 8 and
     * quantity 2, the sheet shows 16 in H300 and 20 struck through in N400. When there is no
     * positive discount it shows only the pre-discount total in N600.
     */
    private fun updatePrices(view: View, product: BasketProductItem) {
        val totalPrice = product.priceWithDiscount.multiply(product.quantity)
        val oldPrice = product.priceBeforeDiscount.multiply(product.quantity)
        val isDiscounted =
            (product.priceBeforeDiscount.subtract(product.priceWithDiscount)) > BigDecimal.ZERO

        if (isDiscounted) {
            view.findViewById<TextView>(R.id.oldPrice).paintFlags =
                view.findViewById<TextView>(R.id.oldPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.findViewById<TextView>(R.id.price).text =
                getString(R.string.money_aed, totalPrice.formatNumber())
            view.findViewById<TextView>(R.id.price)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
            view.findViewById<TextView>(R.id.oldPrice).visible()
            view.findViewById<TextView>(R.id.oldPrice).text =
                getString(R.string.money_aed, oldPrice.formatNumber())
            view.findViewById<TextView>(R.id.oldPrice)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.N400))
        } else {
            view.findViewById<TextView>(R.id.oldPrice).gone()
            view.findViewById<TextView>(R.id.price)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            view.findViewById<TextView>(R.id.price).text =
                getString(R.string.money_aed, oldPrice.formatNumber())
        }
    }

    companion object {
        fun newInstance() = LowInStockFragment()

        /**
         * Key under which the empty result is posted when the sheet closes through NAVIGATE_BACK.
         */
        const val REQUEST_KEY = "LOW_IN_STOCK_REQUEST_KEY"
    }
}
