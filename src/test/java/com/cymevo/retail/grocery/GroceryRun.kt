package com.cymevo.retail.grocery

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.request.RegisterUserRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.google.gson.JsonObject
import com.segment.analytics.Analytics
import kotlinx.coroutines.runBlocking
import com.cymevo.retail.utils.LanguageManager
import org.junit.After
import org.junit.Assert.assertTrue

/** The grocery jobs' shared steps, each through the screens the user taps. */
abstract class GroceryRun : AppRun() {

    /**
     * App.onCreate runs once per test here, once per process on a device: the process-wide
     * registrations it makes (its language set-up, its analytics client's tag) are forgotten after each.
     */
    @After
    fun forgetProcess() {
        LanguageManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    /** The texts of a view's TextViews, depth first. */
    fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** A view of the screen or of a dialog open on it (dialogs show in windows of their own). */
    fun <T : View> find(main: MainActivity, id: Int): T? {
        fun dialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap {
            (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager)
        }
        return dialogs(main.supportFragmentManager).reversed().firstNotNullOfOrNull {
            it.dialog?.window?.decorView?.findViewById<T>(id)
        } ?: main.findViewById(id)
    }

    /** The view with the id in the screen a view is part of (its nearest ancestor holding one). */
    fun <T : View> near(view: View, id: Int): T =
        generateSequence(view) { it.parent as? View }.firstNotNullOf { it.findViewById<T>(id) }

    /** The row of a list showing the given text, once the list shows it. */
    fun row(main: MainActivity, listId: Int, text: String): View = try {
        waitFor {
            find<RecyclerView>(main, listId)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
            }
        }
    } catch (e: AssertionError) {
        show(main, "without-$text")
        throw e
    }

    /**
     * Signs in through the app's own calls (the OTP asked for, read where the backend keeps it,
     * then registerUser, which stores the tokens); the app must have started (App.prefs).
     */
    fun signIn(phone: Long = 971500000001) = runBlocking {
        assertTrue(DataProvider.sendSMS(phone, "robolectric", "en") is Result.Success)
        val otp = backend.data.`object`("otps").getAsJsonObject(phone.toString()).get("code").asInt
        val user = DataProvider.registerUser(RegisterUserRequest(phone, otp, null))
        assertTrue(user is Result.Success)
        App.prefs.userInfo = (user as Result.Success).data
    }

    /** A returning client: signed in, with the name and email given on an earlier visit. */
    fun signInWithProfile(phone: Long = 971500000002) = runBlocking {
        signIn(phone)
        backend.data.array("users").map { it.asJsonObject }.first { it.get("phoneNumber").asLong == phone }.apply {
            addProperty("firstName", "Mira")
            addProperty("email", "mira@example.com")
        }
        App.prefs.userInfo = (DataProvider.getUser() as Result.Success).data
    }

    /** The signed-in client's server basket of a store, as the backend holds it. */
    fun serverBasket(storeId: Int): JsonObject? = backend.data.array("baskets").map { it.asJsonObject }
        .firstOrNull { it.get("storeId").asInt == storeId }

    /** Home -> the Grocery vertical -> its assortment page with the stores delivering here. */
    fun openGrocery(): MainActivity {
        val main = startAtHome()
        row(main, R.id.rv_home_verticals, "Grocery").performClick()
        return main
    }

    /** The grocery vertical -> a store's landing page, once it shows the store's name. */
    fun openStore(name: String = "Fresh Market Marina"): MainActivity {
        val main = openGrocery()
        row(main, R.id.rvAssortments, "Supermarkets").performClick()
        row(main, R.id.rvAvailableStores, name).performClick()
        waitFor { main.findViewById<TextView>(R.id.storeName)?.takeIf { it.isShown && it.text.toString() == name } }
        return main
    }

    /** Adds one of a product shown in a store landing list with the row's number picker. */
    fun addFromList(main: MainActivity, listId: Int, product: String) {
        row(main, listId, product).findViewById<View>(R.id.numberPicker).performClick()
    }
}
