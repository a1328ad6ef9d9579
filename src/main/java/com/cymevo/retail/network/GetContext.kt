package com.cymevo.retail.network

// Provider that always yields no value
internal fun getContext(): () -> Nothing? = { null }
