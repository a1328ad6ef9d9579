/*
 * View contract that adds calls to show and hide a progress indicator inside the screen.
 */
package com.cymevo.retail.architecture

interface BaseProgressContract: BaseContract.View {
    fun showProgressView()
    fun hideProgressView()
}
