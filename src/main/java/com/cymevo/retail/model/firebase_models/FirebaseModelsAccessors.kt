package com.cymevo.retail.model.firebase_models

/* The other accessor form of extensions declared in this package, for the callers using it. */

fun ReplacementOrderProduct.getSafeIncrementalStep(): Double = safeIncrementalStep
