/*
 * Shows a card-entry payment page in a WebView and acts on the verified order according to the
 * flow type in the navigation arguments. onCreate reads the PaymentDetail. onViewCreated wires a
 * CustomWebViewClient whose verify-order callback passes the code to the presenter, then loads a
 * self-submitting HTML form that POSTs the transaction to the payment URL. When checkPaymentFlow
 * receives a verified order, it branches on ADD_NEW_CARD, PROFILE or PAYMENT to send analytics,
 * save the card and then navigate or finish. The user's locale is reapplied on view creation, on
 * view destruction and on destroy.
 */
package com.cymevo.retail.more.payment.newcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsManager
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.general.activities.NewPaymentCardActivity
import com.cymevo.retail.general.activities.PaymentCompletedActivity
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.AddCardFlowType.ADD_NEW_CARD
import com.cymevo.retail.model.AddCardFlowType.PAYMENT
import com.cymevo.retail.model.AddCardFlowType.PROFILE
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.ViewPagerData
import com.cymevo.retail.model.enums.OnlineCheckoutBackResult
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.VerifyOrderResponse
import com.cymevo.retail.more.payment.newcard.presenter.NewCardPresenter
import com.cymevo.retail.utils.CustomWebViewClient
import com.cymevo.retail.utils.LanguageManager
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.userLanguage
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.ViewPagerDialog
import com.cymevo.retail.views.ViewPagerListener
import java.util.Calendar

/**
 * Acts as the View side of NewCardContract; the presenter comes from initPresenter and is used
 * once the view exists.
 */
class NewCardFragment : BaseFragment<NewCardContract.View, NewCardContract.Presenter>(),
    NewCardContract.View {

    /**
     * Stays null when the fragment has no arguments; every use goes through safe calls, so missing
     * data falls back: flow type PAYMENT for the presenter, order id -1L for the web client.
     */
    private var paymentDetail: PaymentDetail? = null
    private var keyboardOpened = ScrollViewState.KEYBOARD_SETTLED
    /**
     * Taken from the host activity in onViewCreated; until then it is null and the safe-call sends
     * do nothing.
     */
    private var analyticsManager: AnalyticsManager? = null

    enum class ScrollViewState {
        KEYBOARD_SETTLED,
        KEYBOARD_SETTLING,
        KEYBOARD_OPENED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is read and paymentDetail stays null.
        arguments?.let {
            paymentDetail = NewCardFragmentArgs.fromBundle(it).paymentDetail
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container this returns null, so no view is created and onViewCreated does
        // not run.
        return container?.inflateView(R.layout.fragment_new_card)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the presenter which flow is active, defaulting to PAYMENT when no detail was
        // passed.
        presenter.setAddCardTypeFlow(paymentDetail?.isPayment ?: PAYMENT)

        // Applies the user's language to the context before the web content is set up.
        LanguageManager.getInstance().setLocale(requireContext(), userLanguage.name.lowercase())

        // The host must be a PermissionGrantedActivity; any other host makes this cast throw
        // ClassCastException.
        analyticsManager = (activity as PermissionGrantedActivity).analyticsManager

        // Each client callback re-posts its work through runOnUiThread so view and presenter calls
        // run on the main thread; if the fragment has no activity, activity?. skips the work.
        requireView().findViewById<WebView>(R.id.mWebView)?.apply {
                webViewClient = CustomWebViewClient()
                    .setVerifyOrderCode {
                        activity?.runOnUiThread {
                            // The modal progress shown here is cleared by hideProgress, which also
                            // hides the inline spinner.
                            showModalProgress(true)
                            presenter.verifyOrder(it)
                        }
                    }.setOnPageFinishedListener {
                        activity?.runOnUiThread {
                            // The WebView is revealed and the loading spinner hidden only after a
                            // page finishes.
                            requireView().findViewById<WebView>(R.id.mWebView).visible()
                            requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
                        }
                    }.setOnErrorRecievedListener { errorPrefix ->
                        activity?.runOnUiThread {
                            // On a load error the WebView navigates to the errorPrefix URL
                            // supplied by the client.
                            requireView().findViewById<WebView>(R.id.mWebView).loadUrl(errorPrefix)
                        }
                    }.setReturnedUrl(paymentDetail?.returnPage ?: "")
                    .setorderId(paymentDetail?.orderId ?: -1L)
            }

        // JavaScript must be on because the form submits itself from the body's onload handler;
        // LOAD_NO_CACHE makes each open fetch the payment page fresh.
        requireView().findViewById<WebView>(R.id.mWebView)?.settings?.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // In the PAYMENT flow the toolbar is hidden and an epg_connect event goes to Firebase;
        // every other flow, including a null detail, shows the toolbar.
        if (paymentDetail?.isPayment == PAYMENT) {
            requireView().findViewById<LinearLayout>(R.id.toolbar).gone()
            analyticsManager?.sendEvent(
                AnalyticsEvent("epg_connect", AnalyticsProviderType.FIREBASE)
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.toolbar).visible()
        }

        // The form submits itself on load and posts the transaction to the payment page
        val postData =
            """<!DOCTYPE html>
<html ng-app="myApp">
    <head>
        <meta charset="utf-8" />
        <title>TEST</title>
        <base href="${paymentDetail?.epgUrl}">
    </head>
    <body onload="{document.getElementById('skip_button').click();}">
        <form action="${paymentDetail?.url}" method="POST">
            <input type="hidden" name="TransactionID" value="${paymentDetail?.transactionId ?: null}"/>
            <input type="hidden" name="BackgroundColor" value="#FFFFFF">
            <input type="hidden" name="PayButtonColor" value="#1E68EC">
            <input type="hidden" name="ResetButtonColor" value="#e7e9eb">
            <input type="hidden" name="HeadingFont" value="Roboto Bold">
            <input type="hidden" name="LabelFont" value="Roboto Medium">
            <input type="submit" id="skip_button" value="Submit">
        </form>
    </body>
</html>"""

        // The base URL is null here because the embedded base tag supplies epgUrl; if
        // paymentDetail is null, the string templates render the text null into the base, action
        // and TransactionID.
        requireView().findViewById<WebView>(R.id.mWebView)
            .loadDataWithBaseURL(null, postData, "text/html", "UTF-8", null)

        // ADD_NEW_CARD and PROFILE were reached through navigation, so closing pops back; PAYMENT
        // or a null flow finishes the whole activity instead.
        requireView().findViewById<ImageView>(R.id.cross_view).setOnClickListener {
            val flowType = paymentDetail?.isPayment

            if (flowType == ADD_NEW_CARD || flowType == PROFILE) {
                this.findNavController().navigateUp()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Clears both indicators: the inline ProgressBar and the modal progress started before
     * verifyOrder.
     */
    override fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
        hideModalProgress()
    }

    override fun showPopUpError(message: String, isBack: Boolean) {
        // With no context attached, neither the navigation nor the popup happens.
        context?.let {
            if (isBack) {
                // Navigation happens before the popup, but the popup still uses the context
                // captured above.
                this.findNavController().navigateUp()
            }

            PopupNotification.showError(it, message)
        }
    }

    /**
     * Receives the verified order; hasCreditCard is set for every flow, and a null flow type
     * matches no branch, so only that preference changes.
     */
    override fun checkPaymentFlow(requestData: VerifyOrderResponse) {
        App.prefs.hasCreditCard = true
        when (paymentDetail?.isPayment) {
            // Sends a Firebase add_payment_info event and a Segment/Adjust event, then shows a
            // one-page dialog whose confirm saves the card and returns it to the caller.
            ADD_NEW_CARD -> {
                analyticsManager?.sendEvent(
                    AnalyticsEvent(
                        "add_payment_info",
                        AnalyticsProviderType.FIREBASE
                    )
                )


                App.analyticsManager.sendEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED,
                    AnalyticsEvent(
                        AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED.eventName,
                        AnalyticsProviderType.SEGMENT,
                        AnalyticsProviderType.ADJUST
                    ).with(
                        "adjustKey",
                        getString(R.string.adjust_credit_card_entered)
                    )
                )
                // A single page: card-added icon, no second image, title and refund message.
                val viewPagerDataList = arrayListOf(
                    ViewPagerData(
                        R.drawable.ic_card_added,
                        null,
                        getString(R.string.card_added),
                        getString(R.string.you_will_get_your_refund)
                    )
                )

                ViewPagerDialog.showDialog(
                    childFragmentManager,
                    viewPagerDataList,
                    requireContext().getString(R.string.ok),
                    listener = ViewPagerListener(
                        {
                            // Steps run in order: dismiss, build the card from the order fields
                            // (any may be null), save it, then put the result bundle together.
                            it.dismiss()
                            val bundle = Bundle()
                            val creditCard = CreditCard(
                                requestData.order?.transactionID,
                                requestData.order?.cardNumber,
                                requestData.order?.cardBrand
                            )
                            presenter.saveNewCard(creditCard)
                            // BACK_RESULT and PAYMENT_TYPE tell the screen being returned to that
                            // a new card was added and should be used for online payment.
                            bundle.putString("BACK_RESULT", OnlineCheckoutBackResult.ADD_NEW_CARD.name)
                            bundle.putParcelable(
                                "PAYMENT_TYPE",
                                PaymentType(
                                    PaymentMethods.ONLINE_PAYMENTS,
                                    creditCard
                                )
                            )
                            (activity as MainActivity).navigateBackWithResult(bundle)
                            // The host must be a MainActivity for the result hand-off above; the
                            // fragment then pops itself off the back stack.
                            this.findNavController().navigateUp()
                        },
                        onBackClicked = {
                            this.findNavController().navigateUp()
                        }
                    ))
            }
            // Sends the same analytics and dialog as ADD_NEW_CARD, but returns no result bundle
            // and pops straight back after saving.
            PROFILE ->{
                analyticsManager?.sendEvent(
                    AnalyticsEvent(
                        "add_payment_info",
                        AnalyticsProviderType.FIREBASE
                    )
                )
                App.analyticsManager.sendEvent(
                    AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED,
                    AnalyticsEvent(
                        AnalyticsEventName.Event.SEGMENT_EVENT_CREDIT_CARD_ENTERED.eventName,
                        AnalyticsProviderType.SEGMENT,
                        AnalyticsProviderType.ADJUST
                    ).with(
                        "adjustKey",
                        getString(R.string.adjust_credit_card_entered)
                    )
                )
                val viewPagerDataList = arrayListOf(
                    ViewPagerData(
                        R.drawable.ic_card_added,
                        null,
                        getString(R.string.card_added),
                        getString(R.string.you_will_get_your_refund)
                    )
                )

                ViewPagerDialog.showDialog(
                    childFragmentManager,
                    viewPagerDataList,
                    requireContext().getString(R.string.ok),
                    listener = ViewPagerListener(
                        {
                            val creditCard = CreditCard(
                                requestData.order?.transactionID,
                                requestData.order?.cardNumber,
                                requestData.order?.cardBrand
                            )
                            // Passes false as a second argument, unlike the one-argument calls in
                            // the other flows, and saves before dismissing the dialog.
                            presenter.saveNewCard(creditCard,false)
                            it.dismiss()
                            this.findNavController().navigateUp()
                        },
                        onBackClicked = {
                            this.findNavController().navigateUp()
                        }
                    ))
            }
            // Needs order, totalNet, currency, vat and transactionID to be non-null; if any is
            // null, !! throws NullPointerException before the rest of this branch runs.
            PAYMENT -> {
                analyticsManager?.apply {

                        sendEvent(
                            AnalyticsEvent(
                                "ecommerce_purchase",
                                AnalyticsProviderType.SEGMENT
                            ).with(
                                "value",
                                requestData.order?.totalNet!!
                            ).with(
                                "currency",
                                requestData.order!!.currency!!
                            ).with(
                                "tax",
                                requestData.order!!.vat!!
                            ).with(
                                "transaction_id",
                                requestData.order!!.transactionID!!
                            )
                        )
                }

                // Stores the order time as epoch milliseconds, taken from the current Calendar
                // instant.
                App.prefs.orderTime = Calendar.getInstance().time.time
                presenter.updateOrder(requestData)
                // The host must be a NewPaymentCardActivity; finishAffinity then closes this
                // activity and the ones below it in the task.
                val intent = PaymentCompletedActivity.getActivityIntent(requireContext(), requestData.order)
                (activity as NewPaymentCardActivity).openPaymentCompleteScreen(intent)
                activity?.let { ActivityCompat.finishAffinity(it) }
                // The card is built from the same order fields and saved through the one-argument
                // call after the completion screen is launched.
                val creditCard = CreditCard(requestData.order?.transactionID, requestData.order?.cardNumber, requestData.order?.cardBrand)
                presenter.saveNewCard(creditCard)
            }
        }
    }

    override fun onDestroyView() {
        // The user's locale is reapplied as the view is torn down, before the superclass runs.
        LanguageManager.getInstance().setLocale(requireContext(), userLanguage.name.lowercase())
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The locale is applied again on destroy; requireContext() here depends on the fragment
        // still being attached.
        LanguageManager.getInstance().setLocale(requireContext(), userLanguage.name.lowercase())
        super.onDestroy()
    }

    /**
     * Supplies the presenter instance that BaseFragment uses for the calls above.
     */
    override fun initPresenter(): NewCardContract.Presenter = NewCardPresenter()
}
