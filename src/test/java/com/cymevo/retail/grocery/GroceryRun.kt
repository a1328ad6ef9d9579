package com.cymevo.retail.grocery

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity

/** The grocery jobs' shared steps, each through the screens the user taps. */
abstract class GroceryRun : AppRun() {

    /** Home -> the Grocery vertical -> its assortment page with the stores delivering here. */
    fun openGrocery(): MainActivity {
        val main = startAtHome()
        row(main, R.id.rv_home_verticals, "Grocery").performClick()
        return main
    }

    /** The grocery vertical -> its supermarkets. */
    fun openSupermarkets(): MainActivity {
        val main = openGrocery()
        row(main, R.id.rvAssortments, "Supermarkets").performClick()
        return main
    }

    /** The supermarkets -> a store's landing page, once it shows the store's name. */
    fun openStore(name: String = "Fresh Market Marina"): MainActivity {
        val main = openSupermarkets()
        row(main, R.id.rvAvailableStores, name).performClick()
        landing(main, name)
        return main
    }

    /** Waits for the landing page of the store. */
    fun landing(main: MainActivity, name: String) {
        waitFor { main.findViewById<TextView>(R.id.storeName)?.takeIf { it.isShown && it.text.toString() == name } }
    }

    /** The sheet (a dialog destination) the screen shows on top. */
    fun sheet(main: MainActivity): Dialog = waitFor {
        main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.lastOrNull()?.dialog?.takeIf { it.isShowing }
    }

    /** The row of a list in the view showing the text, the innermost where lists hold lists (a product in a section). */
    fun rowIn(view: View, text: String): View = waitFor { rows(view).firstOrNull { texts(it).contains(text) } }

    private fun rows(view: View): List<View> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.flatMap { rows(it) + it }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
