package com.cymevo.retail.utils

/** Caches the selected item tag */
object NavigationExtensions {
    /**
     * Process-wide; null means no tag is cached.
     */
    var selectedItemTag: String? = null
}
