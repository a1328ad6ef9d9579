/*
 * Edits a delivery address on one screen. The fragment reads its navigation arguments, builds an
 * OnlineShoppingAddressViewModel keyed by placeName, and copies that view model's addressLiveData
 * into three edit fields and a description line. Text typed into those fields goes back through
 * the view model's setters. isAbleToSave enables or disables the toolbar's save item, and tapping
 * save calls updateAddress. Any emission from navigationLiveData then leaves the screen. onStart
 * and onStop work as a pair: while the screen is visible the window resizes around the keyboard
 * and the apartment field has focus, and on stop pan mode returns and the keyboard is dismissed.
 */
package com.cymevo.retail.home.grocery.checkout.editaddress

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.checkout.editaddress.viewmodel.OnlineShoppingAddressViewModel
import com.cymevo.retail.model.addressToDisplay
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.setTextSafe
import com.cymevo.retail.utils.showKeyboard
import kotlinx.android.synthetic.main.fragment_edit_address.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeliveryAddressEditFragment(@LayoutRes layoutId: Int = R.layout.fragment_edit_address) : BaseFragment2() {

    override val layoutId: Int = layoutId
    private val args: DeliveryAddressEditFragmentArgs by navArgs()
    /**
     * Koin resolves this lazily on first access, which is the first observe in onViewCreated. It
     * passes placeName from the fragment's arguments as the view model's parameter, and fromBundle
     * throws if that key is missing.
     */
    private val addressViewModel: OnlineShoppingAddressViewModel by viewModel { parametersOf(DeliveryAddressEditFragmentArgs.fromBundle(requireArguments()).placeName) }

    private var saveMenuItem: MenuItem? = null

    override fun onStart() {
        super.onStart()
        // Resize mode lets the layout shrink above the keyboard while this screen is shown; onStop
        // switches back to pan.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        editTextVillaApartmentNumber?.requestFocus()
        editTextVillaApartmentNumber?.let {
            showKeyboard(it)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        this.view?.findFocus()?.let { it.hideKeyboard() }
        this.view?.findFocus()?.let { it.hideSoftKeyboard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.inflateMenu(R.menu.save_menu)
        // Kept so the isAbleToSave observer can enable or disable it, which is why the menu is
        // inflated before that observer is registered.
        saveMenuItem = toolbar.menu.findItem(R.id.action_save)
        toolbar.title = getString(R.string.delivery_address)

        if (args.isAtHomeVenue) {
            tvAddressHeader.text = getString(R.string.at_home_location_text)
        }

        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The emitted value is ignored; any emission navigates up.
        addressViewModel.navigationLiveData.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        addressViewModel.addressLiveData.observe(viewLifecycleOwner) {
            // A null address leaves the fields as they are.
            if (it != null) {
                editTextAddressName.setTextSafe(it.tag)
                editTextBuildingName.setTextSafe(it.address?.building)
                editTextVillaApartmentNumber.setTextSafe(it.userInput)
                textViewAddressDescription.text = it.addressToDisplay().shortFormat
            }
        }
        addressViewModel.isAbleToSave.observe(viewLifecycleOwner) { isAbleToSave ->
            saveMenuItem?.isEnabled = isAbleToSave
        }

        // Save consumes the click by returning true, and other items fall through to the
        // fragment's default handling.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_save -> {
                    addressViewModel.updateAddress()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(menuItem)
                }
            }
        }

        editTextVillaApartmentNumber.afterTextChanged {
            addressViewModel.setVillaApartmentNumber(it)
        }

        editTextBuildingName.afterTextChanged {
            addressViewModel.setBuildingName(it)
        }

        editTextAddressName.afterTextChanged {
            addressViewModel.setAddressName(it)
        }

        // Consumes every editor action on this field, whatever its actionId, and only dismisses
        // the keyboard.
        editTextAddressName.setOnEditorActionListener { v, actionId, event ->
            v.hideKeyboard()
            v.hideSoftKeyboard()
            true
        }
    }
}
