package com.cymevo.retail.model.firebase_models

/* The other call form (receiver or argument) of functions in this package, for the callers
   using it. */

fun getSafeIncrementalStep(replacementOrderProduct: ReplacementOrderProduct): Double =
    replacementOrderProduct.getSafeIncrementalStep()
