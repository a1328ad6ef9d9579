/*
 * The four states that OnlineProductDetailsStateMachine maps to add-to-cart button looks.
 */
package com.cymevo.retail.home.grocery.storelisting.product.statemachine

enum class ProductDetailsStates {
    NOT_IN_CART,
    IN_CART,
    CHANGED,
    REMOVE
}
