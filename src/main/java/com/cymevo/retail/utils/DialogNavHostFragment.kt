/*
 * Builds a nav host whose controller, besides the base navigators, can show dialog destinations
 * through the child fragment manager and can use a ChromeCustomNavigator. create puts the graph id
 * and optional start arguments into the fragment's arguments under the keys the base
 * NavHostFragment reads. onCreateNavController then registers the extra navigators when the
 * controller is made.
 */
package com.cymevo.retail.utils

import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

class DialogNavHostFragment : NavHostFragment() {

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val KEY_START_DESTINATION_ARGS =
            "android-support-nav:fragment:startDestinationArgs"

        @JvmOverloads
        fun create(@NavigationRes graphId: Int, startDestinationArgs: Bundle? = null): DialogNavHostFragment {
            var b: Bundle? = null
            // A graph id of 0 writes no key, so create(0) with no start arguments leaves arguments
            // null.
            if (graphId != 0) {
                b = Bundle()
                b.putInt(KEY_GRAPH_ID, graphId)
            }


            if (startDestinationArgs != null) {
                if (b == null) {
                    b = Bundle()
                }
                b.putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs)
            }

            val result = DialogNavHostFragment()

            if (b != null)
                result.arguments = b

            return result
        }
    }

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        // Without a context, no navigator is added and the back dispatcher is not set.
        context?.let { ctx ->
            navController.navigatorProvider.apply {
                addNavigator(ChromeCustomNavigator(ctx))
                this += DialogNavigator(ctx, childFragmentManager)

            }
            // System back pops the graph's own back stack, not the fragments behind its back.
            (navController as NavHostController).setOnBackPressedDispatcher(requireActivity().onBackPressedDispatcher)
        }
    }
}
