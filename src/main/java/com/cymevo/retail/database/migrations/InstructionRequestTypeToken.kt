/*
 * Gson TypeToken singleton carrying the InstructionRequest type for JSON conversion.
 */
package com.cymevo.retail.database.migrations

import com.cymevo.retail.model.substitution.InstructionRequest
import com.google.gson.reflect.TypeToken

object InstructionRequestTypeToken : TypeToken<InstructionRequest>()
