/*
 * Callback for receiving a result Bundle handed back after navigation.
 */
package com.cymevo.retail.home

import android.os.Bundle

interface NavigationResult {
    fun onNavigationResult(bundle: Bundle)
}
