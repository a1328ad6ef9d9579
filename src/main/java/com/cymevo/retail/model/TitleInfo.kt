/*
 * Holds a name and a localized name, either of which may be null.
 */
package com.cymevo.retail.model

data class TitleInfo(
    val name: String?,
    val nameLocalized: String?
)
