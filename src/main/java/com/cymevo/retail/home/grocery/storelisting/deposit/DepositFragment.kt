/*
 * Shows a deposit-water product screen where the user picks a product quantity and a number of
 * bottles to deposit, then adds the product to the cart. Store and product come from the
 * navigation arguments, and the product is handed to DepositWaterViewModel. Each emission of its
 * product LiveData redraws the image, texts, prices, deposit fee and both pickers. Picker events
 * push quantities back into the view model, so data loops from picker to view model to observer to
 * views. Cart events either close the screen with a fragment result or ask the shared activity
 * view model for a low-stock popup, which needs store set in onCreate.
 */
package com.cymevo.retail.home.grocery.storelisting.deposit

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.home.grocery.storelisting.deposit.presenter.DepositWaterViewModel
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.HorizontalNumberPicker
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_deposit_water_category.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * layoutIdRes defaults to the deposit layout and is what layoutId reports to BaseFragment2.
 */
class DepositFragment(private val layoutIdRes: Int = R.layout.fragment_deposit_water_category) : BaseFragment2() {

    /**
     * Set in onCreate from the navigation arguments and read only when a low-stock popup is
     * requested. Reading it before onCreate throws.
     */
    private lateinit var store: StoreListing

    private val sharedViewModel: MainActivityViewModel by viewModel()
    /**
     * The factory runs on first access of localViewModel, which happens in initListeners, and
     * builds the parameters from the same arguments as onCreate.
     */
    private val localViewModel: DepositWaterViewModel by viewModel {
        val args = arguments?.let {
            DepositFragmentArgs.fromBundle(it)
        }
        // A missing bundle or a null product both end here, because args is then null or has no
        // product.
        if (args?.product == null) throw Exception("You should have product info")
        parametersOf(
            ProductDetailsViewModel.ProductDetailsVMParameters.WithProduct(
                args.product,
                args.store.id,
            )
        )
    }


    private fun initListeners() {

        // add to cart button
        addToCartButton.isEnabled = true
        // Runs on every product emission, so all views below are rebuilt from the latest product
        // state each time.
        localViewModel.product.observe(viewLifecycleOwner) {
            val currentQuantity = it.quantity
            val previousDepositQuantity = it.depositQuantity ?: BigDecimal.ZERO
            // The charged bottles are the quantity minus the bottles deposited, floored at zero.
            // Quantity 5 with deposit 2 gives 3, and deposit 7 gives 0.
            val deductedQuantity = currentQuantity.subtract(previousDepositQuantity).let {
                if (it < BigDecimal.ZERO) BigDecimal.ZERO else it
            }
            // With a deposit amount of 1.50 and 3 charged bottles, this is 4.50.
            val salesDepositTotal = it.safeDepositAmount.multiply(deductedQuantity)
            tvDepositFee.text = "${context?.getString(
                R.string.money_aed, it.safeDepositAmount.formatNumberTwoDigits(true)
            )} x ${deductedQuantity.formatNumber(true)}"
            // تحديث التوتال
            tvDepositTotalAmount.text =
                if (salesDepositTotal.isEquals(BigDecimal.ZERO)) {
                    // A zero total shows the no-deposit text in N500. Otherwise the amount is
                    // prefixed with "+" and drawn in N600.
                    tvDepositTotalAmount.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.N500
                        )
                    )
                    getString(R.string.no_deposit)
                } else {
                    tvDepositTotalAmount.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.N600
                        )
                    )
                    "+ ${
                        context?.getString(
                            R.string.money_aed, salesDepositTotal.formatNumberTwoDigits(true)
                        )
                    }"
                }


            // Only the first image URL is loaded. A null or empty list falls back to the
            // placeholder.
            if (!it.imageUrls.isNullOrEmpty()) ivProductImage.loadImage(
                it.imageUrls.first(),
                ImageSuffixType.REGULAR,
                R.drawable.ic_product_picture_placeholder
            )
            else ivProductImage.setImageResource(R.drawable.ic_product_picture_placeholder)
            productNumberPickerDepositeWater.setNumber(it.quantity)
            // The bottle picker is capped at the product quantity, then shows the stored deposit
            // count, or zero when that is null.
            bottlesNumberPicker.setMaxNumberForDepositWater(it.quantity)
            bottlesNumberPicker.setNumber(it.depositQuantity ?: BigDecimal.ZERO)
            tvProductTitle.text = it.localize("name")

            // When sizeUnit is null the text becomes null and the visibility is left as it was.
            // Otherwise the view is shown and the dimensions, if present, are appended.
            tvMeasureUnit.text = it.localize("sizeUnit")

            it.localize("sizeUnit")?.let { sizeUnit ->
                tvMeasureUnit.visible()
                tvMeasureUnit.text = sizeUnit

                val dimensions = it.localize("dimensions")
                if (dimensions != null) {
                    tvMeasureUnit.text = "${it.localize("sizeUnit")} $dimensions"
                }
            }

            // The old price stays hidden unless there is a discount.
            tvPrice.paintFlags = tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG  // To line through price

            // in case of discount, add the line for old price
            ((it.discountAmount)?.toDouble())?.let {
                // tvPrice is only made visible when a discount exists; otherwise its visibility
                // stays as the layout sets it.
                tvPrice.visible()
            }

            // write the price in AED
            tvPrice.text = requireContext().getString(
                R.string.money_aed,
                it.price?.let { value ->
                    BigDecimal(value.toString()).multiply(it.quantity)
                        ?.formatNumberTwoDigits(true)
                })

            // update the value to pay
            val priceWithoutDiscount =
                (it.discountAmount?.toDouble())?.let { disc ->
                    it.price?.minus(disc)?.let { value -> BigDecimal("$value") }
                }
            // The discounted unit price is used when present. Price 10, discount 2 and quantity 3
            // give 24, while no discount gives 30. A null price gives a null total.
            val total =
                (priceWithoutDiscount ?: it.price?.let { value ->
                    BigDecimal(
                        value.toString()
                    )
                })
                    ?.multiply(
                        it.quantity
                    )
            tvPriceToPay.text =
                requireContext().getString(
                    R.string.money_aed, total?.formatNumberTwoDigits(true)
                )

            // update the price per unit
            tvPricePerUnit.text =
                requireContext().getString(
                    R.string.price_aed_each,
                    (priceWithoutDiscount ?: it.price?.let { value -> BigDecimal(value.toString()) })
                        ?.formatNumberTwoDigits(true),
                )
        }

        productNumberPickerDepositeWater.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.rounded_white_background_stroke_n_200_radius_50
        )
        bottlesNumberPicker.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.rounded_white_background_stroke_n_200_radius_50
        )
        bottlesNumberPicker.showButtonsForDepositWater()
        productNumberPickerDepositeWater.setEventListener(object :
            HorizontalNumberPicker.SimpleNumberChangeListener() {

            // A new product quantity also becomes the bottle picker's maximum, so deposited
            // bottles cannot exceed products.
            override fun onChangeNumber(fromUser: Boolean, number: BigDecimal, quantityChange: BigDecimal) {
                bottlesNumberPicker.setMaxNumberForDepositWater(number)
                localViewModel.setProductQuantity(number)

            }

            // Deleting sets the quantity to zero but leaves the bottle picker's maximum unchanged.
            override fun onDeleteClicked(fromUser: Boolean) {
                localViewModel.setProductQuantity(BigDecimal.ZERO)
            }

        })
        bottlesNumberPicker.setEventListener(object :
            HorizontalNumberPicker.SimpleNumberChangeListener() {

            override fun onChangeNumber(fromUser: Boolean, number: BigDecimal, change: BigDecimal) {
                localViewModel.setBottleQuantity(number)
            }

            override fun onDeleteClicked(fromUser: Boolean) {
                localViewModel.setBottleQuantity(BigDecimal.ZERO)
            }

        })
        // Reacts to cart events from the view model; states other than the two below are ignored.
        localViewModel.productDetailsEventLiveData.observe(viewLifecycleOwner) {

            // when the product is added to cart
            if (it is ProductDetailsViewModel.ProductState.CartSynced) {
                // An empty result under REQUEST_KEY tells the listening screen the cart was synced
                // before this screen is popped.
                setFragmentResult(REQUEST_KEY, bundleOf())
                findNavController().navigateUp()
            } else if (it is ProductDetailsViewModel.ProductState.ShowLowInStock) {
                // Only a Success response not yet marked executed opens the popup. Other responses
                // are skipped.
                if(!it.response.isExecuted && it.response is ResponseHandler.Success)
                    (it.response as? ResponseHandler.Success)?.data?.let {response ->
                        showLowInStock(response)
                    }
            }
        }

        // toolbar back navigation
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        addToCartButton.setOnClickListener {
            localViewModel.saveProductToBasket()
        }
    }

    private fun showLowInStock(product: RecommendedProduct) {
        // Logs the product's string form under the "Product" tag.
        Log.d("Product", product.toString())
        if(product.isLowInStock)
            // A null barcode is sent as 0L together with the store from the arguments.
            sharedViewModel.showLowInStockPopUp(product.barcode ?: 0L, store)
    }

    companion object {
        /**
         * Key under which the empty cart-synced result is posted.
         */
        const val REQUEST_KEY = "DEPOSIT_REQUEST_KEY"
    }

    override val layoutId: Int get() {
        return layoutIdRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the view exists, so store is available to every later event. Missing
        // arguments throw.
        store = arguments?.let {
            DepositFragmentArgs.fromBundle(it).store
        } ?: throw Exception("You should define parameters for fragments")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because the synthetic view references and viewLifecycleOwner
        // need the created view.
        initListeners()
    }
}
