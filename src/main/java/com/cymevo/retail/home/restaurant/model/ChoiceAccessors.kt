package com.cymevo.retail.home.restaurant.model

/* The other accessor form of the extensions in ChoiceKt.kt, for the callers using it. */

fun List<Choice>.getPrice(): Double = price

fun List<Choice>.getStringDescription(): CharSequence = stringDescription
