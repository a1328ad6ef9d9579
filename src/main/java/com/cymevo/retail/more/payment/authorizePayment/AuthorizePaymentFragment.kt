/*
 * Hosts a payment page in a WebView and turns its outcome into navigation to the booking details
 * screen. openPaymentWebPage builds an HTML form from the booking's Epg3DsData and loads it; the
 * page submits itself on load. BeautyWebViewClient reports a verification code, which is passed to
 * the view model to confirm and process the payment. When the view model publishes a booking
 * through appointmentBooked, a "placed" status triggers analytics events and a user refresh, and
 * any booking then opens the details screen. Back, system back and the cross button open the same
 * screen, with the booking marked "payment-failed".
 */
package com.cymevo.retail.more.payment.authorizePayment

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.mybookings.beauty.models.Epg3DsData
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.BeautyWebViewClient
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.LanguageManager
import com.cymevo.retail.utils.getUserLanguage
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AuthorizePaymentFragment : BaseFragment2(){

    private var keyboardOpened = ScrollViewState.KEYBOARD_SETTLED
    private val args: AuthorizePaymentFragmentArgs by navArgs()
    override val layoutId: Int = R.layout.fragment_authorize_payment

    /**
     * The view model is created with the booking id, converted to Long, as its constructor
     * parameter.
     */
    private val viewModel: AuthorizeViewModel by viewModel {
        parametersOf(args.beautyBooking.id.toLong())
    }

    private val sharedPrefs: CustomPreferences by lazy {
        App.prefs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LanguageManager.getInstance().setLocale(requireContext(), getUserLanguage().name.lowercase() )

        openPaymentWebPage(args.beautyBooking.epg3DsData)

        // Null emissions are ignored. Every non-null booking navigates, but only the exact status
        // "placed" sends analytics and calls getUser first.
        viewModel.appointmentBooked.observe(viewLifecycleOwner, Observer {
            it?.let { booking->

                if (booking.status == "placed") {

                    val serviceType = findChannelName()

                    // When the fragment has no context, the token falls back to an empty string,
                    // so the event is still sent.
                    val firstBeautyBookingCompletedId = context?.getString(R.string.firstBeautyBookingCompletedEventToken) ?: ""

                    AnalyticsHelper.sendServiceBookedEvent(beautyBooking = booking, channelName = serviceType, selectedLocation = args.selectedSaloon, cheout = args.cartItems?.toList(), summary = args.summary, token = firstBeautyBookingCompletedId, staffName = args.staffName, useWallet = args.useWallet)
                    sendConversionEvent(args.summary)

                    viewModel.getUser()
                }
                // When no saloon was passed, both the channel and the vertical id default to -1.
                findNavController().navigate(
                    AuthorizePaymentFragmentDirections.openBeautyBookingDetails(
                        channel = (args.selectedSaloon?.channel ?: -1).toLong(),
                        orderRepeatFlow = false,
                        booking = booking,
                        verticalId = args.selectedSaloon?.verticalId?.toInt() ?: -1
                    )
                )
            }
        })

        view.findViewById<WebView>(R.id.mWebView)?.settings?.apply {
            // JavaScript must be on, because the generated page submits its form from the body's
            // onload handler.
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        view.findViewById<LinearLayout>(R.id.toolbar).visible()

        view.findViewById<ImageView>(R.id.cross_view).setOnClickListener { onBackPressed() }

        setOnSystemBackPressListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        LanguageManager.getInstance().setLocale(requireContext(), getUserLanguage().name.lowercase())
        super.onDestroy()
    }

    override fun onDestroyView() {
        LanguageManager.getInstance().setLocale(requireContext(), getUserLanguage().name.lowercase())
        super.onDestroyView()
    }

    /**
     * Maps the saloon channel to a label. For example, channel 3 gives the atHome string, while
     * null or an unmapped value such as 2 gives "".
     */
    private fun findChannelName() = when(args.selectedSaloon?.channel) {
        1L -> getString(R.string.inSalon)
        3L -> getString(R.string.atHome)
        4L -> getString(R.string.health)
        else -> ""
    }

    /**
     * copy changes the status only in the object passed on, so args.beautyBooking keeps its own
     * status.
     */
    private fun onBackPressed() {
        findNavController().navigate(
            AuthorizePaymentFragmentDirections.openBeautyBookingDetails(
                (args.selectedSaloon?.channel ?: -1).toLong(),
                false,
                args.beautyBooking.copy(status = "payment-failed"),
                args.selectedSaloon?.verticalId?.toInt() ?: -1
            )
        )
    }

    private fun openPaymentWebPage(epg3DsData: Epg3DsData?){
        // The form posts the TransactionID and styling fields to paymentPage, and relative URLs
        // resolve against the base tag's epgUri. Kotlin string templates write a null value as the
        // text "null".
        val encodedHtml = """<!DOCTYPE html>
<html ng-app="myApp">
    <head>
        <meta charset="utf-8" />
        <title>TEST</title>
        <base href="${epg3DsData?.epgUri}">
    </head>
    <body onload="{document.getElementById('skip_button').click();}">
        <form action="${epg3DsData?.paymentPage}" method="POST">
            <input type="hidden" name="TransactionID" value="${epg3DsData?.transactionID}"/>
            <input type="hidden" name="BackgroundColor" value="#FFFFFF">
            <input type="hidden" name="PayButtonColor" value="#1E68EC">
            <input type="hidden" name="ResetButtonColor" value="#e7e9eb">
            <input type="hidden" name="HeadingFont" value="Roboto Bold">
            <input type="hidden" name="LabelFont" value="Roboto Medium">
            <input type="submit" id="skip_button" value="Submit">
        </form>
    </body>
</html>"""

        val mWebView = view!!.findViewById<WebView>(R.id.mWebView)!!

        // The base URL argument is null, so only the base tag inside the document sets the origin
        // for relative links.
        mWebView.loadDataWithBaseURL(
            null,
            encodedHtml,
            "text/html",
            "UTF-8",
            null
        )

        val webView = view?.findViewById<WebView>(R.id.mWebView) ?: return

        // On a verification code, the view model first marks the payment verified and then
        // processes it, and the progress bar is hidden. These callbacks look up views through
        // view?, so they do nothing once the view is gone.
        val client = BeautyWebViewClient()
            .setVerifyOrderCode{
                viewModel.onPaymentVerified(it)
                viewModel.callProcessPayment(it)
                view?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
            }.setOnPageFinishedListener {
                // The page-finished and error callbacks run their view changes through
                // runOnUiThread, and they are skipped when the fragment has no activity.
                activity?.runOnUiThread {
                    view?.findViewById<WebView>(R.id.mWebView)?.visible()
                    view?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
                }
            }.setOnErrorRecievedListener {
                activity?.runOnUiThread {
                    // The error listener loads the URL string that the client hands to it into the
                    // same WebView.
                    view!!.findViewById<WebView>(R.id.mWebView)!!.loadUrl(it)
                }
            }.setReturnedUrl(epg3DsData?.returnPath ?: "").setorderId(args.beautyBooking.id.toLong())

        webView.webViewClient = client
    }

    private fun sendConversionEvent(preBookingSummary: PreBookingSummary?){

        val serviceType = findChannelName()
        // The wallet flag picks which total is reported. For example, with useWallet true and
        // grandTotalWithWallet 50.0 the event carries 50.0. A missing summary or total reports
        // 0.0.
        val totalPrice = if (args.useWallet) preBookingSummary?.grandTotalWithWallet ?: 0.0 else preBookingSummary?.grandTotalWithoutWallet ?: 0.0

        // The conversion event carries the same channel label as the booking event, plus a token
        // read from string resources.
        AnalyticsHelper.sendConversionEvent(totalPrice, serviceType, requireContext().getString(R.string.conversion_adjust))
    }

    companion object {
        const val CANCEL_REQUESTED = "backPressed"
        const val PAYMENT_STATUS = "paymentStatus"
        const val REQUEST_CODE = "paymentResponse"
    }

    enum class ScrollViewState{
        KEYBOARD_SETTLED,
        KEYBOARD_SETTLING,
        KEYBOARD_OPENED
    }
}
