/*
 * Pairs a first name with a show flag in one immutable value.
 */
package com.cymevo.retail.home.grocery.checkout.viewmodel

data class PromptUserDetails(
    val firstName: String, val show: Boolean
)
