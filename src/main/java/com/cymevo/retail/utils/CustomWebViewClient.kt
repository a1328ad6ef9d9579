/*
 * Configures a WebViewClient through chained setters, then reacts to page loads, resource requests
 * and errors. Every intercepted request bumps a shared counter, and a request whose URL contains
 * the returned URL triggers the order-verification callback with the stored order id.
 * Page-finished events reach their listener only once the counter is above one, and main-frame
 * load errors reach the error listener. Setters should run before loading starts, because
 * callbacks read the fields as they are at that moment.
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
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CustomWebViewClient : WebViewClient() {

    /**
     * Defaults are empty lambdas, so events that arrive before a setter runs are dropped.
     */
    private var verifyOrder:(orderId:Long)->Unit = {}
    private var onPageFinishedListener:()->Unit = {}
    private var onErrorRecievedListener:(code:String)->Unit = {}
    private var returnedUrl:String? = null
    private var orderid:Long? = null
    private var shouldLoad:Boolean = true


    /**
     * Each setter returns this so calls chain, e.g. client.setReturnedUrl(url).setorderId(7).
     */
    fun setVerifyOrderCode(verifyOrder: (orderId:Long)->Unit) :CustomWebViewClient{
        this.verifyOrder = verifyOrder
        return this
    }

    fun setOnPageFinishedListener(onPageFinishedListener:()->Unit):CustomWebViewClient{
        this.onPageFinishedListener = onPageFinishedListener
        return this
    }

    fun setOnErrorRecievedListener(onErrorRecievedListener:(code:String)->Unit):CustomWebViewClient{
        this.onErrorRecievedListener = onErrorRecievedListener
        return this
    }


    fun setReturnedUrl(returnedUrl:String):CustomWebViewClient{
        this.returnedUrl = returnedUrl
        return this
    }

    fun setorderId(id:Long):CustomWebViewClient{
        this.orderid = id
        return this
    }


    override fun onPageFinished(_view: WebView, _url: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("page_finished",_url)
        FirebaseCrashlytics.getInstance().log(_url)

        // The first request belongs to the initial load; only later pages notify the listener
        if (isStartingLoad >1){
            onPageFinishedListener()
        }


        Log.i(TAG, "onPageFinished: $_url")
    }
    private val TAG = "CustomWebViewClient"

    /**
     * Counts every intercepted request, images and scripts included, not only pages. It is
     * volatile and incremented under a lock because shouldInterceptRequest runs on a WebView
     * worker thread while onPageFinished reads it on the UI thread.
     */
    @Volatile
    private var isStartingLoad = 0


    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        Log.i(TAG, "shouldInterceptRequest:${request?.url} ")
        FirebaseCrashlytics.getInstance().setCustomKey("request_url",request?.url.toString())
        FirebaseCrashlytics.getInstance().log(request?.url.toString())

        synchronized(this) { isStartingLoad++ }

        // Substring match, so any longer URL containing the returned URL also matches, and each
        // matching request calls verifyOrder again.
        if (request?.url?.toString()?.contains(returnedUrl ?: "") ==true){

            // An unset order id is passed as -1.
            verifyOrder(orderid?: -1)
            // Returning null lets the WebView load the request normally; verification runs
            // alongside the load rather than replacing it.
            return null
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The default implementation cancels the load, so certificate errors are not bypassed
        super.onReceivedSslError(view, handler, error)

        Log.i(TAG, "onReceivedSslError: $error")
        FirebaseCrashlytics.getInstance().setCustomKey("ssl_error",error.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("primary_error",error.primaryError.toString())
        FirebaseCrashlytics.getInstance().log(error.toString())
        // Records a non-fatal event; the keys set just above are attached to it as context.
        FirebaseCrashlytics.getInstance().recordException(Exception())
    }
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        Log.i(TAG, "onReceivedError: $e")
        FirebaseCrashlytics.getInstance().setCustomKey("error",e.toString())
        FirebaseCrashlytics.getInstance().log(e.toString())
        FirebaseCrashlytics.getInstance().recordException(Exception())

        // Only main-frame failures reach the listener; failed sub-resources are only logged.
        if (request?.isForMainFrame == true) {
            onErrorRecievedListener("about:blank")
        }



    }

    fun setShouldLoad(shouldLoad:Boolean){

        this.shouldLoad = shouldLoad
    }

}
