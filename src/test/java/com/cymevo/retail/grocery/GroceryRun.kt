package com.cymevo.retail.grocery

import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import com.cymevo.retail.views.SwanEditText
import org.robolectric.Shadows.shadowOf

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

    /** A tap on a product's quantity opens its stepper over it; its plus adds one step. */
    fun addOneMore(picker: OnlineShoppingNumberPicker) {
        picker.performClick()
        val popup = OnlineShoppingNumberPicker::class.java.getDeclaredField("popup").apply { isAccessible = true }.get(picker) as PopupWindow
        popup.contentView.findViewById<View>(R.id.bPlus).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The checkout's delivery address -> its edit screen: flat, address name and building typed, saved. */
    fun fillDeliveryAddress(main: MainActivity, flat: String, name: String, building: String) {
        main.findViewById<View>(R.id.sectionAddress).performClick()
        waitFor { main.findViewById<SwanEditText>(R.id.editTextVillaApartmentNumber)?.takeIf { it.isShown } }
        for ((field, text) in listOf(R.id.editTextVillaApartmentNumber to flat, R.id.editTextAddressName to name, R.id.editTextBuildingName to building)) {
            main.findViewById<SwanEditText>(field).editText!!.setText(text)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val save = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save)
        waitFor { save.takeIf { it.isEnabled } }
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        waitFor { main.findViewById<View>(R.id.orderButtons)?.takeIf { it.isShown } }
    }
}
