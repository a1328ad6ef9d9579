/*
 * Three constants with no fields; callers branch on which one is passed.
 */
package com.cymevo.retail.model.enums

enum class AddEmailEnum {
    SIMPLE_ADD, ADD_FROM_PROFILE, ADD_FROM_CHECKOUT
}
