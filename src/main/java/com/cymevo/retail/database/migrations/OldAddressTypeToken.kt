/*
 * Gson TypeToken singleton carrying the OldAddress type for JSON conversion.
 */
package com.cymevo.retail.database.migrations

import com.cymevo.retail.model.OldAddress
import com.google.gson.reflect.TypeToken

object OldAddressTypeToken : TypeToken<OldAddress>()
