/*
 * Hosts the payment-card flow as a navigation graph inside one NavHostFragment. Callers must start
 * it through makeIntent so that a PaymentDetail arrives. onCreate takes the PaymentDetail from the
 * intent and passes it to the graph's start destination as an argument.
 */
package com.cymevo.retail.general.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.contracts.NewPaymentActivityContract
import com.cymevo.retail.general.presenter.NewPaymentActivityPresenter
import com.cymevo.retail.model.PaymentDetail

class NewPaymentCardActivity : BaseActivity<NewPaymentActivityContract.View, NewPaymentActivityContract.Presenter>(),
    NewPaymentActivityContract.View {

    companion object {

        private const val PAYMENT_DETAIL = "paymentDetail"

        fun makeIntent(context: Context, paymentDetail: PaymentDetail): Intent {
            return Intent(context, NewPaymentCardActivity::class.java).apply {
                putExtra(PAYMENT_DETAIL, paymentDetail)
            }

        }

    }

    override var presenter: NewPaymentActivityContract.Presenter = NewPaymentActivityPresenter()

    private lateinit var navController: NavController

    private lateinit var paymentDetail: PaymentDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_new_payment_card)

        // The layout must contain a fragment with the id navigationController; the !! throws if it
        // is absent.
        val fragment = this.supportFragmentManager.findFragmentById(R.id.navigationController)!!
        this.navController = NavHostFragment.findNavController(fragment)

        // If the PaymentDetail is missing, creation stops with a RuntimeException instead of
        // starting the graph without it.
        this.paymentDetail = this.intent.getParcelableExtra<PaymentDetail>(PAYMENT_DETAIL) ?: throw RuntimeException("Payment details is null.")

        val b = Bundle()
        // Passed as start arguments under the key paymentDetail, the same text as PAYMENT_DETAIL.
        // setGraph must come after setContentView so that the host fragment exists.
        b.putParcelable("paymentDetail", paymentDetail)

        this.navController.setGraph(R.navigation.payment_graph, b)
    }

    /**
     * Up navigation pops the graph's back stack. It returns false when there is nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        return this.navController.navigateUp()
    }

    /**
     * Starts whatever intent it is given without finishing this activity, so this activity stays
     * on the back stack.
     */
    fun openPaymentCompleteScreen(intent: Intent) {
        this.startActivity(intent)
    }

    override fun initPresenter(): NewPaymentActivityContract.Presenter {
        return this.presenter
    }


}
