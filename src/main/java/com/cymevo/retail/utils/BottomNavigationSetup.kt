package com.cymevo.retail.utils

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/*
 * The bottom bar with one back stack per tab: every tab's graph lives in its own NavHostFragment
 * (tagged getFragmentTag(index)), kept attached only while its tab is selected. The first tab is
 * home: any other tab is shown on top of it with a back-stack entry named after home's tag, so
 * back from another tab returns home, and popping that entry inclusive goes home.
 */

/** The tag of the NavHostFragment of the tab at [index]. */
fun getFragmentTag(index: Int) = "bottomNavigation#$index"

/**
 * Sets the bar up with the graphs of [navGraphIds] (in the order of its items), their
 * NavHostFragments placed in [containerId], and [intent]'s deep link handled by the graph it
 * belongs to. Returns the NavController of the selected tab, updated on every change of tab.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): MutableLiveData<NavController> {
    val graphIdToTag = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var homeGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = getFragmentTag(index)
        val navHostFragment = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) homeGraphId = graphId
        graphIdToTag.put(graphId, tag)
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            showNavHostFragment(fragmentManager, navHostFragment)
        } else {
            hideNavHostFragment(fragmentManager, navHostFragment)
        }
    }

    val homeTag = graphIdToTag[homeGraphId]
    NavigationExtensions.selectedItemTag = graphIdToTag[selectedItemId]
    var isOnHome = NavigationExtensions.selectedItemTag == homeTag

    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) return@setOnItemSelectedListener false
        val newTag = graphIdToTag[item.itemId] ?: return@setOnItemSelectedListener false
        if (NavigationExtensions.selectedItemTag != newTag) {
            // Back to home first, so at most one tab stands on top of it.
            fragmentManager.popBackStack(homeTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
            if (homeTag != newTag) {
                fragmentManager.beginTransaction()
                    .attach(selected)
                    .setPrimaryNavigationFragment(selected)
                    // Only home is attached here (the pop above runs first); detaching the others
                    // too would attach them all again when this entry is popped.
                    .detach(fragmentManager.findFragmentByTag(homeTag)!!)
                    .addToBackStack(homeTag)
                    .setReorderingAllowed(true)
                    .commit()
            }
            NavigationExtensions.selectedItemTag = newTag
            isOnHome = homeTag == newTag
            selectedNavController.value = selected.navController
        }
        true
    }

    // Choosing the tab shown again goes back to the start of its graph (the first screen of a
    // nested start graph).
    setOnItemReselectedListener { item ->
        val tag = graphIdToTag[item.itemId] ?: return@setOnItemReselectedListener
        val navController = (fragmentManager.findFragmentByTag(tag) as NavHostFragment).navController
        navController.popBackStack(navController.graph.findStartDestination().id, false)
    }

    // The deep link of the intent opens the tab whose graph has it.
    navGraphIds.forEachIndexed { index, _ ->
        val navHostFragment = fragmentManager.findFragmentByTag(getFragmentTag(index)) as NavHostFragment
        if (navHostFragment.navController.handleDeepLink(intent) &&
            selectedItemId != navHostFragment.navController.graph.id
        ) {
            selectedItemId = navHostFragment.navController.graph.id
        }
    }

    // Back from another tab pops its entry: home is selected again.
    fragmentManager.addOnBackStackChangedListener {
        if (!isOnHome && !fragmentManager.isOnBackStack(homeTag)) {
            selectedItemId = homeGraphId
        }
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }
    return selectedNavController
}

private fun FragmentManager.isOnBackStack(backStackName: String): Boolean =
    (0 until backStackEntryCount).any { getBackStackEntryAt(it).name == backStackName }

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { return it }
    val navHostFragment = DialogNavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, fragmentTag)
        .commitNow()
    return navHostFragment
}

private fun showNavHostFragment(
    fragmentManager: FragmentManager,
    navHostFragment: NavHostFragment
) {
    fragmentManager.beginTransaction()
        .attach(navHostFragment)
        .setPrimaryNavigationFragment(navHostFragment)
        .commitNow()
}

private fun hideNavHostFragment(fragmentManager: FragmentManager, navHostFragment: NavHostFragment) {
    fragmentManager.beginTransaction()
        .detach(navHostFragment)
        .commitNow()
}
