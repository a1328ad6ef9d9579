/*
 * Runs a card-entry or payment page inside a WebView and acts on the result. onCreate builds a
 * small HTML form from the intent extras written by getActivityIntent, and the form submits itself
 * as soon as it loads. MyWebViewClient watches every request the page makes, counts them in
 * isStartingLoad and uses that count to decide when to show the page. The first request whose URL
 * contains the return URL sets verifyStarted and calls verifyOrder. That method asks the server to
 * verify the order and then routes by the AddCardFlowType read in onCreate.
 */
package com.cymevo.retail.general.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.AddCardFlowType
import com.cymevo.retail.model.ViewPagerData
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopUpNotificationView
import com.cymevo.retail.views.ViewPagerDialog
import com.cymevo.retail.views.ViewPagerListener

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.android.synthetic.main.activity_webview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebViewActivity : PermissionGrantedActivity() {

    /**
     * Read from the intent in onCreate. It decides whether the toolbar shows and which branch
     * verifyOrder takes after a successful verification.
     */
    var isPayment = AddCardFlowType.PAYMENT
    private var mContext: Context? = null
    /**
     * Counts every request passed to shouldInterceptRequest. onPageFinished reveals the WebView
     * only once this exceeds one.
     */
    var isStartingLoad = 0
    /**
     * Flipped once by compareAndSet, so later requests that also match the return URL do not
     * verify the order again.
     */
    private val verifyStarted = AtomicBoolean(false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        mContext = this
        // The client has to be in place before the HTML loads below, or its request counting and
        // return-URL detection would miss the first requests.
        mWebView?.webViewClient = MyWebViewClient()
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.loadWithOverviewMode = true
        mWebView?.settings?.domStorageEnabled = true
        mWebView?.settings?.useWideViewPort = true
        // Every load goes to the network and skips the cache, so a revisited payment page is never
        // served stale.
        mWebView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // The non-null cast needs the extra to be present, and getActivityIntent always writes it,
        // defaulting to PAYMENT.
        isPayment =
                intent.getSerializableExtra("is_payment") as AddCardFlowType

        // Only the payment flow hides the toolbar and logs the connect event. The login and
        // profile flows keep the toolbar visible.
        if (isPayment == AddCardFlowType.PAYMENT) {
            toolbar.gone()
            analyticsManager.sendEvent(AnalyticsEvent("epg_connect", arrayOf(AnalyticsProviderType.FIREBASE)))
        } else {
            toolbar.visible()
        }

        ("<!DOCTYPE html>\n" +
                "<html ng-app=\"myApp\">\n" +
                "    <head>\n" +
                "        <meta charset=\"utf-8\" />\n" +
                "        <title>TEST</title>\n" +
                "        <base href=\"${intent.getStringExtra("epg_url")}\">\n" +
                "    </head>\n" +
                "    <body onload=\"{document.getElementById('skip_button').click();}\">\n" +
                "        <form action=\"${intent.getStringExtra("request_url")}\" method=\"POST\">\n" +
                "            <input type=\"hidden\" name=\"TransactionID\" value=\"${intent.getStringExtra("transaction_id")}\"/>\n" +
                "            <input type=\"hidden\" name=\"BackgroundColor\" value=\"#FFFFFF\">\n" +
                "            <input type=\"hidden\" name=\"PayButtonColor\" value=\"#1E68EC\">\n" +
                "            <input type=\"hidden\" name=\"ResetButtonColor\" value=\"#e7e9eb\">\n" +
                "            <input type=\"hidden\" name=\"HeadingFont\" value=\"Roboto Bold\">\n" +
                "            <input type=\"hidden\" name=\"LabelFont\" value=\"Roboto Medium\">\n" +
                "            <input type=\"submit\" id=\"skip_button\" value=\"Submit\">\n" +
                "        </form>\n" +
                "    </body>\n" +
                "</html>").let { mWebView.loadDataWithBaseURL(null,it, "text/html", "UTF-8", null) }

        // Closing leaves without verifying the order and without setting any result.
        cross_view.setOnClickListener {
            finish()
        }
    }

    /**
     * An inner class, so it can read the activity's intent, counter and verification flag
     * directly.
     */
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Called for each resource the page loads. Neither path returns a custom response, so the
         * WebView still performs every request itself, including the one that matched the return
         * URL.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            ++isStartingLoad
            // This is a substring match: a return_url of /done also matches a request for
            // /done?status=1. With no return_url extra or no request URL, the result is false and
            // verification never starts.
            val shouldContinue = intent.getStringExtra("return_url")?.let { request?.url?.toString()?.contains(it) } ?: false
            if (shouldContinue && verifyStarted.compareAndSet(false, true)) {
                // Only the first matching request starts verification. verifyOrder switches to the
                // main thread itself, so calling it from this request thread is fine. A missing
                // order_id arrives as -1.
                verifyOrder(intent.getLongExtra("order_id", -1L))
            } else {
                return super.shouldInterceptRequest(view, request)
            }
            return null
        }

        /**
         * Posted to the main thread because the views are touched there. For example, with a count
         * of 1 the progress bar keeps showing, and with a count of 2 the page appears.
         */
        override fun onPageFinished(_view: WebView, _url: String) {
            GlobalScope.launch(Dispatchers.Main) {
                if (isStartingLoad > 1) {
                    mWebView.visible()
                    progressBar.gone()
                }
            }
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Each load error, main frame or not, is recorded in Crashlytics as a custom key, a
            // log line and a non-fatal exception.
            FirebaseCrashlytics.getInstance()
                .setCustomKey("error", error.toString())
            FirebaseCrashlytics.getInstance().log(error.toString())
            FirebaseCrashlytics.getInstance().recordException(Exception())
            // A main-frame load error replaces the content with a blank page after logging it.
            if (request?.isForMainFrame == true) {
                mWebView.loadUrl("about:blank")
            }
        }

        /**
         * Records the certificate error and its primary error code in Crashlytics before the load
         * is refused.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
            FirebaseCrashlytics.getInstance()
                .setCustomKey("ssl_error", error.toString())
            FirebaseCrashlytics.getInstance()
                .setCustomKey("primary_error", error.primaryError.toString())
            FirebaseCrashlytics.getInstance().log(error.toString())
            FirebaseCrashlytics.getInstance().recordException(Exception())
            when (error.primaryError) {
                SslError.SSL_UNTRUSTED -> { }
                else -> { }
            }
            // Cancelling the handler stops the page that has the certificate error from loading at
            // all.
            handler.cancel()
        }
    }

    /**
     * Runs in a coroutine on the main dispatcher, so its UI work after DataProvider.verifyOrder
     * happens on the main thread. A response code of 0 counts as success, any other code or a null
     * code shows the server's message, and a transport error is only logged.
     */
    private fun verifyOrder(orderId: Long) {
        GlobalScope.launch(Dispatchers.Main) {

            val result = DataProvider.verifyOrder(orderId)
            when (result) {
                is Result.Success -> {
                    progressBar.gone()
                    // A null code does not convert to 0, so it falls through to the error popup.
                    if (result.data.code?.toInt() == 0) {
                        // Marked before the branch by flow type, so every flow records that the
                        // user now has a card.
                        App.prefs.hasCreditCard = true
                        when (isPayment) {
                            AddCardFlowType.PAYMENT -> {
                                // The non-null assertions require the verified order to carry its
                                // net total, currency, VAT and transaction ID for the purchase
                                // event.
                                analyticsManager.sendEvent(
                                    AnalyticsEvent("ecommerce_purchase", arrayOf(
                                        AnalyticsProviderType.FIREBASE))
                                        .with("value", result.data.order!!.totalNet!!)
                                        .with("currency", result.data.order.currency!!)
                                        .with("tax", result.data.order.vat!!)
                                        .with("transaction_id", result.data.order.transactionID!!)
                                )
                                // Stores the completion moment as epoch milliseconds.
                                App.prefs.orderTime = Calendar.getInstance().time.time
                                DataProvider.updateOrder(result.data.order)
                                val intent = PaymentCompletedActivity.getActivityIntent(this@WebViewActivity, result.data.order)
                                startActivity(intent)
                                // The completion screen is started first. Then every activity in
                                // this task's affinity is finished, so Back cannot return into the
                                // checkout.
                                ActivityCompat.finishAffinity(this@WebViewActivity)
                            }
                            // The card was added during login. Both dismissing the dialog and
                            // going back hand the caller an intent as the result: MainActivity if
                            // the user has an email, otherwise AddEmailActivity.
                            AddCardFlowType.LOGIN -> {
                                analyticsManager.sendEvent(AnalyticsEvent("add_payment_info", arrayOf(AnalyticsProviderType.FIREBASE)))
                                App.analyticsManager.sendEvent(AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED,
                                    AnalyticsEvent(AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED.eventName, arrayOf(
                                        AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST)).with("adjustKey", getString(R.string.adjust_credit_card_entered)))
                                ViewPagerDialog.showDialog(
                                    supportFragmentManager,
                                    arrayListOf(
                                        ViewPagerData(
                                            R.drawable.ic_card_added,
                                            null,
                                            title = getString(R.string.card_added),
                                            subTitle = getString(R.string.you_will_get_your_refund)
                                        )
                                    ), getString(R.string.ok), listener =
                                    ViewPagerListener(
                                        onOkClick = {
                                            it.dismiss()
                                            if (App.prefs.userInfo?.email != null) {
                                                val intent = MainActivity.getActivityIntent(this@WebViewActivity, true)
                                                setResult(Activity.RESULT_OK, intent)
                                            } else {
                                                val intent = AddEmailActivity.getActivityIntent(this@WebViewActivity)
                                                setResult(Activity.RESULT_OK, intent)
                                            }

                                            finish()
                                        },
                                        onBackClicked = {
                                            if (App.prefs.userInfo?.email != null) {
                                                val intent = MainActivity.getActivityIntent(this@WebViewActivity, true)
                                                setResult(Activity.RESULT_OK, intent)
                                            } else {
                                                val intent = AddEmailActivity.getActivityIntent(this@WebViewActivity)
                                                setResult(Activity.RESULT_OK, intent)
                                            }

                                            finish()
                                        }
                                    )
                                )
                            }
                            // The card was added from the profile. Either dialog action simply
                            // closes the screen, with no result set.
                            AddCardFlowType.PROFILE -> {
                                analyticsManager.sendEvent(AnalyticsEvent("add_payment_info", arrayOf(AnalyticsProviderType.SEGMENT)))
                                App.analyticsManager.sendEvent(AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED,
                                    AnalyticsEvent(AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED.eventName, arrayOf(
                                        AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST)).with("adjustKey", getString(R.string.adjust_credit_card_entered)))
                                ViewPagerDialog.showDialog(
                                    supportFragmentManager,
                                    arrayListOf(
                                        ViewPagerData(
                                            R.drawable.ic_card_added,
                                            null,
                                            title = getString(R.string.card_added),
                                            subTitle = getString(R.string.you_will_get_your_refund)
                                        )
                                    ), getString(R.string.ok), listener =
                                    ViewPagerListener(
                                        onOkClick = {
                                            it.dismiss()
                                            finish()
                                        },
                                        onBackClicked = {
                                            finish()
                                        }
                                    )
                                )
                            }
                        }
                    } else {
                        // The error popup is attached to the activity's content root, and its
                        // close callback removes it from that same root.
                        val view = findViewById<ViewGroup>(android.R.id.content)
                        PopUpNotificationView.showError(
                            view,
                            this@WebViewActivity,
                            result.data.message ?: "",
                            0L,
                            PopUpNotificationView.PopUpChangeListener(onCloseClick = { view.removeView(it) })
                        )
                    }
                }
                is Result.Error -> {
                    // On a transport error the spinner is hidden and the failure is logged, while
                    // the user stays on the web page.
                    progressBar.gone()
                    Log.e("Error", result.exception.getSafeErrorMessage())
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so pressing OK is the only way out, and that finishes the
     * activity.
     */
    private fun showAlert(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK") { dialog, which ->
                finish()
            }
        builder.setCancelable(false)
        builder.show()
    }

    companion object {

        /**
         * Writes the extras that onCreate and MyWebViewClient read: request_url is the form
         * action, epg_url the base URL, return_url the URL that starts verification, and order_id
         * the order verifyOrder checks. isPayment defaults to the payment flow.
         */
        fun getActivityIntent(context: Context, requestUrl: String?, returnUrl: String?, epgUrl: String?, orderId: Long?, transactionId: String?, isPayment: AddCardFlowType = AddCardFlowType.PAYMENT): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra("request_url", requestUrl)
                putExtra("epg_url", epgUrl)
                putExtra("return_url", returnUrl)
                putExtra("order_id", orderId)
                putExtra("transaction_id", transactionId)
                putExtra("is_payment", isPayment)
            }
        }

    }

}
