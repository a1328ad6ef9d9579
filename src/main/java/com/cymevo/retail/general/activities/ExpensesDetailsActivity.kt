/*
 * Shows the items of one expense category, which arrives as a parcelable ListExpenses under
 * DETAIL_MODEL. onCreate reads that extra, puts the category name in the toolbar and puts its
 * items in the list; nothing here calls the presenter.
 */
package com.cymevo.retail.general.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.adapter.ExpensesDataAdapter
import com.cymevo.retail.general.contracts.ExpensesDetailsActivityContract
import com.cymevo.retail.general.presenter.ExpensesDetailsActivityPresenter
import com.cymevo.retail.model.ListExpenses

class ExpensesDetailsActivity :
    BaseActivity<ExpensesDetailsActivityContract.View, ExpensesDetailsActivityContract.Presenter>(),
    ExpensesDetailsActivityContract.View {

    companion object {
        const val DETAIL_MODEL = "expenses_data"

        /**
         * Builds an intent with no expense extra. The screen then opens with a null toolbar title
         * and an empty list.
         */
        fun getActivityIntent(context: Context): Intent {
            return Intent(context, ExpensesDetailsActivity::class.java)
        }

        fun getActivityIntent(context: Context?, listExpenses: ListExpenses): Intent {
            val intent = Intent(context, ExpensesDetailsActivity::class.java)
            intent.putExtra(ExpensesDetailsActivity.DETAIL_MODEL, listExpenses)
            return intent
        }
    }

    lateinit var context: androidx.appcompat.app.AppCompatActivity
    override var presenter: ExpensesDetailsActivityContract.Presenter =
        ExpensesDetailsActivityPresenter()
    private var mExpensesDataAdapter = ExpensesDataAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_expenses_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both the extras and the parcelable may be missing. In that case the null leads to a null
        // toolbar title and an empty item list rather than a crash.
        val model = intent?.extras?.getParcelable<ListExpenses>(DETAIL_MODEL)
        findViewById<Toolbar>(R.id.toolbar).title = model?.categoryName

        mExpensesDataAdapter.setList(model?.items ?: arrayListOf())

        findViewById<RecyclerView>(R.id.dataRecyclerView).adapter = mExpensesDataAdapter
    }

    /**
     * Any menu item, including the up arrow, goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun initPresenter(): ExpensesDetailsActivityContract.Presenter {
        return presenter
    }
}
