// Stands in for the Places SDK's FindAutocompletePredictionsResponse (com.google.android.libraries.places:
// places, whose served version lacks this API).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

class FindAutocompletePredictionsResponse internal constructor(
    val autocompletePredictions: List<AutocompletePrediction>
)
