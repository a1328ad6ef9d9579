/*
 * Provides a Navigation component navigator registered as "chrome". It opens the "uri" argument in
 * a Custom Tab and does not add a destination. navigate always returns null, so the back stack is
 * left unchanged. popBackStack reports success without doing any work. Destination reads a class
 * name attribute from the navigation XML when it is inflated.
 */
package com.cymevo.retail.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet

import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

import com.cymevo.retail.R

@Navigator.Name("chrome")
class ChromeCustomNavigator(
    private val context: Context,
) : Navigator<ChromeCustomNavigator.Destination>() {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ): NavDestination? {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        val uri = args?.getParcelable<Uri>("uri")
        // With no "uri" argument nothing is launched, and navigation is silently ignored.
        if (uri == null) {
            return null
        }
        customTabsIntent.launchUrl(context, uri)
        return null
    }

    override fun popBackStack(): Boolean = true

    override fun createDestination(): Destination = Destination(this)

    class Destination(navigator: ChromeCustomNavigator) : NavDestination(navigator) {
        private var className: String? = null

        private val requiredClassName: String
            get() = checkNotNull(className) { "Dialog name was not set" }

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            // Reads index 0 of the ChromeCustomNavigator styleable into className. The TypedArray
            // is recycled straight after, as Android requires.
            context.resources.obtainAttributes(attrs, R.styleable.ChromeCustomNavigator).apply {
                className = getString(0)
            }.recycle()
        }
    }
}
