/*
 * Shows a snackbar whenever connectivity is lost, and one more on the first broadcast after it
 * returns, keeping the last known state in App.prefs.
 */
package com.cymevo.retail.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.utils.showSnackBar

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, arg1: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true

        if (!isConnected) {
            // The cast requires this receiver to be registered with an AppCompatActivity context.
            context.getString(R.string.no_internet_connection).showSnackBar(true, context as AppCompatActivity)
        } else if (App.prefs.internetEnabled != isConnected) {
            context.getString(R.string.back_online).showSnackBar(false, context as AppCompatActivity)
        }

        // Saving only after the check makes the back-online message fire once: prefs false and now
        // connected shows it, then true is stored.
        App.prefs.internetEnabled = isConnected
    }
}
