/*
 * A bottom sheet for a dish already in the order with a customization: the user either repeats
 * that same customization or starts a new one. The dish and restaurant name arrive as navigation
 * arguments. "Repeat" raises the quantity by one through the menu view model shared with the
 * restaurant details graph, then closes the sheet. "Add new" navigates to the customization screen
 * with only the dish. onViewCreated fills in the title and the customization text, then shows
 * either the dish image with its type icon or just the left-hand type icon, depending on whether
 * image URLs exist.
 */
package com.cymevo.retail.home.restaurant.customization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.details.menu.viewmodel.RestaurantMenuViewModel
import com.cymevo.retail.home.restaurant.model.displayDishType
import com.cymevo.retail.home.restaurant.model.getStringDescription
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class RepeatCustomizationDialog : BaseBottomSheetDialog2() {
    /**
     * Read lazily from the fragment arguments through RepeatCustomizationDialogArgs.fromBundle, so
     * a missing or null "dish" or "restaurantName" throws on first access rather than at creation.
     */
    private val args: RepeatCustomizationDialogArgs by navArgs()

    // Shared with the other screens of the restaurant details nav graph
    val menuDetailsViewModel: RestaurantMenuViewModel by lazy {
        // getBackStackEntry throws if the details graph is not on the back stack, so the first
        // access, the repeat click here, must happen while that graph is still open.
        val detailsGraphEntry =
            findNavController().getBackStackEntry(R.id.nested_restaurant_details_graph)

        // The view model is owned by the graph's back stack entry rather than by this dialog, so
        // this is the same instance the menu screens hold, and the count change made here is
        // visible to them.
        getKoinScope().getViewModel(
            null,
            { ViewModelOwner.from(detailsGraphEntry) },
            RestaurantMenuViewModel::class,
            null
        )
    }

    companion object {
        const val RESULT_DATA = "result"
        const val REQUEST_CODE = "RepeatCustomizationDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is built after onCreate, so setStyle must be called here for the theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_repeat_dish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        view.findViewById<MaterialButton>(R.id.btn_repeat).setOnClickListener {
            // Passes the existing customization along with the raised count, so that same variant
            // is increased: a dish held with quantity 2 is set to 3.
            menuDetailsViewModel.setItemCount(
                args.dish.dish,
                quantity = args.dish.quantity + 1,
                args.dish.customization,
                requireContext(),
                restaurantName = args.restaurantName
            )
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.btn_add_new).setOnClickListener {
            // Only the bare dish is passed, so the current customization and quantity do not reach
            // the next screen, and this sheet is not dismissed before navigating.
            findNavController().navigate(
                RepeatCustomizationDialogDirections.openCustomizationsFromRepeat(
                    args.dish.dish
                )
            )
        }

        requireView().apply {
            val dish = args.dish
            findViewById<TextView>(R.id.tv_dish_title).text =
                dish.dish.localize(name = "name")
            findViewById<TextView>(R.id.tv_description).text =
                dish.customization.getStringDescription()

            // isNullOrEmpty treats a null list and an empty list alike. Exactly one of
            // img_dish_type or img_left_dish_type is made visible to show the dish type, never
            // both.
            if (!args.dish.dish.imageUrls.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.img_dish).visible()
                findViewById<ImageView>(R.id.img_dish_type).visible()
                findViewById<ImageView>(R.id.img_left_dish_type).gone()

                // first() cannot throw here because the list was just checked to be non-empty.
                findViewById<ImageView>(R.id.img_dish).loadImageWithRoundedCorners(
                    link = args.dish.dish.imageUrls?.first(),
                    placeholder = R.drawable.ic_store_picture_placeholder,
                    cornersType = RoundedCornersTransformation.CornerType.ALL,
                    cornersRadius = resources.getDimension(R.dimen.xs)
                )

                dish.dish.dishType.displayDishType(findViewById<ImageView>(R.id.img_dish_type))
            } else {
                findViewById<ImageView>(R.id.img_dish).gone()
                findViewById<ImageView>(R.id.img_dish_type).gone()
                findViewById<ImageView>(R.id.img_left_dish_type).visible()

                dish.dish.dishType.displayDishType(findViewById<ImageView>(R.id.img_left_dish_type))
            }

            // This runs in both branches. firstOrNull gives a null link instead of throwing when
            // there are no URLs, and in the image branch it repeats the load above with the same
            // URL.
            findViewById<ImageView>(R.id.img_dish).loadImageWithRoundedCorners(
                link = args.dish.dish.imageUrls?.firstOrNull(),
                placeholder = R.drawable.ic_store_picture_placeholder,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = resources.getDimension(R.dimen.xs)
            )
        }
    }
}
