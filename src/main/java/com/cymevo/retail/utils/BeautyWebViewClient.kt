/*
 * Logs each WebView request, finished page and error to Crashlytics, and reports page finishes and
 * errors to the caller through callbacks. Callers configure it through chained setters, which
 * return the same instance through apply. shouldInterceptRequest counts every intercepted request
 * in isStartingLoad. onPageFinished reads that count to decide whether to notify. Order
 * verification fires when a finished URL contains returnedUrl. Main-frame errors reach the error
 * listener, and any SSL error cancels the load.
 */
package com.cymevo.retail.utils

import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class BeautyWebViewClient : WebViewClient() {

    /**
     * Counts intercepted requests across every load handled by this client. Volatile so that the
     * read in onPageFinished sees the increments made under the lock.
     */
    @Volatile
    private var isStartingLoad = 0

    private val TAG = "BeautyWebViewClient"

    private var returnedUrl: String? = null

    private var orderid: Long? = null

    private var verifyOrder: ((orderId: Long) -> Unit) = {}

    private var onPageFinishedListener: (() -> Unit) = {}

    private var onErrorRecievedListener: ((error: String) -> Unit) = {}

    private var shouldLoad: Boolean = true

    fun setReturnedUrl(url: String) = this.apply {
        returnedUrl = url
    }

    fun setorderId(id: Long) = this.apply {
        orderid = id
    }

    /**
     * Returns Unit, unlike the other setters, so it cannot be used inside a setter chain.
     */
    fun setShouldLoad(should: Boolean) {
        shouldLoad = should
    }

    fun setOnPageFinishedListener(func: () -> Unit) = this.apply {
        onPageFinishedListener = func
    }

    fun setOnErrorRecievedListener(func: (error: String) -> Unit) = this.apply {
        onErrorRecievedListener = func
    }

    fun setVerifyOrderCode(func: ((orderId: Long) -> Unit)) = this.apply {
        verifyOrder = func
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        Log.i(TAG, "shouldInterceptRequest:${request?.url} ")
        Firebase.crashlytics.setCustomKey("request_url", "${request?.url}")
        Firebase.crashlytics.log("${request?.url}")
        // Incrementing is a read-modify-write step, so volatile alone would not stop concurrent
        // increments from being lost; the lock makes each increment whole.
        synchronized(this) { isStartingLoad++ }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView, url: String) {

        if (url.contains(returnedUrl ?: "")) {
            // A missing order id reaches the callback as -1.
            verifyOrder.invoke(orderid ?: -1)
        }
        Log.i("CustomWebViewClient", "onPageFinished:$url ")
        Firebase.crashlytics.setCustomKey("page_finished", url)
        Firebase.crashlytics.log(url)
        // Fires only after at least two requests were intercepted. A page finish that follows a
        // single request does not notify the listener.
        if (isStartingLoad > 1) {
            onPageFinishedListener.invoke()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Log.i(TAG, "onReceivedError: ")
        super.onReceivedError(view, request, error)
        Firebase.crashlytics.setCustomKey("error", error.toString())
        Firebase.crashlytics.log(error.toString())
        // Sub-resource failures, such as an image, are only logged. For a main-frame failure the
        // listener receives the fixed string "about:blank", not the error text.
        if (request?.isForMainFrame == true) {
            onErrorRecievedListener.invoke("about:blank")
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Log.i(TAG, "onReceivedSslError: ")
        super.onReceivedSslError(view, handler, error)
        Firebase.crashlytics.setCustomKey("ssl_error", error.toString())
        Firebase.crashlytics.setCustomKey("primary_error", error.primaryError.toString())
        Firebase.crashlytics.log(error.toString())
        // Records a fresh Exception so the SSL failure shows up as a non-fatal report, carrying
        // the custom keys set just above.
        Firebase.crashlytics.recordException(Exception())
        error.primaryError
        // Never load pages whose certificate failed validation
        handler.cancel()
    }
}
