package com.cymevo.retail.utils

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Shows "dialog" destinations of a nav graph: the DialogFragment named by the destination's
 * android:name, with the navigation arguments. A dialog is not kept on the back stack; it
 * dismisses itself.
 */
@Navigator.Name("dialog")
class DialogNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager
) : Navigator<DialogNavigator.Destination>() {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val fragment = fragmentManager.fragmentFactory
            .instantiate(context.classLoader, destination.className) as DialogFragment
        fragment.arguments = args
        fragment.show(fragmentManager, DIALOG_TAG + destination.id)
        return null
    }

    override fun popBackStack(): Boolean = true

    override fun createDestination(): Destination = Destination(this)

    class Destination(navigator: DialogNavigator) : NavDestination(navigator) {
        private var name: String? = null

        val className: String
            get() = checkNotNull(name) { "Dialog name was not set" }

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            context.resources.obtainAttributes(attrs, intArrayOf(android.R.attr.name)).apply {
                name = getString(0)
            }.recycle()
        }
    }

    private companion object {
        const val DIALOG_TAG = "dialog_navigator:"
    }
}
