/*
 * Sets up the process-wide objects at application start: preferences, the Room database, language
 * handling, one analytics manager that wraps four backends, and the Koin container with the
 * feature modules. The companion fields are static, and the lateinit ones can only be read after
 * onCreate has assigned them. The data source and the realtime database are built on first access
 * instead. Segment's client is built by segmentAnalytics, which can send its HTTP calls to another
 * backend.
 */
package com.cymevo.retail

import android.app.Application
import com.cymevo.retail.analytics.AdjustAnalyticsManager
import com.cymevo.retail.analytics.AnalyticsManager
import com.cymevo.retail.analytics.AnalyticsManagerImpl
import com.cymevo.retail.analytics.CleverTapAnalyticsManager
import com.cymevo.retail.analytics.FirebaseAnalyticsManager
import com.cymevo.retail.analytics.SegmentAnalyticsManager
import com.cymevo.retail.database.BuyNGoDatabase
import com.cymevo.retail.di.BeautyModule
import com.cymevo.retail.di.LocationActivityModule
import com.cymevo.retail.di.MainActivityModule
import com.cymevo.retail.di.OnlineOrderFeedbackModule
import com.cymevo.retail.di.OnlineOrderHistoryForReorderModule
import com.cymevo.retail.di.OnlineShoppingCheckoutModule
import com.cymevo.retail.di.ReorderDetailsModule
import com.cymevo.retail.di.RestaurantModule
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.service.BrandsAndCategoriesDataSource
import com.cymevo.retail.service.FirebaseRealtimeDatabase
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.LanguageManager
import com.cymevo.retail.utils.LanguageManagerApplicationCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.net.HttpURLConnection
import java.net.URL

/**
 * The application. Its shared objects are reached statically (App.prefs, App.buyNGoDatabase, ...)
 * and are set up in onCreate, before any activity starts: preferences first, since the REST clients
 * read their base URL from them.
 */
class App : Application() {

    /**
     * Static state shared by the whole process. Reading a lateinit field before onCreate assigns
     * it throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var prefs: CustomPreferences
        lateinit var buyNGoDatabase: BuyNGoDatabase
        lateinit var analyticsManager: AnalyticsManager
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates the
         * single instance and later accesses reuse it.
         */
        val brandsAndCategoriesDataSource: BrandsAndCategoriesDataSource by lazy {
            BrandsAndCategoriesDataSource()
        }
        val firebaseDatabase: FirebaseRealtimeDatabase by lazy { FirebaseRealtimeDatabase() }
        /**
         * Starts as null, and nothing in this class sets it, so every reader must handle the null
         * case.
         */
        var currentSelectedStore: OnlineShoppingStore? = null

        /**
         * Segment's write key; the project settings and the event uploads are fetched with it.
         */
        private const val SEGMENT_WRITE_KEY = "retail-android"
    }

    override fun onCreate() {
        super.onCreate()
        prefs = CustomPreferences(this)
        // Hands over the application context, not an activity, so the stored reference lives as
        // long as the process.
        DataProvider.appContext = this
        buyNGoDatabase = BuyNGoDatabase.getInstance(this)

        // The instance that init returns is the one the callbacks below act on.
        val languageManager = LanguageManager.init(this)
        // Registered component callbacks receive onConfigurationChanged, so language handling can
        // react to locale and configuration changes for as long as the process runs.
        registerComponentCallbacks(LanguageManagerApplicationCallbacks(this, languageManager))

        // Callers talk to this single AnalyticsManager, which is given the four backend managers
        // in the order listed.
        analyticsManager = AnalyticsManagerImpl(
            listOf(
                SegmentAnalyticsManager(segmentAnalytics()),
                FirebaseAnalyticsManager(FirebaseAnalytics.getInstance(this)),
                AdjustAnalyticsManager(),
                CleverTapAnalyticsManager()
            )
        )

        // Koin can be started only once per process; a second startKoin throws, which is why the
        // call sits in Application.onCreate.
        startKoin {
            // Lets the definitions in the modules below obtain the application context through
            // androidContext().
            androidContext(this@App)
            modules(
                listOf(
                    MainActivityModule.module,
                    LocationActivityModule.module,
                    BeautyModule.module,
                    RestaurantModule.module,
                    OnlineShoppingCheckoutModule.module,
                    OnlineOrderFeedbackModule.module,
                    OnlineOrderHistoryForReorderModule.module,
                    ReorderDetailsModule.module
                )
            )
        }
    }

    /**
     * When the system property retail.backend.url is set (a local run), Segment's calls go to that
     * host instead of Segment's.
     */
    private fun segmentAnalytics(): Analytics {
        // The builder starts from Segment's default settings; only the connection factory may
        // change below.
        val builder = Analytics.Builder(this, SEGMENT_WRITE_KEY)
        // getProperty returns null when the property is unset, so the default connection factory
        // stays in place.
        System.getProperty("retail.backend.url")?.let { backend ->
            builder.connectionFactory(object : ConnectionFactory() {
                // Only the path of Segment's URL is kept and put after the backend. A backend
                // ending in ":8080/" and a request path "/v1/import" join as "...:8080/v1/import",
                // and trimEnd stops a double slash. URL.path leaves out any query string.
                override fun openConnection(url: String): HttpURLConnection =
                    super.openConnection(backend.trimEnd('/') + URL(url).path)
            })
        }
        // The factory is fixed here and cannot be changed after build.
        return builder.build()
    }
}
