/*
 * Declares one no-argument callback, OnReloadParentListener, for implementers.
 */
package com.cymevo.retail.more.orderhistory

interface ReloadParentFragmentListener {
    fun OnReloadParentListener()
}
