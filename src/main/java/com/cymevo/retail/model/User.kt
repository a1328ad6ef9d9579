package com.cymevo.retail.model

import com.cymevo.retail.model.request.UpdateUserProfileRequest

/**
 * Joins non-null names with a space; a blank result, such as both null, becomes "Anonymous".
 */
fun User.fullName(): String {
    val name = listOf(firstName, lastName).filterNotNull().joinToString(separator = " ")
    return if (name.isBlank()) {
        "Anonymous"
    } else {
        name
    }
}

fun User.toUpdateUserProfileRequest(): UpdateUserProfileRequest =
            UpdateUserProfileRequest(firstName, lastName, gender, birthDate)
