// Stands in for the Places SDK's FindAutocompletePredictionsRequest (com.google.android.libraries.places:
// places, whose served version lacks this API).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val locationBias: LocationBias?,
    val sessionToken: AutocompleteSessionToken?
) {

    /**
     * This builder keeps only the query, location bias and session token, while the SDK's builder
     * also sets countries, type filters, origin and a location restriction.
     */
    class Builder internal constructor() {
        private var query: String? = null
        private var locationBias: LocationBias? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }

        fun setLocationBias(locationBias: LocationBias?): Builder = apply { this.locationBias = locationBias }

        fun setSessionToken(sessionToken: AutocompleteSessionToken?): Builder = apply { this.sessionToken = sessionToken }

        fun build(): FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest(query, locationBias, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
