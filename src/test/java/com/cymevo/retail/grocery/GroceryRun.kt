package com.cymevo.retail.grocery

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity

/** The grocery jobs' shared steps, each through the screens the user taps. */
abstract class GroceryRun : AccountRun() {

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

    /** The fragment of the given class the current tab shows (a dialog's too). */
    inline fun <reified T : Fragment> fragment(main: MainActivity): T = waitFor {
        main.supportFragmentManager.fragments.firstNotNullOfOrNull { host ->
            if (host.isVisible) host.childFragmentManager.fragments.firstOrNull { it is T } as T? else null
        }
    }

    /** Signed in as the backend's client with grocery orders -> the Orders tab, which lists them first. */
    fun openGroceryOrders(): MainActivity {
        val main = startAtHome()
        signIn(main, "505550021")
        openTab(main, R.id.tab_reorder)
        return main
    }
}
