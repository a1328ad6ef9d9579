// Stands in for the Places SDK's LocationBias (com.google.android.libraries.places:places, whose
// served version lacks this API).
package com.google.android.libraries.places.api.model

interface LocationBias
