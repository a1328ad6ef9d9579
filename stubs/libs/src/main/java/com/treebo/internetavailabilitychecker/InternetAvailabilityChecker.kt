// Stands in for the internet availability checker library (com.treebo:internetavailabilitychecker,
// not served here). It answers from the platform's
// ConnectivityManager: each listener hears the state when added and again whenever the default
// network comes or goes, on the main looper.
package com.treebo.internetavailabilitychecker

import android.app.ActivityThread
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * The state is read from activeNetworkInfo when each posted task runs, not taken from the network
 * the callback names; the default-network callback is registered with the first listener and
 * unregistered when the last one is removed.
 */
class InternetAvailabilityChecker private constructor(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<InternetConnectivityListener>()
    private var callbackRegistered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyListeners()
        override fun onLost(network: Network) = notifyListeners()
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    private fun notifyListeners() {
        mainHandler.post {
            val connected = isConnected()
            synchronized(listeners) { listeners.toList() }.forEach { it.onInternetConnectivityChanged(connected) }
        }
    }

    fun addInternetConnectivityListener(listener: InternetConnectivityListener) {
        synchronized(listeners) {
            listeners += listener
            if (!callbackRegistered) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
                callbackRegistered = true
            }
        }
        mainHandler.post {
            if (synchronized(listeners) { listener in listeners }) listener.onInternetConnectivityChanged(isConnected())
        }
    }

    fun removeInternetConnectivityListener(listener: InternetConnectivityListener) {
        synchronized(listeners) {
            listeners -= listener
            if (listeners.isEmpty() && callbackRegistered) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
                callbackRegistered = false
            }
        }
    }

    companion object {
        private val shared by lazy { InternetAvailabilityChecker(ActivityThread.currentApplication()) }

        @JvmStatic
        fun getInstance(): InternetAvailabilityChecker = shared
    }
}
