/*
 * Contract for activities that return a result bundle when navigating back and that open the store
 * or category selectors.
 */
package com.cymevo.retail.architecture

import android.os.Bundle

interface NavigableActivity {
    fun navigateBackWithResult(result: Bundle)

    fun openBottomStoresSelector(args: Bundle)
    fun openBrowseCategoriesSelector(args: Bundle)
}
