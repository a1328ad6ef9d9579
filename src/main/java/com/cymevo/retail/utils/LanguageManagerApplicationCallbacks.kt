/*
 * Keeps the system locale last seen and compares each new configuration against it, so that a
 * change installs a one-shot restart listener before the stored language is re-applied.
 */
package com.cymevo.retail.utils

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import com.cymevo.retail.main.MainActivity

class LanguageManagerApplicationCallbacks(
    private val context: Context,
    private val languageManager: LanguageManager,
) : ComponentCallbacks {

    @Suppress("DEPRECATION")
    private var lastSystemLocale = Resources.getSystem().configuration.locale

    /**
     * Every configuration change re-applies the stored locale; only when the system locale changed
     * is MainActivity restarted in a fresh task.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        @Suppress("DEPRECATION")
        val newLocale = newConfig.locale
        val localeChanged = newLocale != lastSystemLocale
        lastSystemLocale = newLocale
        // The listener has to be set before setLocaleInternal below, because the locale update
        // calls it at its end; it clears itself, so later unrelated changes don't restart again.
        if (localeChanged) languageManager.setListener(object : LanguageManager.LocaleListener {
            override fun onLocaleChange() {
                context.startActivity(
                    Intent(context, MainActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
                languageManager.setListener(null)
            }
        })
        languageManager.setLocaleInternal(context)
    }

    override fun onLowMemory() {

    }

}
