package com.cymevo.retail.utils

import com.cymevo.retail.App
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

/** Intercom set-up for the current user. */
object IntercomUtils {

    /**
     * Registers the logged-in user (with the Intercom hash the backend gave) with Intercom, or an
     * unidentified user when nobody is logged in.
     */
    fun initIntercom() {
        val user = App.prefs.userInfo
        if (user != null) {
            user.intercomToken?.let { Intercom.client().setUserHash(it) }
            Intercom.client().loginIdentifiedUser(Registration.create().withUserId(user.id))
        } else {
            Intercom.client().loginUnidentifiedUser()
        }
    }
}
