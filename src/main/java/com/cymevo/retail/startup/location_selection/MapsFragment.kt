/*
 * Shows a map on which the user moves the camera to pick a delivery address, and saves the chosen
 * place. The fragment forwards its lifecycle events to the embedded map view and registers itself
 * to receive the map, and all state sits in the shared view model. When the camera stops, its
 * centre goes to the view model. Each selectedAddressOnMap emission updates the address text and
 * enables confirm. Confirm calls savePlace, and a non-null placeSavingState then finishes
 * onboarding and hands control to the hosting LocationActivity. Camera requests from cameraUpdate
 * are applied only after the map has loaded.
 */
package com.cymevo.retail.startup.location_selection

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.addressToDisplayForMap
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityFlow
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityViewModel
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import kotlinx.android.synthetic.main.activity_maps.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MapsFragment : BaseFragment2(), OnMapReadyCallback {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of the activity
     * see the same place and address state.
     */
    private val sharedViewModel: LocationActivityViewModel by sharedViewModel()

    override val layoutId: Int = R.layout.activity_maps

    override fun onDestroyView() {
        map.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        map.onLowMemory()
        super.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {

        with(sharedViewModel) {

            // Called before the observers below, which reach the map only through the view model's
            // googleMap value.
            setGoogleMap(googleMap)
            // A null match or address sets the text to null, but confirm is still enabled.
            selectedAddressOnMap.observe(viewLifecycleOwner) { bestMatch ->
                textViewAddressName?.text =
                    bestMatch?.address?.let { it.addressToDisplayForMap() }
                confirmAddress?.enable()
            }

            currentLocation.observe(viewLifecycleOwner) {
                // A place that is already chosen takes priority over the device location. The
                // minimum zoom of 12 is set again on each location emission.
                if (place.value == null) moveToCurrentLocation()
                else moveToPlaceCoordinates()
                sharedViewModel.googleMap.value?.setMinZoomPreference(12f)
            }
            place.observe(viewLifecycleOwner) { place ->
                Log.d("PLACE", place.toString())
                // initialCoordsSet makes the initial-coordinates jump happen once. Later null
                // emissions do nothing, and any non-null place recentres the camera.
                if (!initialCoordsSet && place == null) {
                    moveToInitialCoordinates()
                    initialCoordsSet = true
                } else if (place != null) moveToPlaceCoordinates()
            }

            // Camera updates are only applied once the map has finished loading
            googleMap.setOnMapLoadedCallback {
                // The load callback can fire after the view is gone, and reading
                // viewLifecycleOwner with no view throws, so the observer is only attached while a
                // view exists.
                view?.let {
                    cameraUpdate.observe(viewLifecycleOwner) { cameraAnimation ->
                        when (cameraAnimation.animate) {
                            true -> sharedViewModel.googleMap.value?.animateCamera(cameraAnimation.request)
                            else -> sharedViewModel.googleMap.value?.moveCamera(cameraAnimation.request)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        map.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        map.onStart()
    }

    override fun onStop() {
        map.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map view needs onCreate before getMapAsync. The overrides above forward the
        // remaining lifecycle calls.
        map.onCreate(savedInstanceState)
        map.getMapAsync(this)

        toolbar.setNavigationOnClickListener {
            // In the BOARDING flow the back arrow closes the whole activity. In other flows it
            // pops one destination.
            if (sharedViewModel.flow == LocationActivityFlow.BOARDING)
                (activity as AppCompatActivity).finish()
            else
                findNavController().navigateUp()
        }

        confirmAddress.setOnClickListener {
            sharedViewModel.savePlace(MapsFragmentArgs.fromBundle(requireArguments()).updatePlace)
        }

        buttonClearAddress.setOnClickListener {
            // Opens search with no prefilled text. Tapping the address row instead passes the
            // current address, and only when a selection exists.
            findNavController().navigate(LocationSearchFragmentDirections.openLocationSearch())
        }

        layoutAddress.setOnClickListener {
            sharedViewModel.selectedAddressOnMap.value?.let {
                findNavController().navigate(
                    LocationSearchFragmentDirections.openLocationSearch(it.address?.addressToDisplayForMap())
                )
            }
        }

        buttonMyLocation.setOnClickListener {
            sharedViewModel.moveToCurrentLocation()
        }

        sharedViewModel.googleMap.observe(viewLifecycleOwner) {

            // While the camera moves, the shown address is stale, so confirm stays disabled until
            // the next selectedAddressOnMap emission.
            it.setOnCameraMoveStartedListener {
                textViewAddressName.text = getString(R.string.loading)
                confirmAddress.disable()
            }

            it.setOnCameraIdleListener {
                val cameraPosition: CameraPosition = it.cameraPosition
                // The idle camera's centre is handed over together with the API key string
                // resource.
                sharedViewModel.onCameraPositionUpdated(
                    getString(R.string.google_api_key),
                    cameraPosition.target
                )
            }
        }

        sharedViewModel.placeSavingState.observe(viewLifecycleOwner){
            // Null states are skipped.
            it ?: return@observe
            App.prefs.apply {
                finishedOnboarding = true
            }
            CleverTapAPI.getDefaultInstance(requireContext().applicationContext)?.apply {
                val location = Location("")
                location.latitude = it.lat ?: 0.0
                location.longitude = it.lon ?: 0.0
                setLocation(location)
            }
            (activity as LocationActivity).apply {
                sendSetDeliveryAddressAnalytics(it)
                tryToFinishOnBoarding()
                // The lambda starts MainActivity with CLEAR_TASK plus NEW_TASK, which replaces the
                // existing task, and then finishes this activity.
                tryToReturnToPreviousActivity(it.name ?: ""){
                    val intent = MainActivity.getActivityIntent(requireContext(), false)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this@MapsFragment.startActivity(intent)
                    requireActivity().finish()
                }
            }

        }

        arguments?.let { MapsFragmentArgs.fromBundle(it) }?.let {
            val place = it.place
            // The argument seeds the view model only when it has no place yet, so a place already
            // held in shared state is kept.
            if (sharedViewModel.place.value == null) sharedViewModel.setCurrentPlace(place)
            // No place argument gets the confirm label, and a given place gets the specify label.
            if(place == null)
                confirmAddress.setText(R.string.confirm_delivery_address)
            else
                confirmAddress.setText(R.string.specify_delivery_address)
        }

    }
}
