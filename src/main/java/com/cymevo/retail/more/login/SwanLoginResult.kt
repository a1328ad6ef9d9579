/*
 * Holds the keys used to pass the login result, store ID and flow type back.
 */
package com.cymevo.retail.more.login

object SwanLoginResult {
    const val LOGIN_FLOW_RESULT = "LOGIN_BACK_RESULT"
    const val LOGIN_FLOW_RESULT_STORE_ID = "LOGIN_BACK_RESULT_STORE_ID"
    const val LOGIN_FLOW_RESULT_FLOW_TYPE = "BACK_RESULT_LOGIN_FLOW"
}
