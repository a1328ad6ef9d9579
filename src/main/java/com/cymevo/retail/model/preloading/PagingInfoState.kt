/*
 * Closed set of load states a PagingInfo can be in; it starts in Idle.
 */
package com.cymevo.retail.model.preloading

sealed class PagingInfoState {
    object Loading : PagingInfoState()
    object Idle : PagingInfoState()
    object Success : PagingInfoState()
    object Error : PagingInfoState()
}
