/*
 * Drives the expenses screen under Robolectric against the test backend: after signing in, the
 * test seeds a copy of order 501 as the user's, dated two months back, and builds the expenses
 * activity from its own intent to check the chart's last month. It then places two orders and
 * builds a second activity so the new orders are loaded. It checks the category rows, the drawn
 * bar and readable label of the current month and the discount total. A category click starts the
 * details activity, which is built from the intent the click fired.
 */
package com.cymevo.retail.general

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.general.activities.ExpensesActivity
import com.cymevo.retail.general.activities.ExpensesDetailsActivity
import com.cymevo.retail.more.AccountRun
import com.cymevo.retail.utils.getShortMonthName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * The expenses screen, started from its intent, shows the signed-in user's spending this
 * month by category and what its discounts saved; a category opens its purchases.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ExpensesTest : AccountRun() {

    @Test
    fun theMonthsSpendingByCategoryAndACategorysPurchases() {
        val main = startAtHome()
        signIn(main, "501234565")
        // An order of two months ago and none since: the chart goes on through the months since, to this one.
        backend.data.array("orders").add(backend.data.byId("orders", "_id", 501).deepCopy().apply {
            addProperty("_id", 7005)
            // The copy takes the signed-in user's backend id, so it counts as that user's
            // spending.
            addProperty("clientId", backendUser("501234565").get("_id").asString)
            // UTC and the ISO form with milliseconds and a literal Z; a run on 15 May dates the
            // copy 15 March.
            addProperty("placementDate", ZonedDateTime.now(ZoneOffset.UTC).minusMonths(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")))
        })
        val before = Robolectric.buildActivity(ExpensesActivity::class.java, ExpensesActivity.getActivityIntent(main)).setup().get()
        // Retries until the chart has rows, then takes the last one, the most recent month.
        val last = waitFor { before.findViewById<RecyclerView>(R.id.diagramsRecyclerView).takeIf { it.childCount > 0 }?.let { it.getChildAt(it.childCount - 1) } }
        // Calendar.MONTH counts from 0, so January (0) becomes 1 before it is passed to
        // getShortMonthName.
        assertEquals(getShortMonthName(Calendar.getInstance().get(Calendar.MONTH) + 1), last.findViewById<TextView>(R.id.mMonth).text.toString())
        placeOrder(1, 1, 101, 6291000000011)
        placeOrder(2, 3, 103, 6291000000080)
        // The first activity was built before these orders existed, so a fresh one is needed for
        // them to appear.
        val expenses = Robolectric.buildActivity(ExpensesActivity::class.java, ExpensesActivity.getActivityIntent(main)).setup().get()
        row(expenses, R.id.detailsRecyclerView, "Fruits")
        // The chosen month, this one, draws its bar; its name, white, on the chart's colour.
        val month = expenses.findViewById<RecyclerView>(R.id.diagramsRecyclerView).let { it.getChildAt(it.childCount - 1) }
        // Waits until the bar has a determinate, nonzero progress and has been laid out.
        waitFor { month.findViewById<ProgressBar>(R.id.mDiagramSpend).takeIf { !it.isIndeterminate && it.progress > 0 && it.height > 0 } }
        val name = month.findViewById<TextView>(R.id.mMonth).takeIf { it.isShown && it.height > 0 }!!
        // Walks up from the label to the first ancestor with a plain colour background;
        // firstNotNullOf throws if there is none.
        assertNotEquals(name.currentTextColor, generateSequence<View>(name) { it.parent as? View }.firstNotNullOf { it.background as? ColorDrawable }.color)
        show(expenses, "65-expenses")
        // Ten bananas at AED 5.50 instead of 6.50.
        assertEquals("AED 10.00", expenses.findViewById<TextView>(R.id.mDiscountValue).takeIf { it.isShown }?.text.toString())
        row(expenses, R.id.detailsRecyclerView, "Bakery").findViewById<View>(R.id.mMain).performClick()
        // started gives the intent the click fired, so the details screen gets the category
        // chosen.
        val details = Robolectric.buildActivity(ExpensesDetailsActivity::class.java, started(expenses, ExpensesDetailsActivity::class.java)).setup().get()
        row(details, R.id.dataRecyclerView, "Croissants")
        show(details, "65-category")
    }
}
