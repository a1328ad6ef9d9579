/*
 * Lets the user choose what happens to an out-of-stock cart product and saves that choice through
 * a view model scoped to the nested substitution graph. onCreate reads the navigation args and
 * starts the product lookup. The view then writes each user choice (radio button, comment, picked
 * items) into the view model and redraws from its LiveData. The save button goes through the age
 * check before the instruction is saved. One-off navigation events are cleared in the view model
 * before they are acted on.
 */
package com.cymevo.retail.home.grocery.cart.instruction

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.home.grocery.cart.instruction.adapter.OnlineInstructionProductsAdapter
import com.cymevo.retail.home.grocery.cart.instruction.viewmodel.InstructionsViewModel
import com.cymevo.retail.model.enums.InstructionNavigation
import com.cymevo.retail.model.enums.InstructionType
import com.cymevo.retail.model.enums.toInstructionType
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification

/**
 * What the shop does when a cart product is out of stock: replace it with the best match, with
 * products the user picks on the replacement search, or not at all, with a comment. Start of the
 * nested substitution graph, whose screens share the InstructionsViewModel.
 */
class InstructionsFragment : BaseFragment2() {

    override val layoutId: Int = R.layout.fragment_instructions

    /**
     * The instance lives as long as the graph's back stack entry, so it outlasts this screen's
     * view while the replacement search is open.
     */
    private val viewModel by navGraphViewModels<InstructionsViewModel>(R.id.nested_substitution_graph)

    /**
     * These four fields are kept only to pass on as args to the replacement search.
     */
    private var store: StoreListing? = null
    /**
     * This stays -1, and store stays null, when the fragment has no arguments.
     */
    private var barcode: Long = -1
    private var isLowInStock = false
    private var productName: String = ""

    /**
     * The products picked on the replacement search; tapping one drops it.
     */
    private val selectedItemsAdapter = OnlineInstructionProductsAdapter(false,
        OnBucketItemsClickListener(
            onItemSelected = { item ->
                item.isSelected = false
                viewModel.updateSelectedItem(item)
            }
        ))

    /**
     * Running in onCreate rather than onViewCreated starts the lookup once per fragment instance,
     * not each time the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is loaded, and the view model is given no store.
        arguments?.let {
            val args = InstructionsFragmentArgs.fromBundle(it)
            barcode = args.productBarcode
            store = args.store
            isLowInStock = args.isLowInStock
            viewModel.setStore(args.store)
            viewModel.getProductByBarcode(args.productBarcode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        view.findViewById<RecyclerView>(R.id.rvSelectedItems).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectedItemsAdapter
        }

        // Only the button being checked acts; the false call for a button being unchecked is
        // ignored. Setting isChecked from the observer below also fires these listeners, which
        // write back the type just read.
        view.findViewById<RadioButton>(R.id.rbBestMatch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.setType(InstructionType.BEST_MATCH)
        }
        view.findViewById<RadioButton>(R.id.rbDontReplace).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.setType(InstructionType.NOT_REPLACE)
        }
        view.findViewById<RadioButton>(R.id.rbSearchReplacement).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.setType(InstructionType.ITEMS_LIST)
        }
        // Picking the replacements opens the search for this product.
        view.findViewById<TextView>(R.id.tvSearchReplacementOption).setOnClickListener {
            // The type is recorded before leaving, so the choice stands even if the user comes
            // back without picking anything.
            viewModel.setType(InstructionType.ITEMS_LIST)
            findNavController().navigate(
                InstructionsFragmentDirections.openSearchReplacement(
                    store = store,
                    productBarcode = barcode,
                    isLowInStock = isLowInStock,
                    productName = productName
                )
            )
        }

        // Every edit is pushed into the view model, so the comment is current whenever the save
        // runs.
        view.findViewById<EditText>(R.id.etComment).afterTextChanged {
            viewModel.setComment(it)
        }

        view.findViewById<Button>(R.id.btnSave).setOnClickListener {
            // Saving always goes through the age check below; it is never called directly.
            checkAgeRestriction()
        }

        viewModel.instructionProductLiveData.observe(viewLifecycleOwner) { entity ->
            entity?.let {
                // Until the product arrives, productName is empty, and an empty name is what the
                // search screen would receive.
                productName = it.localize("name") ?: ""
                view.findViewById<TextView>(R.id.title).text = productName
                view.findViewById<ImageView>(R.id.ivProduct).loadImage(
                    it.imageUrl,
                    ImageSuffixType.CART,
                    R.drawable.ic_product_picture_placeholder
                )
            }
        }

        viewModel.selectedSubstitutionLiveData.observe(viewLifecycleOwner) {
            when (it?.type?.toInstructionType()) {
                // No saved instruction defaults to the best match.
                null,
                InstructionType.BEST_MATCH -> view.findViewById<RadioButton>(R.id.rbBestMatch).isChecked = true
                InstructionType.NOT_REPLACE -> view.findViewById<RadioButton>(R.id.rbDontReplace).isChecked = true
                InstructionType.ITEMS_LIST -> view.findViewById<RadioButton>(R.id.rbSearchReplacement).isChecked = true
            }
            // An empty saved comment never clears the field.
            val comment = it?.comment
            val etComment = view.findViewById<EditText>(R.id.etComment)
            // setText fires afterTextChanged, which calls setComment again. The inequality check
            // stops that echo from rewriting the field while the user types.
            if (!comment.isNullOrEmpty() && etComment.text.toString() != comment) {
                etComment.setText(comment)
            }
        }

        viewModel.selectedProductList.observe(viewLifecycleOwner) {
            // A null list counts as empty. Only picked items are listed, so a row unpicked through
            // the adapter's tap disappears on the next emission.
            val selected = it?.filter { item -> item.isSelected } ?: emptyList()
            if (selected.isEmpty()) {
                view.findViewById<RecyclerView>(R.id.rvSelectedItems).gone()
            } else {
                view.findViewById<RecyclerView>(R.id.rvSelectedItems).visible()
            }
            selectedItemsAdapter.setList(selected)
        }

        viewModel.navigationLiveData.observe(viewLifecycleOwner) {
            when (it) {
                InstructionNavigation.NAVIGATE_BACK -> {
                    // The event is cleared before it is acted on. Otherwise LiveData would deliver
                    // the same value again when the observer re-attaches, and the screen would pop
                    // or warn twice.
                    viewModel.removeNavigation()
                    findNavController().popBackStack()
                }
                // Replacing with picked items needs at least one of them.
                InstructionNavigation.SHOW_DIALOG -> {
                    viewModel.removeNavigation()
                    PopupNotification.showError(requireActivity(), getString(R.string.choose_a_replacement_option))
                }
                else -> {}
            }
        }
    }

    /**
     * Replacements of a prohibited category need the age check first; declining drops them.
     */
    private fun checkAgeRestriction() {
        // Any result other than Unknown or Confirmed does nothing. Declining in the dialog only
        // deselects the prohibited products and saves nothing, so the user has to tap save again.
        viewModel.checkAgeRestriction {
            if (it is AgeRestriction.Unknown) {
                showAgeRestrictionDialog(
                    DialogClickListener(
                        onPositiveClicked = {
                            viewModel.saveSelectedItems()
                            viewModel.saveInstruction()
                        },
                        onNegativeClicked = {
                            viewModel.deselectProhibitedProducts()
                        }
                    )
                )
            } else if (it is AgeRestriction.Confirmed) {
                viewModel.saveInstruction()
            }
        }
    }
}
