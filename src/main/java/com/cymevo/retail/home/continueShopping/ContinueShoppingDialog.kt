/*
 * Shows a bottom sheet of stores where the user can continue shopping. Stores with a cart come
 * first. When the sheet is opened from the home page, previously viewed stores that are not
 * already in the cart group follow them. Both lists come from the activity-scoped home view model
 * and are merged into one observed value. Each update refills two adapters that share a single
 * RecyclerView and switches between that list and an empty-cart view. Tapping a store in either
 * section records its id on the shared activity view model, then opens that store's screen.
 */
package com.cymevo.retail.home.continueShopping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.databinding.BottomSheetContinueShoppingLayoutBinding
import com.cymevo.retail.home.OnlineShoppingHomeFragmentDirections
import com.cymevo.retail.home.continueShopping.adapter.GroceryContinueShoppingAdapter
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.enums.OrderFlow
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.zipLiveData
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContinueShoppingDialog : BaseBottomSheetDialog2() {

    private val sharedActivityViewModel: MainActivityViewModel by sharedViewModel()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetContinueShoppingLayoutBinding
    /**
     * Only isFromHomePage is read. It decides whether the previously viewed section is filled and
     * whether it counts towards the empty check.
     */
    private val args: ContinueShoppingDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // is in onCreate rather than later.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        dialog?.apply {
            // Removes the dialog's title area. The window feature has to be requested before any
            // content is set on the dialog.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_continue_shopping_layout, container, false)

        binding.rvCartItem.apply {
            addItemDecoration(LinearSpacingItemDecoration(20))
            // Cart stores are shown first and previously viewed stores after them, in one
            // scrolling list. Both adapters are property initializers, so they already exist when
            // this runs.
            adapter = ConcatAdapter(
                storeWithCartAdapter,
                storePreviouslyViewedAdapter
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)

        binding.mPopupHandle.setOnClickListener { dismiss() }

        // The first source yields a Pair of the cart store list and the basket map. The middle
        // slot of the Triple is always null and is never read.
        zipLiveData(sharedHomeViewModel.continueShoppingStores,
            sharedHomeViewModel.previouslyViewedOrderedStore
        ){
            continueShoppingStores, previouslyViewedOrderedStore ->
            Triple(continueShoppingStores, null, previouslyViewedOrderedStore)
        }.observe(viewLifecycleOwner) {
            val continueShoppingStores = it.first.first
            // A null previously viewed list is treated as empty.
            val previouslyViewedOrderedStore = it.third.orEmpty()
            // Used only to choose between the list and the empty view. It is zero when there are
            // no cart stores and either the sheet is outside the home page or there are no
            // previously viewed stores.
            var totalCount = continueShoppingStores.count() +
                    (if (args.isFromHomePage) previouslyViewedOrderedStore.count() else 0)

            // Previously viewed stores, without those already listed with a cart
            val fillUpStores = ArrayList<OnlineShoppingStore>()
            fillUpStores.apply {
                addAll(previouslyViewedOrderedStore)
                // Example: cart stores A and B with previously viewed B, C and D leave
                // fillUpStores as C and D. Stores are matched by id, and for each cart store the
                // first previously viewed entry with that id is removed.
                continueShoppingStores.forEach{cartStore ->
                    previouslyViewedOrderedStore.find { it.id == cartStore.id }?.let {
                        remove(it)
                    }
                }
            }

            // The basket map is assigned to the adapter before setList is called on it.
            updateGroceryAdapter(it.first.second,continueShoppingStores)

            // Outside the home page the previously viewed section is never filled here, so its
            // stores are left out of totalCount.
            if(args.isFromHomePage)
            storePreviouslyViewedAdapter.setList(fillUpStores)

            // Exactly one of the empty-cart view and the list is visible after each update.
            if(totalCount == 0) { binding.emptyCart.visible()
                binding.rvCartItem.gone()}
            else { binding.emptyCart.gone()
                binding.rvCartItem.visible()}
        }
    }

    /**
     * Records the tapped store as current on the shared activity view model, then navigates using
     * the home fragment's generated directions.
     */
    private val storeWithCartAdapter = GroceryContinueShoppingAdapter().setItemListener { item ->
        sharedActivityViewModel.setCurrentStoreId(item.id)
        findNavController().navigate(
            OnlineShoppingHomeFragmentDirections.openStoreScreen(
                storeId = item.id, flow = OrderFlow.SIMPLE_ORDER
            )
        )
    }

    /**
     * Behaves the same as the cart section: both open the store in the simple order flow.
     */
    private val storePreviouslyViewedAdapter = GroceryContinueShoppingAdapter().setItemListener { item ->
        sharedActivityViewModel.setCurrentStoreId(item.id)
        findNavController().navigate(
            OnlineShoppingHomeFragmentDirections.openStoreScreen(
                storeId = item.id, flow = OrderFlow.SIMPLE_ORDER
            )
        )
    }


    private fun updateGroceryAdapter(
        basketData: Map<Int, Int>,
        cartStores: List<OnlineShoppingStore>,
    ) {
        storeWithCartAdapter.basketInfo = basketData
        storeWithCartAdapter.setList(cartStores)
    }

}
