/*
 * Hooks into each activity's creation to re-apply the stored language to that activity, then
 * reload its title from its manifest label; the other lifecycle callbacks do nothing.
 */
package com.cymevo.retail.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LanguageManagerActivityLifecycleCallbacks(private val languageManager: LanguageManager) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        languageManager.setLocaleInternal(activity)
        // Runs after the locale update so that the label resource resolves in the newly applied
        // language.
        languageManager.resetActivityTitle(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
