package com.cymevo.retail.grocery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.reorder.OnlineOrderHistoryForReorderFragment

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

    /** Signed in as the backend's client with orders -> the Orders tab -> its grocery chip (the first vertical). */
    fun openGroceryOrders(): MainActivity {
        val main = startAtHome()
        signIn(main, "505550021")
        openTab(main, R.id.tab_reorder)
        val orders = fragment<OnlineOrderHistoryForReorderFragment>(main)
        val chips = waitFor { orders.view?.findViewById<RecyclerView>(R.id.rvAssortments)?.takeIf { it.childCount > 0 } }
        chips.getChildAt(0).findViewById<View>(R.id.iv_repeat_vertical_image).performClick()
        return main
    }
}
