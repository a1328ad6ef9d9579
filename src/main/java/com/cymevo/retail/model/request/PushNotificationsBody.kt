/*
 * Request body pairing a push device id with a device type that defaults to "Android".
 */
package com.cymevo.retail.model.request

data class PushNotificationsBody(

    val pushDeviceType: String? = "Android",
    val pushDeviceId: String

)
