/*
 * Lets the user pick a location by typing a search, choosing a saved place or using the device's
 * current position. Typed text goes to presenter.getAutoComplete; the resulting predictions come
 * back through populateLocations, and saved places through populateHistoryPlaces. The shared view
 * model supplies the current LatLng, which is reverse-geocoded into a Place and handed to
 * presenter.setCurrentPlace. Tapped places go to presenter.savePlace, and switchToMainActivity
 * either ends onboarding or opens the map. The isDelete flag mirrors the history adapter's delete
 * mode, so the delete menu item can be shown or hidden again whenever the menu or the screen comes
 * back.
 */
package com.cymevo.retail.startup.location_selection

import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.getAddressLine
import com.cymevo.retail.startup.location_selection.adapter.AutoCompleteAdapter
import com.cymevo.retail.startup.location_selection.adapter.PlaceHistoryAdapter
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityFlow
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityViewModel
import com.cymevo.retail.startup.location_selection.viewmodel.LocationSearchFragmentPresenter
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.getLocationWithLatLon
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.utils.showKeyboard
import com.cymevo.retail.utils.toAddress
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PlaceView
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.IOException
import java.util.Locale

/**
 * Implements the search screen's View contract; the presenter it talks to is built in
 * initPresenter.
 */
class LocationSearchFragment : BaseFragment<LocationSearchFragmentContract.View,
        LocationSearchFragmentContract.Presenter>(),
    LocationSearchFragmentContract.View {

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so the place and currentLocation
     * LiveData observed below are shared with the activity's other fragments.
     */
    private val sharedViewModel: LocationActivityViewModel by sharedViewModel()

    /**
     * The lambda reads presenter only when an item is tapped, so building the adapter during field
     * initialisation does not need the presenter to exist yet.
     */
    private val predictionsAdapter = AutoCompleteAdapter()
        .setItemListener { place ->
            presenter.savePlace(place)
        }
    /**
     * Its click and long-click listeners are attached in onViewCreated.
     */
    private val historyAdapter = PlaceHistoryAdapter()

    /**
     * Stays null until onCreateOptionsMenu runs, which is why every use goes through a safe call.
     */
    private var deleteMenu: MenuItem? = null
    /**
     * Assigned in onViewCreated with the device's default locale.
     */
    private var geocoder: Geocoder? = null

    /**
     * Holds the last place given to populateCurrentPlace(Place); switchToMainActivity falls back
     * to it when it is asked to open the map with a null place.
     */
    private var place: Place? = null

    /**
     * Set to true after view state is restored and to false just before the saved-address
     * navigation in switchToMainActivity.
     */
    private var userInput = true

    /**
     * Copy of historyAdapter.isDelete, kept so delete menu visibility can be reapplied in
     * onCreateOptionsMenu and onResume.
     */
    private var isDelete = false

    private var currentLocation: LatLng? = null

    /**
     * A null LatLng is ignored. Otherwise the single best reverse-geocoding match becomes a Place
     * whose id and name are both the last address line. If no address is found, the Place gets id
     * "-1", a null name and address, and lat and lon of 0.0.
     */
    private fun populateCurrentPlace(latLng: LatLng?) {
        if (latLng != null) {
            currentLocation = latLng
            // Scoped to the view lifecycle, so the lookup is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // Geocoder.getFromLocation blocks, so it runs on the IO dispatcher and never
                    // on the main thread.
                    val addresses: MutableList<Address>? = withContext(Dispatchers.IO) {
                        Geocoder(context).getFromLocation(
                            latLng.latitude,
                            latLng.longitude,
                            1
                        )
                    }

                    val address: Address? = addresses?.firstOrNull()
                    presenter.setCurrentPlace(
                        Place(
                            id = address?.getAddressLine(address.maxAddressLineIndex) ?: "-1",
                            name = address?.getAddressLine(address.maxAddressLineIndex),
                            address = address?.toAddress,
                            lat = address?.latitude ?: 0.0,
                            lon = address?.longitude ?: 0.0
                        )
                    )
                } catch (iaex: IllegalArgumentException) {
                    // Geocoder throws this for an out-of-range latitude or longitude; in that case
                    // no current place is set.
                    iaex.printStackTrace()
                } catch (ioException: IOException) {
                    // Thrown when the geocoding service cannot be reached; the current place stays
                    // unset.
                    ioException.printStackTrace()
                }
            }
        }
    }

    /**
     * With no place, the row shows a prompt to enable location services instead of an address.
     */
    private fun setupCurrentLocation(
        place: Place? = null
    ) {
        val currentAddressView = requireView().findViewById<PlaceView>(R.id.currentAddress)
        currentAddressView.setImage(R.drawable.ic_current_location)
        currentAddressView.setAddress(
            place?.name ?: getString(R.string.please_enable_location_services)
        )
        currentAddressView.setName(getString(R.string.current_location))
        (activity as LocationActivity)
            .runCode { permissionsGranted ->
                if (permissionsGranted || place == null) {
                    // The row is marked unselected when the activity's callback reports
                    // permissions granted, or when no place is known.
                    currentAddressView.setPlaceSelected(false)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.delete_menu, menu)
        deleteMenu = menu.findItem(R.id.action_delete)
        val deleteTitle: Spannable = SpannableString(getString(R.string.delete_caps))
        // Colours the whole title red, from index 0 to its length.
        deleteTitle.setSpan(ForegroundColorSpan(Color.RED), 0, deleteTitle.length, 0)
        deleteMenu?.title = deleteTitle
        // The menu can be rebuilt while delete mode is already on, so visibility is restored from
        // isDelete.
        if (isDelete) {
            deleteMenu?.visible()
        } else {
            deleteMenu?.gone()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_location_selection, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Checks in a fixed order: leave history delete mode first, then navigate up within
            // the boarding flow, and only otherwise hand the event to the activity's back
            // handling.
            android.R.id.home -> {
                if (historyAdapter.isDelete) {
                    historyAdapter.isDelete = false
                    isDelete = false
                    historyAdapter.uncheckItems()
                    deleteMenu?.gone()
                } else if (sharedViewModel.flow == LocationActivityFlow.BOARDING) {
                    findNavController().navigateUp()
                } else {
                    (activity as AppCompatActivity).onBackPressed()
                }
                true
            }
            R.id.action_delete -> {
                // Collects the checked entries before removal; the same list is removed from the
                // adapter and passed to presenter.deletePlaces, and then delete mode ends.
                val selected = historyAdapter
                    .getList()
                    .filter {
                        it.checked
                    }
                    .toMutableList()
                historyAdapter.removeItems(selected)
                historyAdapter.uncheckItems()
                presenter.deletePlaces(selected)
                historyAdapter.isDelete = false
                isDelete = false
                deleteMenu?.gone()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies delete menu visibility, because the menu item may be recreated while the
        // fragment was paused.
        if (isDelete) {
            deleteMenu?.visible()
        } else {
            deleteMenu?.gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A new Places client is created each time the view is created and given to the presenter.
        val client = Places.createClient(requireContext())
        presenter.setPlaceDetectionClient(client)
        // A long press toggles the adapter's delete mode; the fragment copies the flag so it can
        // show or hide the delete action.
        historyAdapter.setItemLongClickListener {
            isDelete = historyAdapter.isDelete
            if (isDelete) {
                deleteMenu?.visible()
            } else {
                deleteMenu?.gone()
            }
        }.setItemListener { place ->
            presenter.savePlace(place)
        }
        geocoder = Geocoder(requireContext(), Locale.getDefault())
        // Both requests are made on every view creation; their results arrive through the View
        // contract callbacks.
        presenter.getPlacesHistory()
        presenter.getIpInfo()
        val removeSearch = requireView().findViewById<ImageView>(R.id.removeSearch)
        removeSearch.setSafeOnClickListener {
            requireView().findViewById<AutoCompleteTextView>(R.id.autocomplete_places).setText("")
        }
        val predictions = requireView().findViewById<RecyclerView>(R.id.predictions)
        predictions.adapter = predictionsAdapter
        val placeHistory = requireView().findViewById<RecyclerView>(R.id.placeHistory)
        placeHistory.adapter = historyAdapter
        val autocompleteText = requireView().findViewById<AutoCompleteTextView>(R.id.autocomplete_places)
        // Empty text shows history and the current-location row and hides the clear button and
        // predictions; any other text does the reverse. Every change, including clearing, is sent
        // to getAutoComplete.
        autocompleteText.afterTextChanged { string ->
            if (string.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.placeHistory)?.visible()
                requireView().findViewById<PlaceView>(R.id.currentAddress)?.visible()
                requireView().findViewById<ImageView>(R.id.removeSearch)?.gone()
                requireView().findViewById<RecyclerView>(R.id.predictions)?.gone()
            } else {
                requireView().findViewById<ImageView>(R.id.removeSearch)?.visible()
                requireView().findViewById<RecyclerView>(R.id.placeHistory)?.gone()
                requireView().findViewById<RecyclerView>(R.id.predictions)?.visible()
                requireView().findViewById<PlaceView>(R.id.currentAddress)?.gone()
            }
            presenter.getAutoComplete(string)
        }
        // Sets the first visibility state. With a blank field and no predictions, history is shown
        // and the empty placeholder is hidden.
        populateLocations(emptyList())
        val findOnMapButton = requireView().findViewById<TextView>(R.id.buttonFindOnMap)
        findOnMapButton.setSafeOnClickListener {
            // Opens the map with no preselected place.
            findNavController().navigate(LocationSearchFragmentDirections
                .openMap(null, false))
        }
        val currentAddress = requireView().findViewById<PlaceView>(R.id.currentAddress)
        // Saves the current location only when both the permission and location services are on;
        // otherwise it asks for the permission.
        currentAddress.setSafeOnClickListener {
            if (
                (requireActivity() as PermissionGrantedActivity).isPermissionGranted() &&
                (requireActivity() as PermissionGrantedActivity).isLocationEnabled()
            ) {
                presenter.saveCurrentLocation()
            } else {
                (requireActivity() as PermissionGrantedActivity).locationPermissionRequest()
            }
        }
        // The place field outlives view recreation within the same fragment instance, so a place
        // detected earlier is shown again on return.
        if ((requireActivity() as PermissionGrantedActivity).isPermissionGranted() &&
            (requireActivity() as PermissionGrantedActivity).isLocationEnabled()) {
            setupCurrentLocation(place)
        } else {
            setupCurrentLocation()
        }
        sharedViewModel.place.observe(
            viewLifecycleOwner
        ) { selectedPlace ->
            if (selectedPlace == null) return@observe
            // Fill the search field with the chosen address after a short delay and focus it
            lifecycleScope.launch {
                // Waits 50 ms before writing the address into the search field.
                delay(50)
                val address = selectedPlace?.address?.getAddressLine()
                // Setting the text fires afterTextChanged, which switches to the prediction list
                // and starts an autocomplete query for the address.
                requireView().findViewById<AutoCompleteTextView>(
                    R.id.autocomplete_places
                )?.setText(address ?: "")
                // Places the cursor at the end of the inserted address.
                requireView().findViewById<AutoCompleteTextView>(R.id.autocomplete_places)
                    ?.setSelection(
                        requireView().findViewById<AutoCompleteTextView>(
                            R.id.autocomplete_places
                        ).text.length
                    )
                requireView().findViewById<AutoCompleteTextView>(R.id.autocomplete_places)?.requestFocus()
                requireView().findViewById<AutoCompleteTextView>(R.id.autocomplete_places)?.showKeyboard()
            }
        }
        // A searchQuery navigation argument pre-fills the field, which triggers an autocomplete
        // request through afterTextChanged.
        arguments?.let { bundle ->
            val args = LocationSearchFragmentArgs.fromBundle(bundle)
            args.searchQuery?.let { searchQuery ->
                requireView().findViewById<AutoCompleteTextView>(R.id.autocomplete_places)
                    ?.setText(searchQuery)
            }
        }
        // Each non-null location update starts another reverse-geocoding lookup.
        sharedViewModel.currentLocation.observe(
            viewLifecycleOwner
        ) { latLng ->
            populateCurrentPlace(latLng)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reset on every restore, including the first creation, where savedInstanceState is null.
        userInput = true
    }

    override fun populateHistoryPlaces(places: List<Place>) {
        // The list is replaced and shown whatever the search field holds, which can override the
        // hiding done in afterTextChanged.
        historyAdapter.setList(places)
        requireView().findViewById<RecyclerView>(R.id.placeHistory).visible()
    }

    override fun populateLocations(places: List<AutocompletePrediction>) {
        // Predictions that arrive after the field has been cleared are hidden in favour of
        // history. For example, 3 predictions with "main st" typed show predictions and hide
        // history, while the same 3 with a blank field show history, or the empty placeholder if
        // history has no items.
        val hasPredictions = places.isNotEmpty()
        if (hasPredictions) {
            if (requireView().findViewById<AutoCompleteTextView>(
                    R.id.autocomplete_places
                ).text.toString().isBlank()
            ) {
                requireView().findViewById<RecyclerView>(R.id.predictions).gone()
                if (requireView().findViewById<RecyclerView>(
                        R.id.placeHistory).adapter?.itemCount == 0
                ) {
                    requireView().findViewById<RecyclerView>(R.id.placeHistory).gone()
                    requireView().findViewById<LinearLayout>(R.id.empty).visible()
                } else {
                    requireView().findViewById<RecyclerView>(R.id.placeHistory).visible()
                    requireView().findViewById<LinearLayout>(R.id.empty).gone()
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.predictions).visible()
                requireView().findViewById<RecyclerView>(R.id.placeHistory).gone()
            }
        } else {
            // With no predictions, the empty placeholder appears only when history is empty and
            // text has been typed; in every other case history is shown.
            requireView().findViewById<RecyclerView>(R.id.predictions).gone()
            if (requireView().findViewById<RecyclerView>(
                    R.id.placeHistory).adapter?.itemCount == 0
                && !requireView().findViewById<AutoCompleteTextView>(
                    R.id.autocomplete_places
                ).text.toString().isBlank()
            ) {
                requireView().findViewById<RecyclerView>(R.id.placeHistory).gone()
                requireView().findViewById<LinearLayout>(R.id.empty).visible()
            } else {
                requireView().findViewById<RecyclerView>(R.id.placeHistory).visible()
                requireView().findViewById<LinearLayout>(R.id.empty).gone()
            }
        }
        // predictionsAdapter still holds the previous list here, because setList runs last. The
        // empty view is hidden when history has items, or when the new list has predictions.
        if (places.isEmpty()) {
            if ((requireView().findViewById<RecyclerView>(R.id.placeHistory)?.adapter?.itemCount
                    ?: 0) > 0
            ) {
                requireView().findViewById<LinearLayout>(R.id.empty).gone()
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.empty).gone()
        }
        // Converted to a mutable list because the adapter's setList takes one.
        predictionsAdapter.setList(places.toMutableList())
    }

    override fun switchToMainActivity(place: Place?, fromYourAddresses: Boolean) {
        // The onboarding path marks onboarding finished, sends the place's location to CleverTap
        // (null when the place is null), sends delivery-address analytics for a non-null place,
        // and asks the activity to finish onboarding and return.
        if (!fromYourAddresses) {
            App.prefs.finishedOnboarding = true
            CleverTapAPI.getDefaultInstance(requireContext().applicationContext)?.setLocation(
                place?.getLocationWithLatLon()
            )
            if (place != null) {
                (activity as LocationActivity)
                    .sendSetDeliveryAddressAnalytics(place)
            }
            (activity as LocationActivity).tryToFinishOnBoarding()
            (activity as LocationActivity).tryToReturnToPreviousActivity(
                place?.name ?: ""
            ) {
                // The trailing lambda starts MainActivity in a new task that clears the old one,
                // then finishes this activity.
                val intent = MainActivity.getActivityIntent(requireContext(), false)
                intent
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
            }
        } else {
            // The saved-address path hides the keyboard and opens the map instead of leaving the
            // screen.
            userInput = false
            val locationEditText = requireView()
                .findViewById<AutoCompleteTextView>(
                    R.id.autocomplete_places
                )
            locationEditText.hideKeyboard()
            val destination = findNavController().currentDestination
            // Navigates only while this fragment is still the current destination, so this
            // fragment's openMap action is not used after another destination has already become
            // current.
            if (destination !=null &&
                destination.id == R.id.locationSearchFragment) {
                // A null place falls back to the last detected current place, passed with false; a
                // given place is passed with true.
                if (place == null) {
                    findNavController().navigate(
                        LocationSearchFragmentDirections
                            .openMap(
                                this.place,
                                false
                            )
                    )
                } else {
                    findNavController().navigate(
                        LocationSearchFragmentDirections
                            .openMap(
                                place,
                                true
                            )
                    )
                }
            }
        }
    }

    /**
     * The presenter receives the API key from string resources.
     */
    override fun initPresenter(): LocationSearchFragmentContract.Presenter =
        LocationSearchFragmentPresenter(getString(R.string.google_api_key))

    /**
     * Stores the place so the map fallback can use it, and refreshes the
     * current-location row.
     */
    override fun populateCurrentPlace(place: Place?) {
        // Kept for the map fallback in switchToMainActivity; the private LatLng overload above
        // produces places through geocoding, while this override receives the finished Place.
        this.place = place
        setupCurrentLocation(place)
    }
}
