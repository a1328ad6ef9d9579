/*
 * Bottom sheet where the user picks how many water bottles of one product to exchange, and sees
 * the deposit still owed and the product's price. The Koin-built DepositWaterViewModel is keyed by
 * the barcode and store id from the navigation arguments. Each emission of its product LiveData
 * repaints the texts, the image and the picker. Picker changes go back through setBottleQuantity,
 * and the primary button calls changeDepositAmount. The sheet closes when the view model reports
 * CartSynced or when the secondary button is pressed.
 */
package com.cymevo.retail.home.grocery.checkout

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.storelisting.deposit.presenter.DepositWaterViewModel
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.isLessThan
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.HorizontalNumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExchangeWaterBottleDialog : BottomSheetDialogFragment() {

    /**
     * Created lazily on first access, so arguments must be set by then; a fragment without
     * arguments throws here. The view model gets the barcode and the store's id wrapped as
     * WithBarcode parameters.
     */
    val viewModel: DepositWaterViewModel by viewModel {
        val args = arguments?.let { ExchangeWaterBottleDialogArgs.fromBundle(it) }
            ?: throw Exception("You should have product info")
        parametersOf(
            ProductDetailsViewModel.ProductDetailsVMParameters.WithBarcode(
                args.productBarcode,
                args.store.id
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the custom bottom sheet theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before content is attached, so this comes before
        // inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.bottom_sheet_exchange_water, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback only runs while the view exists, and
        // requireView inside it is reached only then.
        viewModel.product.observe(viewLifecycleOwner, { product ->
            fun formatAmount(amount: BigDecimal) = "${context?.getString(
                    R.string.money_aed,
                    amount.formatNumberTwoDigits(true)
                )}"

            // Bottles still to be charged a deposit, never below zero
            val bottleQuantity = product.quantity.subtract(product.depositQuantity ?: BigDecimal.ZERO)
                .let { if (it < BigDecimal.ZERO) BigDecimal.ZERO else it }
            // Deposit owed is the unit deposit times the bottles not yet deposited. Quantity 3,
            // depositQuantity 1 and a unit deposit of 5 give 2 bottles and a total of 10. Quantity
            // 1 with depositQuantity 4 clamps to 0 bottles.
            val totalAmount = product.safeDepositAmount.multiply(bottleQuantity)

            val depositTitle = "${formatAmount(product.safeDepositAmount)} x ${formatNumber(bottleQuantity, true)}"

            requireView().findViewById<TextView>(R.id.tvDepositFee).text = depositTitle
            // A zero total shows the no_deposit text in colour N500; any other total gets a plus
            // prefix and colour N600.
            val depositText = if (totalAmount.isEquals(BigDecimal.ZERO)) {
                requireView().findViewById<TextView>(R.id.tvDepositTotalAmount).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.N500)
                )
                getString(R.string.no_deposit)
            } else {
                requireView().findViewById<TextView>(R.id.tvDepositTotalAmount).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.N600)
                )
                "+ ${formatAmount(totalAmount)}"
            }
            requireView().findViewById<TextView>(R.id.tvDepositTotalAmount).text = depositText

            // Only the first image URL is loaded; a null or empty list falls back to the
            // placeholder drawable.
            if (!product.imageUrls.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.ivProductImage).loadImage(
                    product.imageUrls?.get(0),
                    ImageSuffixType.REGULAR,
                    R.drawable.ic_product_picture_placeholder
                )
            } else {
                requireView().findViewById<ImageView>(R.id.ivProductImage)
                    .setImageResource(R.drawable.ic_product_picture_placeholder)
            }
            requireView().findViewById<TextView>(R.id.tvProductTitle).text = product.localize("name")
            // The measure unit is made visible only when sizeUnit localizes to non-null; a
            // non-null dimensions value is appended after a space.
            product.localize("sizeUnit")?.let {
                requireView().findViewById<TextView>(R.id.tvMeasureUnit).visible()
                requireView().findViewById<TextView>(R.id.tvMeasureUnit).text = it
                product.localize("dimensions")?.let { dimensions ->
                    requireView().findViewById<TextView>(R.id.tvMeasureUnit).text =
                        product.localize("sizeUnit") + " " + dimensions
                }
            }

            // The struck-through figure is the undiscounted line total, price times quantity.
            requireView().findViewById<TextView>(R.id.tvPrice).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = requireContext().getString(
                    R.string.money_aed,
                    product.price?.let { BigDecimal(it.toString()).multiply(product.quantity).formatNumberTwoDigits(true) })
            }
            // Unit price to pay is price minus discountAmount when a discount exists, otherwise
            // the plain price; price 10 with discount 2 gives 8. The struck-through price is made
            // visible only in the discount branch.
            val promotionPrice: BigDecimal? = product.discountAmount?.toDouble()?.let {
                requireView().findViewById<TextView>(R.id.tvPrice).visible()
                product.price?.let { price -> BigDecimal((price - it).toString()) }
            } ?: product.price?.let { price -> BigDecimal(price.toString()) }

            // Line total to pay is promotionPrice times quantity, so 8 times 3 shows 24.00.
            requireView().findViewById<TextView>(R.id.tvPriceToPay).text =
                requireContext().getString(
                    R.string.money_aed,
                    promotionPrice?.let { it.multiply(product.quantity).formatNumberTwoDigits(true) }
                )

            requireView().findViewById<TextView>(R.id.tvPricePerUnit).text =
                requireContext().getString(
                    R.string.price_aed_each,
                    promotionPrice?.let { promotionPrice.formatNumberTwoDigits(true) }
                )
            // The picker is capped at quantity and starts at the smaller of quantity and
            // depositQuantity. Quantity 2 with depositQuantity 5 starts at 2; quantity 5 with
            // depositQuantity 3 starts at 3. A null depositQuantity with a non-negative quantity
            // leaves the number unset.
            requireView().findViewById<HorizontalNumberPicker>(R.id.bottlesNumberPicker)
                .setMaxNumberForDepositWater(product.quantity)
                if (product.quantity.isLessThan(product.depositQuantity ?: BigDecimal.ZERO)) {
                    requireView().findViewById<HorizontalNumberPicker>(R.id.bottlesNumberPicker).setNumber(product.quantity)
                } else {
                    product.depositQuantity?.let {
                        requireView().findViewById<HorizontalNumberPicker>(R.id.bottlesNumberPicker)
                            .setNumber(it)
                    }
                }
        })
        requireView().findViewById<HorizontalNumberPicker>(R.id.bottlesNumberPicker)
            .background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.rounded_white_background_stroke_n_200_radius_50
        )
        requireView().findViewById<HorizontalNumberPicker>(R.id.bottlesNumberPicker)
            .showButtonsForDepositWater()
        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout).enablePrimary(true)

        // Every picker change, from the user or not, goes to the view model; delete resets the
        // bottle count to zero.
        requireView().findViewById<HorizontalNumberPicker>(R.id.bottlesNumberPicker).setEventListener(
            object : HorizontalNumberPicker.SimpleNumberChangeListener() {

                override fun onChangeNumber(
                    fromUser: Boolean,
                    number: BigDecimal,
                    quantityChange: BigDecimal
                ) {
                    viewModel.setBottleQuantity(number)
                }

                override fun onDeleteClicked(isDelete: Boolean) {
                    viewModel.setBottleQuantity(BigDecimal.ZERO)
                }
            })
            // Only asks the view model to apply the change; the sheet closes later, when
            // CartSynced arrives.
            requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout).setPrimaryListener {
                viewModel.changeDepositAmount()
            }

        // ShowLowInStock and all other events are ignored; only CartSynced navigates up and closes
        // the sheet.
        viewModel.productDetailsEventLiveData.observe(
            viewLifecycleOwner,
            { event ->
                when (event) {

                    is ProductDetailsViewModel.ProductState.ShowLowInStock -> {
                    }
                    is ProductDetailsViewModel.ProductState.CartSynced -> {
                        findNavController().navigateUp()
                    }
                    else -> {}
                }
            },
        )
        // Closes the sheet without calling changeDepositAmount.
        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout).setSecondaryListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
