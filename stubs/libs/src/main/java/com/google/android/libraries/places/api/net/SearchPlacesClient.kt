// Stands in for the Places SDK's client to the places service (com.google.android.libraries.places:
// places, whose served version lacks this API): asks the local backend stand-in's places search,
// GET <retail.backend.url>/places/autocomplete?input=<query>, on a background thread.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

internal class SearchPlacesClient(baseUrl: String) : PlacesClient {

    private val base = baseUrl.toHttpUrl()
    private val client = OkHttpClient()

    override fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Task<FindAutocompletePredictionsResponse> = Tasks.call(executor) {
        // Only the query is sent. The location bias and session token are ignored, whereas the
        // Places SDK uses them to bias results and to group a session's requests.
        val url = base.newBuilder().addPathSegments("places/autocomplete")
            .addQueryParameter("input", request.query).build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("$url: HTTP ${response.code}")
            response.body!!.string()
        }
        val predictions = JsonParser.parseString(body).asJsonObject.getAsJsonArray("predictions")
        FindAutocompletePredictionsResponse(predictions.map { prediction(it.asJsonObject, request.query.orEmpty()) })
    }

    private fun prediction(json: JsonObject, query: String) = AutocompletePrediction(
        placeId = json.get("place_id").asString,
        primaryText = json.text("primary_text"),
        secondaryText = json.text("secondary_text"),
        placeTypes = json.getAsJsonArray("types")?.map { Place.Type.of(it.asString) } ?: emptyList(),
        query = query
    )

    private fun JsonObject.text(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private companion object {
        val executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "places").apply { isDaemon = true }
        }
    }
}
