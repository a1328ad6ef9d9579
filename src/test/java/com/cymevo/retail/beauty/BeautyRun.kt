package com.cymevo.retail.beauty

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.request.RegisterUserRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/** Shared steps of the beauty, PCR and cleaning booking jobs (section F). */
abstract class BeautyRun : AppRun() {

    /** From a returning user's home, clicks the home vertical of that name. */
    fun openVertical(name: String): MainActivity {
        val main = startAtHome()
        val verticals = waitFor {
            main.findViewById<RecyclerView>(R.id.rv_home_verticals)?.takeIf { it.childCount >= 6 }
        }
        (0 until verticals.childCount).map { verticals.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_home_vertical_name).text.toString() == name }
            .performClick()
        return main
    }

    /**
     * Signs a client in through the app's own sign-in calls (the code sent by SMS, read from the
     * backend stand-in's log, then the registration that stores the tokens); call after the start.
     */
    fun signIn(phone: Long = 971500000001) {
        runBlocking {
            DataProvider.sendSMS(phone, "device-1", "en")
            val code = backend.data.`object`("otps").getAsJsonObject(phone.toString()).get("code").asString.toInt()
            assertTrue(DataProvider.registerUser(RegisterUserRequest(phone, code, null)) is Result.Success)
        }
    }

    /** The client's cart at a venue as the backend stand-in holds it: service name to quantity. */
    fun backendCart(venueId: Long): Map<String, Int> =
        backend.data.where("beautyCarts") { it.get("locationId").asLong == venueId }
            .flatMap { it.getAsJsonArray("services").map { s -> s.asJsonObject } }
            .associate { it.get("name").asString to it.get("quantity").asInt }

    /** Clicks the add button of the venue's service of that name (the first tap wires it up). */
    fun addService(main: MainActivity, name: String) {
        val row = rows(main, R.id.rv_saloon_setvices).first { it.findViewById<TextView>(R.id.tvServiceName)?.text?.toString() == name }
        row.findViewById<View>(R.id.add_to_cart_view).performClick()
        row.findViewById<View>(R.id.add_to_cart_view).performClick()
    }

    /** The shown rows of a list, once it has some. */
    fun rows(main: MainActivity, list: Int): List<View> {
        val rv = try {
            waitFor { main.findViewById<RecyclerView>(list)?.takeIf { it.isShown && it.childCount > 0 } }
        } catch (e: AssertionError) {
            show(main, "no-" + main.resources.getResourceEntryName(list))
            throw e
        }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()
}
