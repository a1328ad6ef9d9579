// Stands in for the Places SDK for Android (com.google.android.libraries.places:places); the version
// served here no longer has the API the app calls. Predictions come from the local backend
// stand-in's places search (system property retail.backend.url, GET /places/autocomplete?input=).
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.SearchPlacesClient

object Places {

    @JvmStatic
    fun createClient(context: Context): PlacesClient =
        SearchPlacesClient(System.getProperty("retail.backend.url", "http://127.0.0.1:8080/"))
}
