package com.cymevo.retail.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import com.cymevo.retail.App
import java.util.Locale

/**
 * Singleton created only through init; keeps the last applied locale and an optional listener that
 * is called after every update.
 */
class LanguageManager private constructor(private var defaultLocale: Locale, private var localeListener: LocaleListener? = null) {

    @Suppress("DEPRECATION")
    private fun getLocaleCompat(configuration: Configuration): Locale =
        if (isAtLeastSdkVersion(Build.VERSION_CODES.N))
            /**
             * On API 24 and later only the first entry of the configured locale list is compared
             * against the requested locale.
             */
            configuration.locales[0]
        else
            configuration.locale

    private fun isAtLeastSdkVersion(sdk: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdk
    }

    @SuppressLint("NewApi")
    private fun setLocaleForApi24(configuration: Configuration, locale: Locale) {
        val localeSet = linkedSetOf(locale)
        val localeListDefault = LocaleList.getDefault()
        val defaultLocales = List(localeListDefault.size()) { localeListDefault[it] }
        localeSet.addAll(defaultLocales)
        // The default list already starts with the locale set via Locale.setDefault
        configuration.setLocales(LocaleList(*defaultLocales.toTypedArray()))
    }

    private fun setUp(application: Application) {
        application.registerActivityLifecycleCallbacks(LanguageManagerActivityLifecycleCallbacks(this))
    }

    private fun update(context: Context, locale: Locale) {
        // Both the given context and, when it differs, its application context are updated so
        // strings from either resolve in the same locale.
        updateResources(context, locale)
        context.applicationContext.let { if (it != context) updateResources(it, locale) }
        // Fires even when neither configuration needed changing.
        localeListener?.onLocaleChange()
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, defaultLocale: Locale){
        // Runs before the comparison, so getLocale reports the requested locale even when
        // resources already match.
        Locale.setDefault(defaultLocale)
        this.defaultLocale = defaultLocale
        val resources = context.resources
        // Skips updateConfiguration when the first configured locale already equals the requested
        // one.
        if (getLocaleCompat(resources.configuration) != defaultLocale) {
            // Works on a copy and applies it through updateConfiguration instead of mutating the
            // live configuration.
            val configuration = Configuration(resources.configuration)
            when {
                isAtLeastSdkVersion(Build.VERSION_CODES.N) -> setLocaleForApi24(
                    configuration,
                    defaultLocale
                )
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ->
                    configuration.setLocale(defaultLocale)
                else -> configuration.locale = defaultLocale
            }
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /**
     * Reloads the manifest label so the title is resolved with the updated resources; an activity
     * without a label keeps its current title.
     */
    internal fun resetActivityTitle(activity: Activity) {
        try {
            val ai = activity.packageManager.getActivityInfo(
                activity.componentName, PackageManager.GET_META_DATA
            )
            val label = ai.labelRes
            if (label != 0) {
                activity.setTitle(label)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Lookup failure is only logged and the title stays as it was.
            e.printStackTrace()
        }

    }

    //****************************************************************************************
    // public methods

    /**
     * Applies the user's preferred locale from preferences, or the system default if none is set.
     * For internal purpose only.
     */
    internal fun setLocaleInternal(context: Context) {
        val language = App.prefs.userLanguage
        // Without a stored preference the current default is kept, which after an earlier update
        // is the last applied locale.
        val locale = language?.let { Locale(it.name) } ?:  Locale.getDefault()
        update(context, locale)
    }

    /**
     * Verify locale code before pass it to application settings.
     * @return verified locale code
     */
    private fun verifyLanguage(code: String) = when(code) {
        "in" -> "id"
        "iw" -> "he"
        "ji" -> "yi"
        else -> code
    }

    fun setListener(localeListener: LocaleListener?) {
        this.localeListener = localeListener
    }

    /**
     * Set specified locale to application settings.
     *
     * @param context any suitable context instance
     * @param language language locale code
     * @param country country locale code
     */
    @JvmOverloads
    fun setLocale(context: Context, language: String, country: String = "", variant: String = "") {
        // Empty country and variant give a language-only locale, so setLocale(ctx, "de") applies
        // Locale("de", "", "").
        setLocale(context, Locale(language, country, variant))
    }

    /**
     * Set specified locale to application settings.
     *
     * @param context any suitable context instance
     * @param locale locale object
     */
    fun setLocale(context: Context, locale: Locale) {
        update(context, locale)
    }

    /**
     * Returns the language in the format, specified in ISO 639, of the current application
     * locale. Could be used in technical URLs and parameters where specific format is required.
     *
     * @return language code
     */
    fun getLanguage(): String = verifyLanguage(getLocale().language)

    /**
     * Returns the locale of the application.
     * Returned value is guaranteed not to be null.
     *
     * @return locale
     */
    fun getLocale(): Locale = Locale.getDefault()

    interface LocaleListener {
        fun onLocaleChange()
    }

    companion object {

        //****************************************************************************************
        // instance information

        private lateinit var instance: LanguageManager

        //****************************************************************************************
        // static instance access

        @JvmStatic
        fun getInstance() =
            if (::instance.isInitialized) instance
            else throw IllegalStateException("Lingver should be initialized first")

        /**
         * Set specified locale to application settings.
         *
         * @param application any suitable application instance
         * @param defaultLanguage code of language
         */
        @JvmStatic
        fun init(application: Application, defaultLanguage: String) = init(application, Locale(defaultLanguage))

        /**
         * Set specified locale to application settings.
         *
         * @param application any suitable application instance
         * @param locale locale object
         */
        @JvmStatic
        fun init(application: Application, locale: Locale = Locale.getDefault()): LanguageManager {
            // A second init throws, just as getInstance throws before the first.
            if (::instance.isInitialized) throw IllegalStateException("Already initialized")
            val res = LanguageManager(locale, null)
            // Callbacks are registered before the locale is applied, and instance is assigned only
            // afterwards, so a failure here leaves getInstance throwing.
            res.setUp(application)
            res.setLocale(application, locale)
            instance = res
            return res
        }
    }
}
