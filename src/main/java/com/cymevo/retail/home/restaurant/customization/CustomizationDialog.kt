/*
 * Reads the dish from the arguments under "dish" and hands it to RestaurantCustomizationViewModel.
 * The view observes that model's customizations, fullPrice and isApplyButtonEnabled, and choice
 * picks and number picker changes flow back into it. On apply, the selected choices and the
 * quantity go to the RestaurantMenuViewModel scoped to the restaurant details graph, and the sheet
 * closes. The restaurant name passed along is read from the details fragment's back-stack
 * arguments.
 */
package com.cymevo.retail.home.restaurant.customization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.customization.adapter.CustomizationBottomDialogAdapter
import com.cymevo.retail.home.restaurant.details.RestaurantDetailsFragmentArgs
import com.cymevo.retail.home.restaurant.details.menu.viewmodel.RestaurantMenuViewModel
import com.cymevo.retail.home.restaurant.model.Dish
import com.cymevo.retail.home.restaurant.model.displayDishType
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantCustomizationViewModel
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.CustomizationItemView
import com.cymevo.retail.views.HorizontalNumberPicker
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet that customizes a dish of the menu: one section per customization of the dish,
 * the number of dishes, and the button that adds them with the chosen choices to the cart. Each
 * section starts with its minimum of choices selected; the button stays disabled until every
 * section has its minimum.
 */
class CustomizationDialog : BaseBottomSheetDialog2() {

    /**
     * Being lazy, the dish is read on first use; a missing dish throws IllegalArgumentException
     * then, not when the dialog is created.
     */
    private val dish: Dish by lazy {
        requireArguments().getParcelable<Dish>("dish")
            ?: throw IllegalArgumentException("Required argument \"dish\" is missing")
    }

    /**
     * The parameters lambda runs when the view model is first created, which is when dish is first
     * read.
     */
    private val viewModel: RestaurantCustomizationViewModel by viewModel { parametersOf(dish) }

    // Shared with the other screens of the restaurant details nav graph, so the added dishes reach
    // the menu and its cart.
    private val menuDetailsViewModel: RestaurantMenuViewModel by lazy {
        // getBackStackEntry throws IllegalArgumentException if the details graph is not on the
        // back stack, so the first use of this property, in addDishesToCart, would fail.
        val detailsGraphEntry =
            findNavController().getBackStackEntry(R.id.nested_restaurant_details_graph)

        // Owning the view model by the graph's back-stack entry returns the instance the graph's
        // other screens get from that entry, not one tied to this dialog.
        getKoinScope().getViewModel(
            null,
            { ViewModelOwner.from(detailsGraphEntry) },
            RestaurantMenuViewModel::class,
            null
        )
    }

    /**
     * A selectedChoice goes to the view model. A displayError shows the title, or nothing when it
     * is null, followed by the maximum in parentheses, for example "Sauces (2)".
     */
    private val customizationAdapter = CustomizationBottomDialogAdapter { validation ->
        when (validation) {
            is CustomizationItemView.ChoiceValidation.selectedChoice ->
                viewModel.setChoiceSelection(validation.customizationId, validation.choice)
            is CustomizationItemView.ChoiceValidation.displayError ->
                PopupNotification.showError(
                    requireActivity(),
                    "${validation.title ?: ""} (${validation.maxQuantity})"
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_customization_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        view.findViewById<TextView>(R.id.tv_dish_title).text = dish.localize("name")
        // Falls back to the raw description when localize finds no localized text.
        view.findViewById<TextView>(R.id.tv_description).text = dish.localize("description") ?: dish.description

        // The image shows only when there is at least one URL, and only the first URL is loaded.
        if (!dish.imageUrls.isNullOrEmpty()) {
            view.findViewById<ImageView>(R.id.img_dish).visible()
            view.findViewById<ImageView>(R.id.img_dish).loadImageWithRoundedCorners(
                dish.imageUrls?.firstOrNull(),
                placeholder = R.drawable.ic_store_picture_placeholder,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = resources.getDimension(R.dimen.xs)
            )
        } else {
            view.findViewById<ImageView>(R.id.img_dish).gone()
        }
        dish.dishType.displayDishType(view.findViewById(R.id.img_dish_type))

        view.findViewById<RecyclerView>(R.id.rv_customizations).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = customizationAdapter
        }

        view.findViewById<HorizontalNumberPicker>(R.id.dishNumberPicker).apply {
            disableValuesLessThanOne = true
            // Starts from the view model's quantity, so a recreated view keeps the chosen number;
            // it shows 1 while none is set.
            number = viewModel.dishQuantity.value ?: BigDecimal.ONE
            eventListener = object : HorizontalNumberPicker.SimpleNumberChangeListener() {
                override fun onChangeNumber(expanded: Boolean, number: BigDecimal, quantityChange: BigDecimal) {
                    // Only the new total is kept; expanded and quantityChange are ignored.
                    viewModel.setDishQuantity(number)
                }
            }
        }

        view.findViewById<MaterialButton>(R.id.btn_apply).setOnClickListener {
            addDishesToCart()
        }

        viewModel.customizations.observe(viewLifecycleOwner) {
            customizationAdapter.setList(it)
        }

        viewModel.fullPrice.observe(viewLifecycleOwner) {
            // The label is the add_to_cart string, a space, then money_aed filled with the
            // formatted price, and it is rebuilt on each price change.
            view.findViewById<MaterialButton>(R.id.btn_apply).text =
                "${getString(R.string.add_to_cart)} ${getString(R.string.money_aed, formatNumber(it))}"
        }

        viewModel.isApplyButtonEnabled.observe(viewLifecycleOwner) {
            view.findViewById<MaterialButton>(R.id.btn_apply).isEnabled = it
        }
    }

    /**
     * The chosen number of dishes is added on top of the dishes with the same customization
     * already in the cart.
     */
    private fun addDishesToCart() {
        // Copies the selection into a list at tap time; it is empty if nothing was ever selected.
        val choices = viewModel.selectedChoices.value?.toList() ?: emptyList()
        // toInt drops any fraction; 1 is used when no quantity is set.
        val quantity = viewModel.dishQuantity.value?.toInt() ?: 1
        // Finds the cart line of this dish whose customization list equals choices (the same
        // elements in the same order). With 2 in the cart and 3 picked, setItemCount gets 5; with
        // no match it gets 0 + 3.
        val inCart = menuDetailsViewModel.getRemovableDishes(dish.dishId)
            ?.firstOrNull { it.customization == choices }?.quantity ?: 0
        menuDetailsViewModel.setItemCount(
            dish,
            inCart + quantity,
            choices,
            requireContext(),
            restaurantName()
        )
        dismiss()
    }

    /**
     * The name of the restaurant whose details are open, for the cart's analytics.
     */
    private fun restaurantName(): String = try {
        // A missing back-stack entry or arguments rejected by fromBundle both throw
        // IllegalArgumentException and give "". Null arguments or a null restaurant give "" too.
        findNavController().getBackStackEntry(R.id.restaurant_details_fragment).arguments
            ?.let { RestaurantDetailsFragmentArgs.fromBundle(it).restaurant?.localize("name") } ?: ""
    } catch (e: IllegalArgumentException) {
        ""
    }
}
