/*
 * Gson TypeToken singleton carrying the Address type for JSON conversion.
 */
package com.cymevo.retail.database.migrations

import com.cymevo.retail.model.Address
import com.google.gson.reflect.TypeToken

object AddressTypeToken : TypeToken<Address>()
