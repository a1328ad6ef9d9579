package com.cymevo.retail.grocery

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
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
