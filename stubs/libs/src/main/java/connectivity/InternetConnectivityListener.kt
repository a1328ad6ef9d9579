// Stands in for the internet availability checker library's listener (com.treebo:internetavailabilitychecker,
// not served here; the app imports it as connectivity.*).
package connectivity

fun interface InternetConnectivityListener {
    fun onInternetConnectivityChanged(isConnected: Boolean)
}
