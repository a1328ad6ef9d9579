/*
 * Hosts the location-selection navigation graph and picks its first screen from a flow value
 * carried in the launching intent: BOARDING opens the map and SELECT_LOCATION opens search.
 * onCreate stores that flow in the view model before anything else, because back handling and
 * every public helper branch on it. Once the graph is set, the activity asks for location
 * permission. The base class's permission and location callbacks then navigate to search, check
 * GPS, or hand fixes to the view model. The helpers either hand back a chosen place as an activity
 * result or move on to the main activity.
 */
package com.cymevo.retail.startup.location_selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Place
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityFlow
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityViewModel
import com.cymevo.retail.utils.sendLocationEnabledAnalytics

import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationActivity : PermissionGrantedActivity() {
    private lateinit var navigationController: NavController
    private val viewModel: LocationActivityViewModel by viewModel()

    interface LocationListener {
        fun onLocationUpdate(location: Location)
    }

    /**
     * When location permission is declined, the user is sent to text search so a place can still
     * be picked without a device fix.
     */
    override fun locationPermissionCanceled() {
        super.locationPermissionCanceled()
        this.navigationController.navigate(LocationSearchFragmentDirections.openLocationSearch())
    }

    override fun locationPermissionGranted() {
        super.locationPermissionGranted()
        // If permission is granted but location services are off, enableGPS is called. Otherwise
        // the enabled state is reported to analytics right away.
        if (!isLocationEnabled()) enableGPS() else sendLocationEnabledAnalytics(true)
    }

    override fun locationUpdated(location: Location?) {
        super.locationUpdated(location)
        // The fix may be null and is passed on as is.
        viewModel.onLocationUpdated(location)
    }

    override fun onBackPressed() {
        // In the onboarding flow, back never pops the graph or finishes the activity. It moves the
        // whole task to the background and leaves this activity alive.
        if (viewModel.flow == LocationActivityFlow.BOARDING) {
            this.moveTaskToBack(true)
        } else {
            // popBackStack returns false when nothing is left to pop, and only then does the
            // default handling run.
            val result = this.navigationController.popBackStack()
            if (!result) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_location)

        // The flow comes from the extra written by makeIntent. A missing or wrongly typed extra
        // throws immediately, because every later branch reads this value.
        viewModel.flow = this.intent?.extras?.getSerializable(ARG_FLOW) as? LocationActivityFlow?
                ?: throw RuntimeException("Flow must be defined.")

        // This assumes the layout contains the nav host fragment. The !! throws if it is absent.
        val navHostFragment: Fragment = supportFragmentManager.findFragmentById(R.id.mNavigationController)!!
        this.navigationController = NavHostFragment.findNavController(navHostFragment)

        // The graph is inflated here so its start destination can be changed before it is attached
        // to the controller.
        val navGraph: NavGraph = this.navigationController.navInflater.inflate(R.navigation.location_selection_graph)

        // Any other flow value keeps the start destination declared in the graph resource.
        when (viewModel.flow) {
            LocationActivityFlow.BOARDING -> navGraph.setStartDestination(R.id.mapsFragment)
            LocationActivityFlow.SELECT_LOCATION -> navGraph.setStartDestination(R.id.locationSearchFragment)
            else -> {}
        }

        this.navigationController.graph = navGraph

        // Permission is requested only after the graph is set, because the cancel callback
        // navigates through this controller.
        this.locationPermissionRequest()
    }

    /**
     * The caller's lambda receives true only for BOARDING. For example, runCode { boarding -> ...
     * } gets false in the SELECT_LOCATION flow.
     */
    fun runCode(code: (boarding: Boolean) -> Unit) = code.invoke(viewModel.flow == LocationActivityFlow.BOARDING)

    override fun onSupportNavigateUp(): Boolean = this.navigationController.navigateUp()

    fun tryToReturnToPreviousActivity(placeName: String, block: () -> Unit) {
        // Available stores are cleared on both branches.
        viewModel.clearAvailableStores()

        // In onboarding, the supplied block runs and the activity stays open. Otherwise the place
        // name goes back under "newPlaceKey" with RESULT_OK and the activity finishes.
        if (viewModel.flow == LocationActivityFlow.BOARDING) {
            block()
        } else {
            val data = Intent()
            data.putExtra("newPlaceKey", placeName)
            setResult(Activity.RESULT_OK, data)
            this@LocationActivity.finish()
        }
    }

    fun tryToFinishOnBoarding() {
        if (viewModel.flow == LocationActivityFlow.BOARDING) {
            // Only the onboarding flow marks onboarding as finished. In any other flow this call
            // does nothing.
            App.prefs.finishedOnboarding = true
        }
    }

    fun switchToMainActivity() {
        // CLEAR_TASK together with NEW_TASK starts the main activity in a fresh task, so back from
        // there does not return to this screen.
        val intent = MainActivity.getActivityIntent(this, false).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        this@LocationActivity.finish()
    }

    fun sendSetDeliveryAddressAnalytics(place: Place) {
        // A null address or any missing part is sent as an empty string rather than left out, so
        // the event always carries all seven keys.
        val analyticsEvent = AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_DELIVERY_ADDRESS_ADDED.eventName,
                arrayOf(AnalyticsProviderType.SEGMENT)
        ).with("route", place.address?.street ?: "")
                .with("streetNumber", place.address?.streetNumber ?: "")
                .with("locality", place.address?.locality ?: "")
                .with("sublocality", place.address?.subLocality ?: "")
                .with("country", place.address?.countryName ?: "")
                .with("formattedAddress", place.address?.formattedAddress ?: "")
                .with("name", place.address?.name ?: "")

        App.analyticsManager.sendEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_DELIVERY_ADDRESS_ADDED,
                analyticsEvent
        )
    }

    companion object {
        const val ARG_FLOW = "arg_flow"

        /**
         * Builds the launch intent that onCreate requires. The enum flow is stored through the
         * Serializable overload of putExtra.
         */
        fun makeIntent(context: Context, flow: LocationActivityFlow) = Intent(context, LocationActivity::class.java).let {
            it.putExtra(ARG_FLOW, flow)

            return@let it
        }
    }
}
