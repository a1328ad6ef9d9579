package com.cymevo.retail.beauty

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the beauty, PCR and cleaning booking jobs (section F). */
abstract class BeautyRun : AccountRun() {

    /** From a returning user's home, clicks the home vertical of that name. */
    fun openVertical(name: String): MainActivity {
        val main = startAtHome()
        row(main, R.id.rv_home_verticals, name).performClick()
        return main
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

    /** Signed in as the backend's user with bookings (seed.json), the Orders tab's bookings of the vertical of that name. */
    fun openBookings(vertical: String): MainActivity {
        val main = startAtHome()
        signIn(main, "501112222")
        openTab(main, R.id.tab_reorder)
        chip(main, vertical)
        return main
    }

    /** A view of the sheet (dialog) the app shows last, once shown. */
    fun <T : View> sheet(id: Int): T = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<T>(id)?.takeIf { it.isShown } }
}
