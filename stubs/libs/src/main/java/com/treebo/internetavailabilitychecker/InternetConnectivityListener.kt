// Stands in for the internet availability checker library's listener (com.treebo:internetavailabilitychecker,
// not served here).
package com.treebo.internetavailabilitychecker

fun interface InternetConnectivityListener {
    fun onInternetConnectivityChanged(isConnected: Boolean)
}
