/*
 * Names the two flows, BOARDING and SELECT_LOCATION, that location selection runs in.
 */
package com.cymevo.retail.startup.location_selection.viewmodel

enum class LocationActivityFlow{
    BOARDING,
    SELECT_LOCATION
}
