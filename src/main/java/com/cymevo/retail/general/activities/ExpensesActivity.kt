/*
 * Shows a scrollable diagram of monthly spending and, below it, the expense breakdown of the
 * selected month. onCreate wires both adapters and asks the presenter for the month list.
 * showDiagram then selects the last month, fills the header texts and requests that month's
 * details, which are shown by showExpansesDetails. Tapping a month repeats the same
 * select-and-load steps. Scrolling the diagram recomputes the visible maximum through
 * diagramCalculate, which waits 200 ms before setting the scale labels; firstShow,
 * lastVisiblePosition and handler carry that state between scroll callbacks.
 */
package com.cymevo.retail.general.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.adapter.ExpensesDetailsAdapter
import com.cymevo.retail.general.adapter.ExpensesDiagramAdapter
import com.cymevo.retail.general.contracts.ExpensesActivityContract
import com.cymevo.retail.general.presenter.ExpensesActivityPresenter
import com.cymevo.retail.model.ExpensesModel
import com.cymevo.retail.model.ListExpenses
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberDiagram
import com.cymevo.retail.utils.getFullMonthName
import com.cymevo.retail.utils.gone

import java.util.Calendar

class ExpensesActivity : BaseActivity<ExpensesActivityContract.View, ExpensesActivityContract.Presenter>(),
    ExpensesActivityContract.View {

    companion object {
        fun getActivityIntent(context: Context?): Intent {
            return Intent(context, ExpensesActivity::class.java)
        }
    }

    override var presenter: ExpensesActivityContract.Presenter = ExpensesActivityPresenter()

    /**
     * The diagram adapter holds one ExpensesModel per month and keeps the selected position. The
     * details adapter holds the ListExpenses rows of the selected month.
     */
    private val mExpensesDiagramAdapter = ExpensesDiagramAdapter()
    private val mExpensesDetailsAdapter = ExpensesDetailsAdapter()

    /**
     * Stays false until the first onScrolled callback has run a calculation. While false,
     * diagramCalculate runs even if the last visible position is unchanged, and setMax is told it
     * is the first show.
     */
    private var firstShow = false
    private var layoutManager: LinearLayoutManager? = null

    private val handler = Handler()

    /**
     * Last visible diagram position seen by diagramCalculate; if a scroll callback reports the
     * same value, no new calculation is started.
     */
    private var lastVisiblePosition = 0

    // Labels the diagram scale in fifths of the maximum value
    private fun ratingDiagramCalculate(max: Double) {
        // The scale labels are rewritten only when the maximum exceeds 1000; otherwise they keep
        // their current text. Example: max 5000 gives part 1000 and labels 4000, 3000, 2000 and
        // 1000.
        if (max > 1000) {
            val part = max / 5
            findViewById<TextView>(R.id.mRating4).text = formatNumberDiagram(part * 4)
            findViewById<TextView>(R.id.mRating3).text = formatNumberDiagram(part * 3)
            findViewById<TextView>(R.id.mRating2).text = formatNumberDiagram(part * 2)
            findViewById<TextView>(R.id.mRating1).text = formatNumberDiagram(part * 1)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun selectionMonth(position: Int) {
        val model = mExpensesDiagramAdapter.getItem(position)
        findViewById<TextView>(R.id.mSelectedMonth).text =
            getString(R.string.spendings_text, getFullMonthName(model.month!!))
        findViewById<TextView>(R.id.mSelectedMonthValue).text =
            getString(R.string.money_aed, model.spend.formatNumber())
        findViewById<TextView>(R.id.mDiscountTitle).text = getString(R.string.saved_on_discounts)
        findViewById<TextView>(R.id.mDiscountValue).text =
            getString(R.string.money_aed, model.discounts.formatNumber())
    }

    private fun setRecyclerViewScrollListener() {
        val diagramsRecyclerView = findViewById<RecyclerView>(R.id.diagramsRecyclerView)
        // The layout manager comes from the RecyclerView as set up by the layout, so it must be a
        // LinearLayoutManager or the cast throws; diagramCalculate reads the visible range from
        // it.
        layoutManager = diagramsRecyclerView.layoutManager as LinearLayoutManager
        diagramsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                diagramCalculate()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first onScrolled call forces one calculation even without a scroll-state
                // change, so the scale gets its labels once the list has laid out.
                if (!firstShow) {
                    diagramCalculate()
                    firstShow = true
                }
            }
        })
    }

    fun diagramCalculate() {
        val mFirstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()
        val mLastVisiblePosition = layoutManager?.findLastVisibleItemPosition()

        // Recalculates only when the last visible item changed or before the first show. The !!
        // relies on layoutManager having been set by setRecyclerViewScrollListener, which
        // showDiagram calls before filling the list.
        if ((lastVisiblePosition != mLastVisiblePosition) || (!firstShow)) {
            lastVisiblePosition = mLastVisiblePosition!!
            // Debounce: only the last request within 200 ms recalculates the diagram
            handler.removeCallbacksAndMessages(null)
            // This is captured now because onScrolled sets firstShow to true right after this
            // call, long before the delayed block runs. If the block read the field itself, it
            // would always see true on the first pass.
            val isFirstShow = firstShow
            handler.postDelayed({
                Log.d("TAG", "ML: $mFirstVisiblePosition $mLastVisiblePosition")
                // setMax gets the visible range, and the value it returns sets the scale labels.
                ratingDiagramCalculate(
                    mExpensesDiagramAdapter.setMax(
                        mFirstVisiblePosition!!,
                        mLastVisiblePosition,
                        isFirstShow
                    )
                )
            }, 200)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_expenses)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for getFullMonthName. This title
        // stays until showDiagram replaces it with the selected month.
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        findViewById<TextView>(R.id.mSelectedMonth).text =
            getString(R.string.spendings_text, getFullMonthName(currentMonth))

        mExpensesDetailsAdapter.setOnClickListenerAdapterPosition {
            startActivity(
                ExpensesDetailsActivity.getActivityIntent(
                    this,
                    mExpensesDetailsAdapter.getItem(it)
                )
            )
        }

        // A tap highlights the month, refreshes the header and requests that month's details by
        // year and month.
        mExpensesDiagramAdapter.setOnClickListenerAdapterPosition {
            mExpensesDiagramAdapter.setSelection(it)
            selectionMonth(it)
            presenter.loadExpansesDetails(
                mExpensesDiagramAdapter.getItem(it).year,
                mExpensesDiagramAdapter.getItem(it).month
            )
        }

        findViewById<RecyclerView>(R.id.diagramsRecyclerView).adapter = mExpensesDiagramAdapter
        findViewById<RecyclerView>(R.id.detailsRecyclerView).adapter = mExpensesDetailsAdapter

        // Only the month list is requested here; details are requested once showDiagram has a
        // month to select.
        presenter.loadExpanses()
    }

    /**
     * Every menu item, including the up arrow enabled in onCreate, goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun showDiagram(data: List<ExpensesModel>) {
        // The listener is attached only once data arrives, so layoutManager is set before any
        // scroll callback can call diagramCalculate.
        setRecyclerViewScrollListener()
        mExpensesDiagramAdapter.setList(data)
        // The last item becomes the selected month and is scrolled into view. Its header and
        // details are then loaded with the same steps as a tap.
        mExpensesDiagramAdapter.setSelection(mExpensesDiagramAdapter.itemCount - 1)
        findViewById<RecyclerView>(R.id.diagramsRecyclerView).scrollToPosition(mExpensesDiagramAdapter.itemCount - 1)

        selectionMonth(mExpensesDiagramAdapter.itemCount - 1)

        presenter.loadExpansesDetails(
            mExpensesDiagramAdapter.getItem(mExpensesDiagramAdapter.itemCount - 1).year,
            mExpensesDiagramAdapter.getItem(mExpensesDiagramAdapter.itemCount - 1).month
        )
    }

    override fun showExpansesDetails(data: List<ListExpenses>) {
        // The empty placeholder is hidden whenever details arrive, even if the list is empty.
        // setMax runs after setList.
        findViewById<LinearLayout>(R.id.mEmptyList).gone()
        mExpensesDetailsAdapter.setList(data)
        mExpensesDetailsAdapter.setMax()
    }

    override fun initPresenter(): ExpensesActivityContract.Presenter {
        return presenter
    }
}
