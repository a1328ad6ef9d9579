// Stands in for the Places SDK's PlacesClient (com.google.android.libraries.places:places, whose
// served version lacks this API).
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
}
