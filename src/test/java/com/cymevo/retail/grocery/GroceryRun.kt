package com.cymevo.retail.grocery

import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.views.OnlineShoppingNumberPicker
import com.cymevo.retail.views.SwanEditText
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

    /** The store's search, sent from the keyboard. */
    fun searchInStore(main: MainActivity, query: String) {
        main.findViewById<View>(R.id.search).performClick()
        val field = waitFor { main.findViewById<EditText>(R.id.search_edit_text)?.takeIf { it.isShown } }
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The number picker of the search result holding name. */
    fun picker(main: MainActivity, name: String): View =
        views(row(main, R.id.mSubcategoryProductList, name)).first { it is OnlineShoppingNumberPicker }

    /**
     * The search result's picker tapped: the first tap adds one, each next tap opens its stepper,
     * whose plus adds one more; each once the floating cart bar shows the total it made.
     */
    fun addFromSearch(main: MainActivity, query: String, name: String, count: Int = 1) {
        val bar = main.findViewById<TextView>(R.id.textViewOnlineBasketTotalPrice)
        var total = bar.text.toString()
        val applied = { total = waitFor { bar.text.toString().takeIf { bar.isShown && it != total } } }
        searchInStore(main, query)
        val picker = picker(main, name)
        picker.performClick()
        applied()
        repeat(count - 1) {
            addOneMore(picker)
            applied()
        }
    }

    /** A tap on a product's quantity, once it holds some, opens its stepper over it; its plus adds one more. */
    fun addOneMore(picker: View) {
        picker.performClick()
        val stepper = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        stepper.contentView.findViewById<View>(R.id.bPlus).performClick()
        stepper.dismiss()
    }

    /** Back from the search's results and its box to the store's landing page. */
    fun backToStore(main: MainActivity) {
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        waitFor { main.findViewById<View>(R.id.storeName)?.takeIf { it.isShown } }
    }

    /** The floating cart bar's tap -> the cart, once it shows its total and its store (its checkout needs the store). */
    fun openCart(main: MainActivity) {
        waitFor { main.findViewById<View>(R.id.cartLayout)?.takeIf { it.isShown } }.performClick()
        waitFor { main.findViewById<TextView>(R.id.textViewTotalCount)?.takeIf { it.isShown } }
        waitFor { main.findViewById<TextView>(R.id.textViewStoreName)?.takeIf { it.isShown && it.text.isNotEmpty() } }
    }

    /**
     * The cart's checkout: a guest signs in (a new user: number, code, e-mail) on the way; until the
     * checkout shows its delivery time and total.
     */
    fun checkout(main: MainActivity, localNumber: String) {
        main.findViewById<View>(R.id.buttonCheckoutContinue).performClick()
        enterNumberAndCode(main, localNumber)
        waitFor { main.findViewById<TextView>(R.id.tvDeliveryTimeSlots)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        waitFor { texts(main.findViewById(R.id.tvGrandTotal)).takeIf { it.isNotEmpty() } }
    }

    /**
     * On the checkout: tomorrow's first delivery slot (touched, as a finger clears the express
     * option), the flat, name and building of the delivery address, then the payment method.
     */
    fun fillCheckout(main: MainActivity, payment: String) {
        main.findViewById<View>(R.id.tvDeliveryTimeSlots).performClick()
        val slots = dialog()
        slots.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val slot = waitFor { slots.findViewById<RecyclerView>(R.id.rvDeliveryTimeSlots).getChildAt(0) }
        val x = slot.left + slot.width / 2f
        val y = slot.top + slot.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slots.findViewById<RecyclerView>(R.id.rvDeliveryTimeSlots).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        slots.findViewById<View>(R.id.btnPrimary).performClick()
        waitFor { main.findViewById<TextView>(R.id.tvDeliveryTimeSlots).takeIf { !slots.isShowing && it.text.contains(" - ") } }

        fillDeliveryAddress(main, "Apt 1203", "Marina Walk Tower", "Home")

        shown<View>(main, R.id.tvPaymentMethodSelector).performClick()
        val sheet = dialog()
        val methods = sheet.findViewById<RecyclerView>(R.id.paymentTypesRV)
        waitFor { (0 until methods.childCount).map { methods.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(payment) } } }.performClick()
        waitFor { main.findViewById<TextView>(R.id.tvPaymentMethodSelector).takeIf { !sheet.isShowing && it.text.contains(payment) } }
        main.findViewById<SwanEditText>(R.id.tvFirstName).takeIf { it.isShown }?.text = "Sara"
    }

    /** The checkout's delivery address -> its edit screen: flat, building and address name typed in one pass (each keeps the others), saved. */
    fun fillDeliveryAddress(main: MainActivity, flat: String, building: String, name: String) {
        main.findViewById<View>(R.id.sectionAddress).performClick()
        waitFor { main.findViewById<TextView>(R.id.textViewAddressDescription)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        val fields = listOf(R.id.editTextVillaApartmentNumber to flat, R.id.editTextBuildingName to building, R.id.editTextAddressName to name)
        for ((field, text) in fields.map { (id, text) -> shown<SwanEditText>(main, id) to text }) {
            field.text = text
        }
        val toolbar = views(main.window.decorView).filterIsInstance<Toolbar>().first { it.isShown && it.menu.findItem(R.id.action_save) != null }
        waitFor { toolbar.menu.findItem(R.id.action_save).takeIf { it.isEnabled } }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
    }

    /** The backend's records in a collection of the user of the number (one backend serves the whole test run). */
    fun ownedBy(collection: String, localNumber: String): List<JsonObject> = backendUser(localNumber).get("_id").let { id ->
        backend.data.array(collection).map { it.asJsonObject }.filter { it.get("clientId") == id }
    }

    /** The dialog the app showed last, once it shows. */
    fun dialog(): Dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap on the middle of the view, scrolled on screen first as a user does; whatever lies there takes it. */
    fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
