/*
 * Drives one add-to-cart button through four looks and reports each state entered to a listener.
 * Callers attach the button with setViews and register a listener with setListener. They then call
 * setState(state) to switch, or setState() to redraw the current state. Both go through start,
 * which records the state, restyles the button and then notifies. After detachViews, state changes
 * still update and notify but leave no button to touch.
 */
package com.cymevo.retail.home.grocery.storelisting.product.statemachine

import androidx.core.content.ContextCompat
import com.cymevo.retail.R
import com.cymevo.retail.utils.enable
import com.google.android.material.button.MaterialButton

class OnlineProductDetailsStateMachine {
    private var currentState = ProductDetailsStates.NOT_IN_CART

    /**
     * A no-op by default, so start can notify before any listener is registered.
     */
    private var stateListener: (ProductDetailsStates) -> Unit = { }
    private var addToCartButton: MaterialButton? = null

    /**
     * Disables the button and leaves its tint as it was, so a red or primary tint from an earlier
     * state stays visible.
     */
    private fun showInCartButton() {
        addToCartButton?.apply {
            isEnabled = false
            text = context?.getString(R.string.in_cart)
        }
    }

    /**
     * Re-enables the button, but does not reset a tint set by the remove or save states.
     */
    private fun showNotInCartButton() {
        addToCartButton?.apply {
            enable()
            text = context?.getString(R.string.add_to_cart)
        }
    }

    private fun showRemoveButton() {
        addToCartButton?.apply {
            enable()
            backgroundTintList =
                context?.let { ContextCompat.getColorStateList(it, R.color.red_button_color_state_list) }
            text = context?.getString(R.string.remove)
        }
    }

    private fun showUpdateButton() {
        addToCartButton?.apply {
            enable()
            backgroundTintList =
                context?.let { ContextCompat.getColorStateList(it, R.color.primary_button_color_state_list) }
            text = context?.getString(R.string.save)
        }
    }

    /**
     * Every state change funnels through here: record the state, restyle the button, then notify,
     * so the listener always sees the UI already updated.
     */
    private fun start(startWith: ProductDetailsStates) {
        currentState = startWith
        when (currentState) {
            ProductDetailsStates.NOT_IN_CART -> showNotInCartButton()
            ProductDetailsStates.IN_CART -> showInCartButton()
            ProductDetailsStates.CHANGED -> showUpdateButton()
            ProductDetailsStates.REMOVE -> showRemoveButton()
        }
        // Called even when no button is attached.
        stateListener(currentState)
    }

    /**
     * Dropping the reference keeps the machine from holding a destroyed view; a later setViews
     * plus setState() restores the look.
     */
    fun detachViews() {
        addToCartButton = null
    }

    val state: ProductDetailsStates
        get() = currentState

    fun inState(state: ProductDetailsStates): Boolean = currentState == state

    /**
     * Returns this so the listener can be set in a chain from the constructor.
     */
    fun setListener(listener: (ProductDetailsStates) -> Unit): OnlineProductDetailsStateMachine {
        stateListener = listener
        return this
    }

    fun setState(state: ProductDetailsStates) {
        start(state)
    }

    fun setViews(addToCartButton: MaterialButton) {
        this.addToCartButton = addToCartButton
    }

    /**
     * Re-applies the current state to the attached button, for example after setViews hands in a
     * new view.
     */
    fun setState() {
        start(currentState)
    }
}
