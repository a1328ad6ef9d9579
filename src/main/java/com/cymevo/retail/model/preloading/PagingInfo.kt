/*
 * Tracks paging progress for one list: the last page loaded, the total item count, when it last
 * changed, and a load state. Both mutators change the object in place and return it, so calls can
 * be chained.
 */
package com.cymevo.retail.model.preloading

class PagingInfo {
    var totalCount: Int = 0
        private set
    var page: Int = -1
        private set
    var timeStamp: Long = System.currentTimeMillis()
        private set

    var state: PagingInfoState = PagingInfoState.Idle
    /**
     * Any argument left out is reset to its default. For example, update(state = Loading) also
     * sets page back to -1 and totalCount back to 0.
     */
    fun update(page: Int = -1, totalCount: Int = 0, state: PagingInfoState = PagingInfoState.Idle) : PagingInfo {
        this.page = page
        this.totalCount = totalCount
        timeStamp = System.currentTimeMillis()
        this.state = state
        return this
    }

    /**
     * Changes only the state; unlike update, it leaves timeStamp as it was.
     */
    fun withState(state: PagingInfoState) : PagingInfo {
        this.state = state
        return this
    }
}
