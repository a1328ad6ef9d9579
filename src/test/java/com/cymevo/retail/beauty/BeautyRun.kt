package com.cymevo.retail.beauty

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity

/** Shared steps of the beauty, PCR and cleaning booking jobs (section F). */
abstract class BeautyRun : AppRun() {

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
}
