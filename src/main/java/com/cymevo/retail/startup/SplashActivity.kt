/*
 * Shows an animated startup screen, resolves any incoming link, and passes control to a presenter
 * that answers through the view callbacks below. On every start, the launch intent's data string
 * is captured and Firebase Dynamic Links is queried for it. Each outcome ends in
 * presenter.checkVersion, and a dynamic link also stores its referral code in prefs. The presenter
 * then calls navigate*, showOnboarding, showUpdateAppDialog, showSuccess or showErrorMessage. Each
 * navigate* starts another activity and finishes this one. Referral and onboarding decisions read
 * shared prefs flags (referralCode, referralState, showErrorExecuted, finishedOnboarding,
 * userInfo) that the callbacks themselves update.
 */
package com.cymevo.retail.startup

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.activities.PaymentCompletedActivity
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.LoginFlow
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.Product
import com.cymevo.retail.model.Store
import com.cymevo.retail.notifications.SwanMessagingService
import com.cymevo.retail.startup.location_selection.LocationActivity
import com.cymevo.retail.startup.location_selection.viewmodel.LocationActivityFlow
import com.cymevo.retail.startup.presenter.SplashActivityPresenter
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.LanguageManager
import com.cymevo.retail.utils.createTaskStackBuilder
import com.cymevo.retail.utils.getLocationWithLatLon
import com.cymevo.retail.utils.getPlayStoreIntent
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.viewInBrowser
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.showUpdateDialog
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.android.material.button.MaterialButton
import java.util.Locale

class SplashActivity :
    BaseActivity<SplashActivityContract.View, SplashActivityContract.Presenter>(),
    SplashActivityContract.View {

    /**
     * Stays null until showUpdateAppDialog runs; onResume uses it to tell whether an update dialog
     * was shown and has since been closed.
     */
    private var updateDialog: AlertDialog? = null
    override fun initPresenter(): SplashActivityContract.Presenter = presenter
    override var presenter: SplashActivityContract.Presenter = SplashActivityPresenter()
    /**
     * Raw data string of the current intent, captured in onStart so both dynamic link callbacks
     * can fall back to it.
     */
    private var emailDeeplink: String? = null
    private val homeViewModel: MainActivityHomeViewModel by viewModels()
    private val TAG = "SplashActivity"

    private fun getActivityPendingIntent(): PendingIntent {
        val intent = Intent(this, SwanMessagingService::class.java)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Used only to delay the navigation that follows an error popup.
     */
    private val handler = Handler()
    private val sharedPrefs by lazy { App.prefs }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the inflated layout uses AppTheme.
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_splash)
        getActivityPendingIntent()


        val swanImage = findViewById<ImageView>(R.id.swan_image)
        // The layout's image drawable must implement Animatable, or the cast below throws.
        val drawable = swanImage.drawable
        (drawable as Animatable).start()
        presenter.sendCleverTapLocation()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent, such as in onStart and
        // launchDynamicLink, see the new data rather than the original launch.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Check the version again once a previously shown update dialog is gone
        if (updateDialog != null && updateDialog?.isShowing == false) {
            presenter.checkVersion()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the link lookup and the version check repeat each time the
        // activity returns to the foreground.
        emailDeeplink = intent.dataString
        launchDynamicLink()
    }


    override fun updateLanguage(locale: PreferredLocaleEnum?) {
        // Passes the enum constant's name; a null locale falls through to the device default.
        setLingerLanguage(locale?.name)
    }

    override fun showUpdateAppDialog() {
        val title = getString(R.string.application_update_available)
        val message = getString(R.string.application_update_text)

        // The Play Store intent is tried first; if no activity can handle it, the browser fallback
        // opens instead.
        updateDialog = showUpdateDialog(title, message, DialogClickListener({
            try {
                startActivity(getPlayStoreIntent(this))
            } catch (e: ActivityNotFoundException) {
                viewInBrowser(this)
            }
        }))
        updateDialog?.show()
    }

    private fun setLingerLanguage(lingerLanguage: String?) {
        // A null, blank or "_" value selects Locale.getDefault(); any other string is passed to
        // LanguageManager unchanged.
        if (lingerLanguage.isNullOrBlank() || lingerLanguage == "_")
            LanguageManager.getInstance().setLocale(this, Locale.getDefault())
        else
            LanguageManager.getInstance().setLocale(this, lingerLanguage)
    }

    override fun navigateToLocationSelection() {
        // Persists the enum's ordinal, so reordering LoginFlow constants changes what stored
        // values mean.
        App.prefs.loginFlow = LoginFlow.OPENED_ENABLE_LOCATION.ordinal
        startActivity(
            LocationActivity.makeIntent(
                applicationContext, LocationActivityFlow.BOARDING
            )
        )
        finish()
    }

    override fun navigateToLogin() {
        startActivity(MainActivity.getReferralIntent(this, true))
        finish()
    }

    override fun navigateToBasket(products: List<Product>, store: Store?) {
        startActivity(MainActivity.getActivityIntent(applicationContext))
        finish()
    }


    override fun navigateToMain(deeplink: String?) {
        // With a deeplink, the first intent of the built task stack is handed to MainActivity.
        // With no deeplink, or an empty stack, this activity's own intent is passed instead.
        val taskStackBuilder = deeplink?.let { createTaskStackBuilder(it, this) }
        startActivity(
            MainActivity.getActivityIntent(
                applicationContext, taskStackBuilder?.getIntents()?.firstOrNull() ?: intent, deeplink
            )
        )
        finish()
    }

    override fun navigateToPaymentCompleted(order: Order?) {
        startActivity(PaymentCompletedActivity.getActivityIntent(applicationContext, order))
        finish()
    }

    override fun sendCleverTapLocation(place: Place?) {
        // A null place is passed through as a null location; nothing is sent if no default
        // CleverTap instance is returned.
        CleverTapAPI.getDefaultInstance(applicationContext)?.setLocation(place?.getLocationWithLatLon())
    }

    override fun showErrorMessage(message: String) {
        // Both flags make showOnboarding skip the referral branch and its post afterwards.
        sharedPrefs.referralState = true
        sharedPrefs.showErrorExecuted = true
        // Posted with runOnUiThread so the popup is shown on the main thread, whichever thread
        // calls this.
        runOnUiThread {
            PopupNotification.showError(this, message)
        }

        // After 600 ms, a finished onboarding goes to main and finishes this activity. Otherwise
        // the button is relabelled and the location flow opens without finish(), so this screen
        // stays on the back stack.
        handler.postDelayed({
            if (App.prefs.finishedOnboarding == true) {
                navigateToMain(null)
            } else {
                findViewById<MaterialButton>(R.id.buttonSelectAddress).setText(R.string.onboarding_button_without_referral)
                startActivity(
                    LocationActivity.makeIntent(
                        this, LocationActivityFlow.BOARDING
                    )
                )
            }
        }, 600)

    }

    fun launchDynamicLink() {
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(
                this
            ) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                // A dynamic link stores its "referralCode" query parameter, or "" if that is
                // absent, then requests a version check with onboarding and no deeplink.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    sharedPrefs.referralCode =
                        deepLink?.getQueryParameter("referralCode") ?: ""
                    presenter.checkVersion(true)
                } else {
                    // Everything from "?adj" on is dropped, so "a/p?adj_t=1" becomes "a/p". The
                    // let is not null-safe, so checkVersion runs even when emailDeeplink is null,
                    // and then gets a null deeplink.
                    emailDeeplink?.split("?adj")?.first().let {
                        presenter.checkVersion(deeplink = it ?: emailDeeplink)
                    }
                }
                Log.d("getDynamicLink", deepLink.toString())
            }
            .addOnFailureListener(
                this
            ) { e ->
                Log.w(TAG, "getDynamicLink:onFailure", e)
                // The same trimming runs on failure, so the presenter still gets its version
                // check.
                emailDeeplink?.split("?adj")?.first().let {
                    presenter.checkVersion(deeplink = it ?: emailDeeplink)
                }
            }
    }


    override fun showOnboarding(show: Boolean) {
        // Reveals the onboarding views, hides the animation and logs tutorial_begin before
        // choosing the button's label and action.
        findViewById<TextView>(R.id.textViewMessage).visible()
        findViewById<TextView>(R.id.textViewTitle).visible()
        findViewById<MaterialButton>(R.id.buttonSelectAddress).visible()
        findViewById<AppCompatImageView>(R.id.imageViewOnBoarding).visible()
        findViewById<ImageView>(R.id.swan_image).gone()
        App.analyticsManager.sendEvent(AnalyticsEvent("tutorial_begin", arrayOf(
            AnalyticsProviderType.FIREBASE)))

        // The referral path needs a stored code, no user info and no earlier error. The code is
        // posted only while referralState is false; showSuccess and showErrorMessage set it to
        // true.
        if (!sharedPrefs.referralCode.isNullOrEmpty() && sharedPrefs.userInfo == null
            && App.prefs.showErrorExecuted == false
        ) {
            findViewById<MaterialButton>(R.id.buttonSelectAddress).setText(R.string.onboarding_button_with_referral)
            if (sharedPrefs.referralState == false) {
                presenter.postReferralCode(
                    applicationContext, sharedPrefs.referralCode!!
                )
            }
        } else {

            // Only an explicit false keeps the user on onboarding; true or null sends them
            // straight to main.
            if (sharedPrefs.finishedOnboarding == false) {
                findViewById<MaterialButton>(R.id.buttonSelectAddress).setText(R.string.onboarding_button_without_referral)
            } else
                navigateToMain(null)
        }

        findViewById<MaterialButton>(R.id.buttonSelectAddress).setOnClickListener {
            // The same condition is checked again at click time, because showErrorMessage may have
            // set showErrorExecuted since the screen was shown.
            if (!sharedPrefs.referralCode.isNullOrEmpty() && sharedPrefs.userInfo == null && sharedPrefs.showErrorExecuted == false) {
                navigateToLogin()
            } else {
                App.analyticsManager.sendEvent(AnalyticsEvent("tutorial_complete", arrayOf(AnalyticsProviderType.FIREBASE)))
                startActivity(
                    LocationActivity.makeIntent(
                        this, LocationActivityFlow.BOARDING
                    )
                )
            }
        }
    }

    override fun showSuccess() {
        // Setting this stops showOnboarding from posting the referral code again.
        sharedPrefs.referralState = true
        return runOnUiThread {
            PopupNotification.showMessage(
                this, getString(
                    R.string.success_message
                )
            )
        }

    }



}
