/*
 * Age check state, with Unknown and Confirmed as its only cases.
 */
package com.cymevo.retail.utils

sealed class AgeRestriction {
    object Unknown : AgeRestriction()
    object Confirmed : AgeRestriction()
}
