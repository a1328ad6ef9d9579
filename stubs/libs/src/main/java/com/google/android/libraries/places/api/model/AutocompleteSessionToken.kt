// Stands in for the Places SDK's AutocompleteSessionToken (com.google.android.libraries.places:places,
// whose served version lacks this API): a random id that groups one search's requests.
package com.google.android.libraries.places.api.model

import java.util.UUID

class AutocompleteSessionToken private constructor(private val id: String) {

    override fun toString(): String = id

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
