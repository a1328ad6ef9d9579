/*
 * Base activity that keeps each screen's presenter in a ViewModel, ties it to the activity's
 * lifecycle and reports connectivity changes as snackbars. onCreate fetches or builds the
 * presenter, attaches the lifecycle and then the view, and registers the connectivity listener;
 * onDestroy removes the listener and detaches both. The last known connectivity state is kept in
 * App.prefs, so the reconnect message appears only after a real loss of connection.
 */
package com.cymevo.retail.architecture

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProviders
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.broadcastreceivers.NetworkChangeReceiver
import com.cymevo.retail.utils.showSnackBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker
import com.treebo.internetavailabilitychecker.InternetConnectivityListener

abstract class BaseActivity<V : BaseContract.View, P : BaseContract.Presenter<V>> : PermissionGrantedActivity(),
    BaseContract.View {

    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var mInternetAvailabilityChecker: InternetAvailabilityChecker? = null
    /**
     * Runs on each connectivity change. Going offline always shows the error snackbar. Coming
     * online shows the back-online message only when a stored value exists and differs: stored
     * false then true shows it, while a stored null on first run shows nothing. The new value is
     * saved afterwards, so the next call compares against it.
     */
    private val internetConnectivityListener: InternetConnectivityListener by lazy {
        InternetConnectivityListener { connected ->
            if (!connected) {
                getString(R.string.no_internet_connection).showSnackBar(true, this@BaseActivity)
            } else {
                if (App.prefs.internetEnabled != null && App.prefs.internetEnabled != connected) {
                    getString(R.string.back_online).showSnackBar(false, this@BaseActivity)
                }
            }
            App.prefs.internetEnabled = connected
        }
    }

    protected abstract var presenter: P

    protected abstract fun initPresenter(): P

    private var networkChangesReceiver: NetworkChangeReceiver? = null
    private lateinit var lifecycleRegistry: LifecycleRegistry

    open fun initNavigationBar(showBackButton: Boolean) {
        if (showBackButton) {
            supportActionBar?.run {
                setDisplayOptions(16)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowCustomEnabled(true)
            }
        }
    }

    open fun hideActionBar(hideActionsBar: Boolean) {
        if (hideActionsBar) {
            supportActionBar?.hide()
        }
    }

    // The registry is created on first call, which may come during superclass construction
    override fun getLifecycle(): LifecycleRegistry {
        if (!::lifecycleRegistry.isInitialized) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        return lifecycleRegistry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls pass false, so the base versions do nothing here; subclasses override them to
        // set up or hide the action bar.
        initNavigationBar(false)
        hideActionBar(false)

        val viewModel = ViewModelProviders.of(this).get(BaseViewModel::class.java) as BaseViewModel<V, P>
        // The ViewModel outlives configuration changes, so a recreated activity gets the stored
        // presenter back. initStatus is true only when none was stored yet, which limits
        // onPresenterCreated to the first creation.
        val initStatus = viewModel.presenter == null
        viewModel.presenter = viewModel.presenter ?: initPresenter()
        presenter = viewModel.presenter as P
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this as V)
        mInternetAvailabilityChecker = InternetAvailabilityChecker.getInstance()
        mInternetAvailabilityChecker?.addInternetConnectivityListener(internetConnectivityListener)
        if (initStatus) {
            presenter.onPresenterCreated()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mInternetAvailabilityChecker?.removeInternetConnectivityListener(internetConnectivityListener)
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()
    }

    /**
     * On API 23 and above, true replaces the decor view's visibility flags with the
     * light-status-bar flag alone, which gives dark status bar icons. False clears just that bit
     * and keeps the rest. Below API 23 nothing changes.
     */
    fun setLightStatusBar(isStatusBarTextDark: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.window.decorView.apply {
                this.systemUiVisibility = if (isStatusBarTextDark) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    this.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    /**
     * Shows this string as a snackbar on the window's root view with N0 text. An error stays until
     * dismissed and has an E200 background; any other message lasts the short duration on S400.
     */
    fun String.showSnackBar(isError: Boolean) {
        val snackBar = Snackbar.make(window.decorView.rootView, this, Snackbar.LENGTH_SHORT)
        snackBar.setDuration(if (isError) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT)
        val view: View = snackBar.getView()
        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.N0))
        if (isError) {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    this@BaseActivity,
                    R.color.E200
                )
            )
        } else {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    this@BaseActivity,
                    R.color.S400
                )
            )
        }
        snackBar.show()
    }

}
