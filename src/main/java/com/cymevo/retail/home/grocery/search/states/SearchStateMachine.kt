/*
 * Switches a search screen between four layouts by toggling the visibility of up to seven views
 * held as nullable references. Callers attach views with setViews, choose a layout through
 * setState, and release the views with detachViews. start records the new state and then notifies
 * the single listener. Every toggle is null-safe, so setState before setViews or after detachViews
 * only records the state and fires the listener, touching no view.
 */
package com.cymevo.retail.home.grocery.search.states

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible

/**
 * Search Screen State Machine
 */
class SearchStateMachine {
    /**
     * Starts at RECENT_TRENDING, so calling the no-argument setState before any other state is set
     * draws the recent and trending layout.
     */
    private var currentState: States = States.RECENT_TRENDING

    private var recentRV: RecyclerView? = null
    private var trendingRv: RecyclerView? = null
    private var emptyScreen: LinearLayout? = null
    private var trendingTitle: TextView? = null
    private var divider: View? = null
    private var searchDivider: View? = null
    private var nothingToShowView: View? = null

    /**
     * Holds one listener at a time; a later setListener replaces the earlier one, and the default
     * does nothing.
     */
    private var stateListener: (States) -> Unit = {}

//region Views Selection

    /**
     * Set views collection for State Machine
     */
    fun setViews(
        recentRV: RecyclerView,
        trendingRv: RecyclerView,
        emptyScreen: LinearLayout,
        trendingTitle: TextView,
        divider: View,
        searchDivider: View,
        nothingToShowView: View
    ) {
        this.recentRV = recentRV
        this.trendingRv = trendingRv
        this.emptyScreen = emptyScreen
        this.trendingTitle = trendingTitle
        this.divider = divider
        this.searchDivider = searchDivider
        this.nothingToShowView = nothingToShowView
    }

//endregion

    /**
     * Detach previous views for state machine
     */
    fun detachViews() {
        // Dropping the references means this object no longer holds the views, while currentState
        // is kept, so setState() can redraw the same layout once setViews is called again.
        recentRV = null
        trendingRv = null
        emptyScreen = null
        trendingTitle = null
        divider = null
        searchDivider = null
        nothingToShowView = null
    }

    /**
     * Set state machine at specified state
     */
    fun setState(state: States) {
        start(state)
    }

    /**
     * Set state machine at current state again
     */
    fun setState() {
        // Reapplies the stored state, for example to redraw fresh views after they are attached
        // again.
        start(this.currentState)
    }

    fun inState(state: States): Boolean = currentState == state

    fun getState(): States = currentState

    /**
     * Fire listener at state change
     */
    fun setListener(listener: (States) -> Unit): SearchStateMachine {
        stateListener = listener
        // Returning this allows chaining, e.g. SearchStateMachine().setListener { ... }.
        return this
    }

    private fun start(state: States) {
        // The when covers every States value and yields the state it drew, so a new enum value
        // needs its own branch here.
        currentState = when (state) {
            States.RECENT_TRENDING -> {
                launchRecentWithTrendingState()
                States.RECENT_TRENDING
            }

            States.SEARCH -> {
                launchSearchState()
                States.SEARCH
            }

            States.EMPTY_RESULT -> {
                launchEmptyResultState()
                States.EMPTY_RESULT
            }
            States.TO_SHORT_WORD -> {
                launchToShortSearchWordState()
                States.TO_SHORT_WORD
            }
        }
        // Fires after the visibility changes, and also when the requested state equals the current
        // one.
        stateListener.invoke(currentState)
    }

    private fun launchEmptyResultState() {
        // Hides both lists and the trending header and shows the empty screen under the search
        // divider.
        recentRV?.gone()
        trendingRv?.gone()
        trendingTitle?.gone()
        divider?.gone()
        searchDivider?.visible()
        emptyScreen?.visible()
        nothingToShowView?.gone()
    }

    private fun launchSearchState() {
        recentRV?.gone()
        trendingTitle?.gone()
        divider?.gone()
        searchDivider?.gone()
        emptyScreen?.gone()
        // Search results appear in the trending list, the only list left visible in this state.
        trendingRv?.visible()
        nothingToShowView?.gone()
    }

    private fun launchRecentWithTrendingState() {
        recentRV?.visible()
        trendingRv?.visible()
        trendingTitle?.visible()
        divider?.visible()
        searchDivider?.visible()
        emptyScreen?.gone()
        nothingToShowView?.gone()
    }

    /**
     * Shows these two views and hides a previous search's empty result; the others keep whatever
     * visibility the previous state left.
     */
    private fun launchToShortSearchWordState() {
        emptyScreen?.gone()
        nothingToShowView?.visible()
        searchDivider?.visible()
    }
}
