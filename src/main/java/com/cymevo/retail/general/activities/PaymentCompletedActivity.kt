/*
 * Shows the payment-completed screen for the order passed in the launching intent. onCreate reads
 * that order, maximizes brightness and asks the presenter for the chain logo and a QR code. The
 * presenter answers through showLogo, which stores the URL on the order and fills in the totals,
 * and through showQR. Each onPostResume polls the order state, and orderSuccess clears the order
 * and shows a confirmation dialog. Every exit path clears the order before restarting MainActivity
 * in a fresh task.
 */
package com.cymevo.retail.general.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.NotificationDialog
import com.cymevo.retail.general.contracts.PaymentCompletedActivityContract
import com.cymevo.retail.general.presenter.PaymentCompletedActivityPresenter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.ViewPagerData
import com.cymevo.retail.utils.changeStatusBarColor
import com.cymevo.retail.utils.checkPaymentNotificationAccess
import com.cymevo.retail.utils.createDialog
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.NotificationDialogUtils
import com.cymevo.retail.views.ViewPagerDialog
import com.cymevo.retail.views.ViewPagerListener
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal

class PaymentCompletedActivity : BaseActivity<PaymentCompletedActivityContract.View, PaymentCompletedActivityContract.Presenter>(),
    PaymentCompletedActivityContract.View {

    /**
     * Set from the "Order" extra in onCreate and shared by every callback. When the extra is
     * missing it stays null, and null ids are passed to the presenter.
     */
    var order: Order? = null
    /**
     * Created eagerly. initPresenter hands back this same instance.
     */
    override var presenter: PaymentCompletedActivityContract.Presenter = PaymentCompletedActivityPresenter()
    private var dialog: NotificationDialog? = null

    // Sets the window to full screen brightness
    private fun changeBrightness() {
        window.attributes = window.attributes.apply { screenBrightness = 1f }
    }

    @SuppressLint("SetTextI18n")
    private fun populateScreen(order: Order?){
        // Both parts go through safe calls, so a null order or field is inserted into the text as
        // null rather than throwing.
        findViewById<TextView>(R.id.total).text = "${order?.totalGross?.formatNumber()} ${order?.currency}"

        // Sums BigDecimal quantities and treats a null quantity as zero. For example, 1.5 and 2
        // sum to 3.5, and toInt truncates that to 3.
        var itemCounter = BigDecimal.ZERO
        order?.products?.forEach {
            itemCounter += it.quantity ?: BigDecimal.ZERO
        }
        val itemCount = itemCounter.toInt()

        // The count both picks the plural form and fills the format argument.
        findViewById<TextView>(R.id.topTotal).text = resources.getQuantityString(R.plurals.item_quantity, itemCount, itemCount)
        findViewById<TextView>(R.id.orderId).text = getString(R.string.order_id_text, order?.id)
    }

    private fun showHelpDialog(){
        // dialog is held as a property so that this dismiss callback can reach the instance
        // assigned below.
        val data = NotificationDialogUtils.getCheckoutHelpDialogModel(this, {
            dialog?.dismiss()
        })

        // The check covers both a null dialog and one that is not attached yet, so repeated taps
        // cannot stack a second copy.
        if (dialog?.isAdded != true) {
            dialog = createDialog(data)
            // showNow commits synchronously, so isAdded is already true if the button is tapped
            // again.
            dialog?.showNow(supportFragmentManager, dialog?.tag)
        }
    }

    /**
     * Clears the order first, then uses CLEAR_TASK with NEW_TASK so MainActivity starts in an
     * emptied task.
     */
    override fun onBackPressed() {
        presenter.clearOrder()
        startActivity(MainActivity.getActivityIntent(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_completed)
        changeStatusBarColor(ContextCompat.getColor(this, R.color.P400))
        // The key must match the one written by getActivityIntent.
        order = intent?.extras?.getParcelable("Order")
        changeBrightness()
        // Results arrive asynchronously through showLogo and showQR. populateScreen only runs from
        // showLogo.
        presenter.getChainLogo(order?.store?.id)
        presenter.generateQR(order?.id)
        findViewById<MaterialButton>(R.id.helpButton).setOnClickListener{
            showHelpDialog()
        }

        findViewById<LinearLayout>(R.id.GrandTotalView).setOnClickListener{
            startActivity(OrderDetailsActivity.getActivityIntent(this, order))
        }

        // Differs from onBackPressed by calling finishAffinity instead of finish.
        findViewById<ImageView>(R.id.backButton).setOnClickListener{
            presenter.clearOrder()
            startActivity(MainActivity.getActivityIntent(this).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            ActivityCompat.finishAffinity(this)
        }
    }

    override fun initPresenter(): PaymentCompletedActivityContract.Presenter{
        return presenter
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, including returns from OrderDetailsActivity. A successful state is
        // reported back through orderSuccess.
        presenter.getOrderState(order?.id)
    }

    override fun orderSuccess() {
        // Clears the order before the dialog appears, so any of the dialog's exits leaves no
        // pending order.
        presenter.clearOrder()
        val data = arrayListOf(ViewPagerData(R.drawable.ic_you_are_all_set, null,
            getString(R.string.payment_completed_dialog_title),
            getString(R.string.payment_completed_dialog_subtitle)))
        ViewPagerDialog.showDialog(supportFragmentManager, data, getString(R.string.ok), getString(R.string.btn_receipt)
        ,
            ViewPagerListener({
                // The first lambda dismisses the dialog and restarts main. The second opens order
                // details and keeps this screen. The third restarts main without calling dismiss.
                it.dismiss()
                startActivity(MainActivity.getActivityIntent(this).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
                finish()
            }, {
                startActivity(OrderDetailsActivity.getActivityIntent(this, order))
            }, {
                startActivity(MainActivity.getActivityIntent(this).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
                finish()
            })

        )
    }

    override fun showLogo(url: String?) {
        // On a null order nothing is stored, but populateScreen still runs.
        order?.store?.logoUrl = url
        populateScreen(order)
    }

    override fun showQR(bitmap: Bitmap?) {
        findViewById<ImageView>(R.id.QRCodeImage).setImageBitmap(bitmap)
    }

    override fun onResume() {
        super.onResume()
        // The comparison with false means an unset (null) preference skips the access check.
        if(App.prefs.notificationsEnabled == false){
            checkPaymentNotificationAccess(this){
                App.prefs.notificationsEnabled = true
            }
        }
    }

    companion object{
        /**
         * Builds the intent read by onCreate under the "Order" key.
         */
        fun getActivityIntent(context: Context, order: Order?) = Intent(context, PaymentCompletedActivity::class.java).apply {
            putExtra("Order", order)
        }
    }
}
