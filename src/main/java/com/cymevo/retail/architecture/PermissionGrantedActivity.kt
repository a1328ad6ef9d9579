/*
 * Abstract base activity that gives its subclasses shared location tracking, runtime permission
 * requests and a blocking progress dialog. onCreate builds a Play services client and two location
 * callbacks. onStart and onStop connect and disconnect that client, onResume and onConnected start
 * location updates, and onPause removes both callbacks. Each fix is stored in mLocation and passed
 * to the overridable locationUpdated hook; when no cached fix exists, a one-shot request fills the
 * gap. Permission results and a disabled GPS provider are reported through empty open hooks that
 * subclasses override.
 */
package com.cymevo.retail.architecture

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.location.LocationListener

abstract class PermissionGrantedActivity : AppCompatActivity(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, ModalProgressDialogHolder {

    /**
     * Created on the first show and reset to null on hide, so each show after a hide builds a
     * fresh dialog.
     */
    private var progressDialog: ModalProgressDialog? = null

    val analyticsManager: AnalyticsManager = App.analyticsManager
    private var listener : LocationListener? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocation: Location? = null
    private var locationEnabled = false
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var mContinuousLocationCallback: LocationCallback? = null
    /**
     * Caller callback from getLastLocation(listener), kept until the one-shot mLocationCallback
     * delivers a fix; a second call before that replaces it, so only the latest listener runs.
     */
    private var pendingLocationListener: ((Location) -> Unit)? = null

    lateinit var locationManager : LocationManager

    companion object {
        // Konstante koje se koriste za kod upita lokacije
        const val GPS_ENABLED_PERMISSION_REQUEST = 10
        private const val UPDATE_INTERVAL = (10 * 1000).toLong()  /* 10 secs */
        private const val FASTEST_INTERVAL: Long = 2000 /* 2 sec */
        /**
         * The two request codes let onRequestPermissionsResult tell the location dialog from the
         * camera dialog; any other code goes to the superclass.
         */
        private const val LOCATION_PERMISSION_REQUEST = 1
        private const val CAMERA_PERMISSION_REQUEST = 101
    }

    /**
     * enableGPS completes asynchronously, so the second isLocationEnabled check reflects the state
     * before the user answers the settings prompt.
     */
    private fun checkLocation(): Boolean {
        if (!isLocationEnabled())
            enableGPS()
        return isLocationEnabled()
    }

    /**
     * Cached fix from whichever callback or last-location lookup ran most recently; null until one
     * arrives.
     */
    open fun getLastLocation(): Location? {
        return mLocation
    }

    /**
     * Only the GPS provider is checked, so a device with network location on but GPS off counts as
     * disabled.
     */
    open fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * The lock only covers posting the work; creating and showing the dialog happen on the main
     * thread through runOnUiThread.
     */
    @Synchronized
    override fun showModalProgressDialog(modal: Boolean) {
        runOnUiThread {
            if (progressDialog == null) {
                progressDialog = ModalProgressDialog(this, modal)
                progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog!!.setCancelable(false)
            }
            // The isShowing check keeps repeated calls from showing the same dialog twice.
            if (progressDialog != null && !progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
    }

    @Synchronized
    override fun hideModalProgressDialog() {
        runOnUiThread {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
            // The modal flag is only read at construction, so clearing the field lets the next
            // show call use a new flag value.
            progressDialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per activity instance; onStart connects it, and a successful connection calls
        // onConnected.
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        // One-shot callback: it stores the fix, notifies locationUpdated, hands the fix to any
        // pending getLastLocation listener, then unregisters itself so each request yields one
        // result.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                mLocation = locationResult.lastLocation
                locationUpdated(locationResult.lastLocation)
                // The listener is copied and cleared before it is invoked, so a listener that
                // calls getLastLocation again can store a new pending listener without it being
                // wiped.
                val pending = pendingLocationListener
                pendingLocationListener = null
                locationResult.lastLocation?.let { pending?.invoke(it) }
                if (mLocationCallback != null) {
                    fusedLocationProviderClient?.removeLocationUpdates(mLocationCallback!!)
                }
                Log.d("LoctrackCallback", locationResult.toString())
            }
        }
        // Continuous callback registered in startLocationUpdates; it keeps refreshing mLocation
        // until onPause removes it.
        mContinuousLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                mLocation = locationResult.lastLocation
                locationUpdated(locationResult.lastLocation)
            }
        }
    }

    /**
     * An IllegalStateException from super.onResume is logged and reported to Crashlytics instead
     * of crashing, and location updates still start.
     */
    override fun onResume() {
        try {
            super.onResume()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        startLocationUpdates()
    }

    override fun onStart() {
        super.onStart()
        if (null != mGoogleApiClient) {
            if (null != mGoogleApiClient) {
                mGoogleApiClient!!.connect()
            }
        }

    }

    override fun onStop() {
        super.onStop()
        if (null != mGoogleApiClient && mGoogleApiClient!!.isConnected())
            mGoogleApiClient!!.disconnect()
    }

    // Kreiraće se zahtjev za lokaciju
    private fun createLocationRequest() {
        // Built once and shared by every update request and settings check. Example: fixes arrive
        // about every 30000 ms, never faster than 10000 ms, and only after the device has moved at
        // least 100 m.
        if (mLocationRequest == null) {
            // Kreiranje novog zahtjeva za lokacijom
            mLocationRequest = LocationRequest.create()
            // Postavljanje učestalosti ažuriranja u milisekundama
            mLocationRequest!!.setInterval(30000)
            mLocationRequest!!.setFastestInterval(UPDATE_INTERVAL)
            mLocationRequest!!.setSmallestDisplacement(100f)
            mLocationRequest!!.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    fun requestUpdates() {

    }

    /**
     * Uklanja zahtjeve za lokacijompo potrebi.
     */
    private fun stopLocationUpdates() {
        // Removes both callbacks, so neither continuous updates nor a pending one-shot fix reach
        // the activity while it is paused.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback!!)
        }
        if (mContinuousLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mContinuousLocationCallback!!)
        }
    }

    /**
     * The request is prepared first. If GPS is off, the gpsDisabled hook runs and nothing is
     * registered. If fine-location permission is missing, the method returns silently. Otherwise
     * continuous updates are registered and the cached last location is read, with a one-shot
     * request as fallback when that cache is empty.
     */
    @SuppressLint("MissingPermission")
    protected fun startLocationUpdates() {
        createLocationRequest()
        if (!isLocationEnabled()) {
            gpsDisabled()
            return
        }
        if (!isPermissionGranted()) {
            return
        }

        if (mLocationRequest != null && mContinuousLocationCallback != null) {
            // Updates are delivered on the calling thread's looper, which is the main thread when
            // called from onResume; a thread without a looper registers nothing.
            Looper.myLooper()?.let { looper ->
                LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(
                    mLocationRequest!!,
                    mContinuousLocationCallback!!, looper
                )
            }
        }

        // Stored in the field so the one-shot callback's self-removal and
        // getLastLocation(listener) use this same client.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // Dobijanje posljednje lokacije.
        fusedLocationProviderClient?.lastLocation
            ?.addOnSuccessListener(this) { location ->
                // GPS lokacija je dostupna ako nije žada
                if (location != null) {
                    Log.d("LoctrackLast", location.toString())
                    mLocation = location
                    locationUpdated(location)
                } else if (mLocationRequest != null && mLocationCallback != null) {
                    Looper.myLooper()?.let { looper ->
                        fusedLocationProviderClient?.requestLocationUpdates(
                            mLocationRequest!!,
                            mLocationCallback!!, looper
                        )
                    }
                }
            }
    }

    /**
     * Same last-location lookup, but it registers no continuous updates and skips gpsDisabled. It
     * returns silently, never calling the listener, when GPS is off or permission is missing. A
     * cached fix goes straight to the listener without calling locationUpdated; an empty cache
     * stores the listener and requests one fix. The default no-op listener just refreshes
     * mLocation.
     */
    @SuppressLint("MissingPermission")
    open fun getLastLocation(listener: (Location) -> Unit = {}) {
        createLocationRequest()
        if (!isLocationEnabled() || !isPermissionGranted()) {
            return
        }

        fusedLocationProviderClient = fusedLocationProviderClient ?: LocationServices.getFusedLocationProviderClient(this)
        // Dobijanje posljednje lokacije.
        fusedLocationProviderClient?.lastLocation
            ?.addOnSuccessListener(this) { location ->
                // GPS lokacija je dostupna ako nije žada
                if (location != null) {
                    Log.d("LoctrackLast", location.toString())
                    mLocation = location
                    listener(location)
                } else if (mLocationRequest != null && mLocationCallback != null) {
                    pendingLocationListener = listener
                    Looper.myLooper()?.let { looper ->
                        fusedLocationProviderClient?.requestLocationUpdates(
                            mLocationRequest!!,
                            mLocationCallback!!, looper
                        )
                    }
                }
            }
    }

    /**
     * Stores the flag and reruns startLocationUpdates, which applies the same GPS and permission
     * checks again.
     */
    open fun setIsLocationEnabled(isEnabled: Boolean) {
        locationEnabled = isEnabled
        startLocationUpdates()
    }

    /**
     * Fine location is first in the array, so grantResults[0] in onRequestPermissionsResult is the
     * fine-location answer.
     */
    fun locationPermissionRequest() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.INTERNET
            ),
            LOCATION_PERMISSION_REQUEST
        )
    }

    fun cameraPermissionRequest() {
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.CAMERA),
            CAMERA_PERMISSION_REQUEST
        )
    }

    /**
     * Only fine location is checked, so a coarse-only grant reads as not granted.
     */
    open fun isPermissionGranted(): Boolean {
        val permissionState = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return permissionState != -1 && permissionState == PERMISSION_GRANTED
    }

    open fun isCameraPermissionGranted(): Boolean {
        val permissionState = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        return permissionState != -1 && permissionState == PERMISSION_GRANTED
    }

    /**
     * Asks the settings client whether mLocationRequest's needs are met, with setAlwaysShow asking
     * for the dialog to be shown. Success does nothing. RESOLUTION_REQUIRED opens the system
     * dialog under GPS_ENABLED_PERMISSION_REQUEST. Other status codes, and failures to open the
     * dialog, are ignored.
     */
    open fun enableGPS() {
        createLocationRequest()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest!!)
            .addLocationRequest(mLocationRequest!!)
        builder.setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(this)
            .checkLocationSettings(builder.build())
        result.addOnCompleteListener { task ->
            try {
                // getResult throws the task's ApiException when the settings are not satisfied,
                // which routes control into the catch block.
                val response = task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                val statusCode = exception.statusCode
                when (statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                        val resolvable = exception as ResolvableApiException
                        resolvable.startResolutionForResult(
                            this@PermissionGrantedActivity,
                            GPS_ENABLED_PERMISSION_REQUEST
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // error statuc, creating the intent will thorw an exception
                    } catch (cex: ClassCastException) {

                    }
                }
            }
        }


    }

    /**
     * Hook called by startLocationUpdates when the GPS provider is off; it does nothing unless
     * overridden.
     */
    open fun gpsDisabled() {

    }

    /**
     * Both read and write storage must be granted for this to return true.
     */
    open fun isStoragePermissionGranted(): Boolean {
        val permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return permissionRead == PERMISSION_GRANTED && permissionWrite == PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Example: if fine location is denied and coarse granted, grantResults[0] is denied
            // and locationPermissionCanceled runs. An empty array from an interrupted request also
            // counts as canceled.
            LOCATION_PERMISSION_REQUEST -> if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                locationPermissionGranted()
            } else {
                locationPermissionCanceled()
            }
            // The granted hook runs for each granted entry, and the first denial calls the
            // canceled hook and returns. With the single camera permission, exactly one hook
            // fires; an empty array fires neither.
            CAMERA_PERMISSION_REQUEST -> for (permission in grantResults) {
                if (permission == PERMISSION_GRANTED) {
                    cameraPermissionGranted()
                } else {
                    cameraPermissionCanceled()
                    return
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onPause() {
        super.onPause()
        // This removes the continuous callback and the one-shot fallback callback if it is still pending.
        stopLocationUpdates()
    }

    /**
     * Runs after the client connects in onStart; it starts updates only when GPS is on, so
     * gpsDisabled is never triggered from here.
     */
    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        if (!isLocationEnabled()) {
            return
        }
        startLocationUpdates()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.e("TAG", "Connection failed. Error: " + connectionResult.getErrorMessage())
    }

    /**
     * Reconnects straight after a suspension so onConnected can restart updates.
     */
    override fun onConnectionSuspended(i: Int) {
        Log.e("TAG", "Connection Suspended")
        if (mGoogleApiClient != null) {
            mGoogleApiClient!!.connect()
        }
    }

    /**
     * Empty hooks called from onRequestPermissionsResult and the location callbacks; subclasses
     * override the ones they need.
     */
    open fun locationPermissionGranted() {}
    open fun locationPermissionCanceled() {}
    open fun cameraPermissionGranted() {}
    open fun cameraPermissionCanceled() {}
    open fun locationUpdated(location: Location?) {}


}
